/*
 * Contract between the balance screen and its presenter. The View side shows the balance, the
 * refresh state and dialogs, and opens other screens. The Presenter side takes refresh requests
 * and button events, and answers by calling back into whatever View it currently holds.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.balance;

import android.app.Activity;
import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Main;

public interface MOPBalanceContract {

    interface View {

        void showLoadingDialog();

        void hideLoadingDialog();

        void setLastRefreshTime(long timeReference);

        /**
         * Gets the main balance section of the home model; the fragment reads its amount and
         * expiration from it.
         */
        void updateBalance(Main main);

        void setRefreshingFalse();

        void showExchangeNotAllowedDialog();

        void navigateToChangeOffer();

        void navigateToExchangeBenefits();

        void navigateToRecharge();

        void showDoRechargeDialog();

    }

    interface Presenter {

        void bindView(View view);

        void unbindView();

        void refreshBalance();

        void requestHome(Context context, boolean fromMinhaOi);

        void requestMcmsHome(Context context, Activity activity);

        void exchangeBenefitsBtnClicked();

        /**
         * Called from the positive button of the exchange-not-allowed dialog; the presenter
         * answers by sending the user to change offer.
         */
        void exchangeNotAllowerDialogPositiveBtnPressed();

        void rechargeBtnPressed(Context context);

        void cancelCalls();

    }

}
