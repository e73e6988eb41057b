/*
 * Drives the generic result screen: onCreate pushes the analytics calls and every field of a
 * result into the bound view, and the button handlers turn each button's target string into
 * closing the screen, going back, returning a result or opening the target. The view is set in the
 * constructor or bindView and cleared by unbindView; only onCreate checks it for null.
 */
package br.com.bellalio.minhaoi.module.generic.result;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.AppReviewType;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.rows.model.RowParameter;

import java.util.ArrayList;

public class MOIGenericResultPresenter {

    public MOIGenericResultContract.View view;

    public MOIGenericResultPresenter(MOIGenericResultContract.View view) {
        this.view = view;
    }

    public MOIGenericResultContract.View getView() {
        return view;
    }

    public void bindView(MOIGenericResultContract.View view) {
        this.view = view;
    }

    public void unbindView() {
        this.view = null;
    }

    public void onCreate(MOIGenericResult result, String defaultScreenName) {
        if (view == null) return;

        // A non-empty screen name from the result wins; the default is used only when the result
        // has none, and with neither no screen is set.
        if (!TextUtils.isEmpty(result.getAnalyticsScreenName())) {
            view.setAnalyticsScreen(result.getAnalyticsScreenName());
        } else if (!TextUtils.isEmpty(defaultScreenName)) {
            view.setAnalyticsScreen(defaultScreenName);
        }

        String firebaseEvent = result.getFirebaseEvent();
        if (!TextUtils.isEmpty(firebaseEvent) && firebaseEvent != null) {
            view.triggerFirebaseEvent(firebaseEvent);
        }

        String appsFlyerEvent = result.getAppsflyerEvent();
        if (!TextUtils.isEmpty(appsFlyerEvent) && appsFlyerEvent != null) {
            view.triggerAppsflyerEvent(appsFlyerEvent);
        }

        view.setResult(result.getIconType(), result.getTitle(), result.getIconColor());
        view.setMainText(result.getMainText());
        view.setSecondaryText(result.getSecondaryText());
        view.setItems(result.getItems());
        view.setFooterText(result.getFooterText());
        view.setTopBtn(result.getTopBtnText(), result.getTopBtnTarget());
        view.setBottomBtn(result.getBottomBtnText(), result.getBottomBtnTarget());

        // The feedback dialog is requested last, after all content has been set on the view.
        final AppReviewType appReviewType = result.getAppReviewType();
        if (appReviewType != null) {
            view.openUserFeedbackDialog(appReviewType);
        }
    }

    public void onTopBtnPressed(String targetURL, ArrayList<RowParameter> params) {
        // With no target, the top and bottom buttons close the screen, unlike the back button,
        // which falls back to the default back behaviour.
        if (TextUtils.isEmpty(targetURL)) {
            view.finishActivity();
        } else {
            handleTarget(targetURL, params);
        }
    }

    public void onBottomBtnPressed(String targetURL, ArrayList<RowParameter> params) {
        if (TextUtils.isEmpty(targetURL)) {
            view.finishActivity();
        } else {
            handleTarget(targetURL, params);
        }
    }

    public void onBackBtnPressed(String targetURL, ArrayList<RowParameter> params) {
        if (TextUtils.isEmpty(targetURL)) {
            view.callDefaultBackBtn();
        } else {
            handleTarget(targetURL, params);
        }
    }

    /**
     * Shared by all three button handlers; each caller already handles an empty target, so the
     * check here matters only for direct calls. The retry target finishes with a result instead of
     * navigating, and any other non-empty string goes with its parameters to callTarget.
     */
    public final void handleTarget(String targetURL, ArrayList<RowParameter> params) {
        if (TextUtils.isEmpty(targetURL)) {
            view.callDefaultBackBtn();
            return;
        }

        if ("inapp://retrycall".equals(targetURL)) {
            view.finishActivityWithResult();
        } else {
            view.callTarget(targetURL, params);
        }
    }

}
