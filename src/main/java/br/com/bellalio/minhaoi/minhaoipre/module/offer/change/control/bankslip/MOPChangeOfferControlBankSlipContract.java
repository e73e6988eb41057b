/*
 * Pairs the CPF screen with its presenter: the view forwards lifecycle, validation and send
 * requests, and the presenter reports progress and the migration result back.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.bankslip;

import android.content.Context;

import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;

public interface MOPChangeOfferControlBankSlipContract {

    interface Presenter {

        void bindView(MOPChangeOfferControlBankSlipContract.View view);

        void unbindView();

        void cancelCalls();

        boolean isCpfValid(String cpf);

        /**
         * Needs a bound view, since it shows the loading dialog first.
         */
        void requestControleSubscription(Context context, MOPOffer offer, String cpf);

    }

    interface View {

        void showLoadingDialog();

        void hideLoadingDialog();
        void navigateToResult(OfferMigrateResponse offerMigrateResponse);


    }
}
