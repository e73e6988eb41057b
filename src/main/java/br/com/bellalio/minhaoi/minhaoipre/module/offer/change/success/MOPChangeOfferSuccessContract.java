/*
 * Pairs the presenter and view interfaces for the offer-change result screen. The activity
 * implements View and the presenter implements Presenter. The presenter drives the view's setters
 * and dialog calls, while the view forwards lifecycle and button events to the presenter.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;

public interface MOPChangeOfferSuccessContract {

    interface Presenter {

        void bindView(MOPChangeOfferSuccessContract.View view);

        void unbindView();

        void onCreate(OfferMigrateResponse offerMigrateResponse);

        void rechargeBtnPressed(Context context);

        void cancelCalls();

    }

    interface View {

        void setResult(String result);

        void setTitle(String title, String offerName, String msisdn);

        void setDate(String date);

        void setProtocol(String protocol);

        void setFooterMessage(String footerMessage);

        void navigateToRecharge();

        void showLoadingDialog();

        void hideLoadingDialog();
    }

}
