/*
 * Defines the two sides of the home screen's presenter–view split. The presenter makes the storage
 * and network calls and the decisions. The view only shows loading states, headers, errors and
 * dialogs, and runs navigation when the presenter tells it to. In the shown presenter, a view is
 * attached through the constructor or bindView and detached with unbindView. After unbindView,
 * results that arrive late are dropped.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home;

import android.app.Activity;
import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonus;

public interface MOPHomeContract {

    interface Presenter {

        void bindView(View view);

        void unbindView();

        /**
         * fromMinhaOi takes precedence over fromRecharge; with both false, the presenter builds
         * the screen from cached data only.
         */
        void onCreate(Context context, boolean fromMinhaOi, boolean fromRecharge);

        void setupHeaderView();

        /**
         * Consumes a one-shot flag, so a true result is returned once and then cleared.
         */
        boolean isResumeRefreshRequested();

        void requestChangeName(Context context, String name);

        void requestHome(Context context, boolean fromMinhaOi);

        void requestRechargeConfig(Context context);

        void doLogout(Context context);

        void setDefaultSelectedTab();

        void exchangeBenefitsNavSelected();

        void changeOfferNavSelected();

        void exchangeNotAllowerDialogPositiveBtnPressed();
        void registerNgt(Context context);

        void cancelCalls();

        void requestMcmsHome(Context context, Activity activity);
    }

    interface View {

        void showLoadingDialog();

        void hideLoadingDialog();

        void showLoadingView();

        void hideLoadingView();

        void setupHeaderView(String formattedMsisdn, String offerName, String userName);

        /**
         * Gets a display-formatted number for when no cached home data is available.
         */
        void setupErroHeaderView(String formattedMsisdn);

        void setupViewPager();

        void changeHeaderViewName(String name);

        /**
         * The tab value comes from the default tab in the cached home layout.
         */
        void setSelectedTab(int tab);

        void navigateToExchangeBenefits();

        void navigateToChangeOffer();

        void showExchangeNotAllowedDialog();

        void showDoRechargeDialog();

        void navigateToRechargeHome();

        void showErrorView(int messageResource);

        /**
         * The parameters carry the text, button visibility, button label and target from a server
         * error body.
         */
        void showErrorView(String message, boolean isHideButton, String buttonText, String target);

        void hideErrorView();

        void lockNavigationDrawer();

        void unlockNavigationDrawer();

        /**
         * Called instead of unlockNavigationDrawer when a home request fails or returns an error.
         */
        void unlockNavigationDrawerOnError();

        void finishActivity();

        void navigateToMinhaOiHub();

        void navigateToMinhaOiLogin();

        void setCallHome(boolean callHome);

        void handleNotificationTarget();

        void showBonusDialog(MOPBonus bonusDialogInfo);
    }
}
