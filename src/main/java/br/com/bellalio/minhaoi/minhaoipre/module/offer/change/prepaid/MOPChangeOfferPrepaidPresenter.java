/*
 * Feeds the prepaid offer-change view and fetches new offer lists for it. onCreate pushes the
 * passed list's offers and other offers to the view, then builds the spinner values from the
 * migration values of the Home object stored in Hawk under HOME_OBJ. requestOfferChangeValues
 * sends the migration value at the chosen index, along with the MSISDN stored in Hawk, to the
 * offer-migration endpoint and shows the loading dialog. The callback then hides the dialog and
 * either replaces both lists or passes the error to the shared helpers. The callbacks use view
 * without a null check, so cancelCalls has to run before unbindView, as the fragment's onDestroy
 * does.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.model.VoiceDataPlanRechargeValue;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MOPChangeOfferPrepaidPresenter implements MOPChangeOfferPrepaidContract.Presenter {

    private MOPChangeOfferPrepaidContract.View view;
    /**
     * Only the latest request is kept, so cancelCalls cancels just that one.
     */
    private Call<ChangeOfferList> mOfferChangeListCall;

    public MOPChangeOfferPrepaidPresenter(MOPChangeOfferPrepaidContract.View view) {
        this.view = view;
    }

    /**
     * Not part of the contract; the fragment uses it to see whether unbindView has cleared the
     * view.
     */
    public MOPChangeOfferPrepaidContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPChangeOfferPrepaidContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate(ChangeOfferList changeOfferList) {
        if (view != null) {

            view.setVoiceDataBenefitsList(changeOfferList.getOffers());
            view.setOtherOffersBenefitsList(changeOfferList.getOtherOffers());

            Home home = Hawk.get("HOME_OBJ");

            // Each migration value becomes one spinner entry in the same order, so position i
            // matches migration value i: with two values, choosing position 1 later sends the
            // second value.
            ArrayList<VoiceDataPlanRechargeValue> values = new ArrayList<VoiceDataPlanRechargeValue>();
            for (String value : home.getMain().getMigrationValues()) {

                VoiceDataPlanRechargeValue voiceDataPlanRechargeValue = new VoiceDataPlanRechargeValue();
                voiceDataPlanRechargeValue.setValue(value);
                values.add(voiceDataPlanRechargeValue);
            }

            view.setupSpinner(values);
        }
    }

    @Override
    public void requestOfferChangeValues(Context context, int index) {

        if (view != null) {

            Home home = Hawk.get("HOME_OBJ");
            String msisdn = Hawk.get("MOP_MSISDN");

            mOfferChangeListCall = new RestFactory(context)
                    .getHomeRest()
                    .getOfferMigration(msisdn, home.getMain().getMigrationValues().get(index));

            // The request runs asynchronously; the dialog is shown right after enqueueing, and the
            // callback hides it.
            mOfferChangeListCall.enqueue(new MOPChangeOfferPrepaidPresenter.OfferListChangeCallback(context));

            view.showLoadingDialog();
        }
    }

    @Override
    public void cancelCalls() {
        // A cancelled call is marked as such, and each callback below checks isCanceled and then
        // returns without touching the view.
        MOIRetrofitUtils.executeCancel(mOfferChangeListCall);
    }

    private class OfferListChangeCallback extends RestCallback<ChangeOfferList> {

        Context mContext;

        OfferListChangeCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(Call<ChangeOfferList> call, Response<ChangeOfferList> response) {

            if (!call.isCanceled()) {
                // The new body replaces both lists, while the spinner and the fragment's
                // mChangeOfferList stay unchanged.
                ChangeOfferList list = response.body();
                view.hideLoadingDialog();
                view.setVoiceDataBenefitsList(list.getOffers());
                view.setOtherOffersBenefitsList(list.getOtherOffers());
            }
        }

        @Override
        public void onError(Call<ChangeOfferList> call, Response<ChangeOfferList> response) {

            if (!call.isCanceled()) {
                view.hideLoadingDialog();
                // The error response goes to the shared helper, together with the context that was
                // captured when the request was made.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response );
            }
        }

        @Override
        public void onFailure(Call<ChangeOfferList> call, Throwable t) {

            if (!call.isCanceled()) {
                view.hideLoadingDialog();
                // Transport failures such as a lost connection take this path instead of onError.
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
