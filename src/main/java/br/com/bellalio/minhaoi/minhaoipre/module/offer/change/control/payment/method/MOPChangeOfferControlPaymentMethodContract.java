/*
 * Defines the two sides of the payment-method screen: the View the presenter drives for the
 * loading dialog, result dialogs, the call-me button state and navigation, and the Presenter the
 * screen calls for CPF and phone checks, the call-me and subscription requests, and cancellation.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.payment.method;

import android.content.Context;

import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;

public interface MOPChangeOfferControlPaymentMethodContract {

    interface View {

        void hideLoadingDialog();

        void showLoadingDialog();

        void togglePhoneBtnEnabled(boolean enabled);

        void showResultDialog(String title, String message);

        void navigateToResult(OfferMigrateResponse offerMigrate);
    }

    interface Presenter {

        /**
         * bindView and unbindView let the screen attach and detach itself as it goes through its
         * lifecycle.
         */
        void bindView(View view);

        void unbindView();

        boolean isCpfValid(String cpf);

        boolean validatePhone(String ddd, String phone);

        void requestCall(Context context, String offerCode, String ddd, String phone);

        void requestControleSubscription(Context context, MOPOffer offer, String cpf);

        void cancelCalls();
    }
}
