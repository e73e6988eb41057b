/*
 * Defines the two interfaces the offer detail screen is split into. The Presenter receives
 * lifecycle and user-action events and holds a nullable view reference managed by bindView and
 * unbindView. The View only renders state and opens other screens when the presenter tells it to,
 * so no routing decision lives in it.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail;

import android.content.Context;

import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;

/**
 * Contract for main MOPOfferDetailActivity View and Presenter
 */

public interface MOPOfferDetailContract {

    /**
     * Every action method takes its inputs as arguments, since the activity keeps the offer and
     * launch flags.
     */
    interface Presenter {

        void bindView(View view);

        void unbindView();

        void onCreate(MOPOffer offer, boolean fromControle);

        /**
         * Called from the confirmation dialog's positive button; in the shown presenter it
         * delegates to requestMigrate.
         */
        void confirmDialogBtbClicked(Context context, MOPOffer offer, String newOfferName);

        void requestMigrate(Context context, MOPOffer offer, String newOfferName);

        void pageFinishedLoading(String url);

        void errorLoadingWebview();

        void migrateBtnClicked(MOPOffer offer, boolean isFromControle, String clickToCallNumber, boolean bankSlipAllowed, boolean creditCardAllowed);

        void regulationBtnClicked(MOPOffer offer);

        void cancelCalls();
    }

    /**
     * Loading, error and dialog methods are called in show and hide pairs by the presenter.
     */
    interface View {

        void setupToolbar(String title);

        void setupWebView(String url);

        void showLoadingView();

        void hideLoadingView();

        void showErrorView(String text);

        void showErrorView(int textResource);

        void hideErrorView();

        void navigateToBrowser(String url);

        void showLoadingDialog();

        void hideLoadingDialog();

        void navigateToResult(OfferMigrateResponse offerMigrateResponse);

        /**
         * Receives false for the offer the user already has.
         */
        void toggleConfirmBtnVisibility(boolean b);

        void showMigrationConfirmDialog(String oldOfferName, String newOfferName);

        void navigateToPaymentMethodScreen(MOPOffer offer);

        void navigateToClickToCallScreen(String clickToCallNumber);

        void navigateToMigrateBankSlip(MOPOffer offer);

        void navigateToMigrateCreditCard(String screenTitle);

        void setControleButtonText();

        void setPrepaidButtonText();
    }
}
