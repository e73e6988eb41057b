/*
 * Declares the two roles of the prepaid offer-change screen. The View shows a recharge-value
 * spinner, two offer lists and a loading dialog. The Presenter is bound to a View, fills it from
 * an initial offer list, requests a new list when a value index is chosen, and stops that request
 * through cancelCalls.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.VoiceDataPlanRechargeValue;

import java.util.ArrayList;

public interface MOPChangeOfferPrepaidContract {
    interface View {
        void setupSpinner(ArrayList<VoiceDataPlanRechargeValue> voiceDataPlanRechargeValueArrayList);

        void setVoiceDataBenefitsList(ArrayList<MOPOffer> voiceDataBenefitList);

        void setOtherOffersBenefitsList(ArrayList<MOPOffer> otherOffersBenefits);

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Presenter {
        void bindView(MOPChangeOfferPrepaidContract.View view);

        void unbindView();

        void onCreate(ChangeOfferList changeOfferList);

        /**
         * index is a position in the recharge-value list that the presenter used to build the
         * spinner.
         */
        void requestOfferChangeValues(Context context, int index);

        void cancelCalls();
    }
}
