/*
 * Validates CPFs and sends the subscription request for an offer, reporting to a view that may be
 * cleared at any time. requestControleSubscription shows the loading dialog, builds the request
 * from the offer, the CPF and the home object stored in Hawk, then posts it with the stored MSISDN
 * and keeps the call. The callback drops any result whose call was cancelled or that arrives after
 * the view is unbound.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.bankslip;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlSubscribeRequest;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.util.ValidateCpf;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOPChangeOfferControlBankSlipPresenter implements MOPChangeOfferControlBankSlipContract.Presenter {

    /**
     * Holds the most recent request only, so cancelCalls reaches the last one sent; each new
     * request replaces it.
     */
    private Call<OfferMigrateResponse> mSubscribeCall;
    private MOPChangeOfferControlBankSlipContract.View view;

    public MOPChangeOfferControlBankSlipPresenter(MOPChangeOfferControlBankSlipContract.View view){
        this.view = view;
    }

    @Override
    public void bindView(MOPChangeOfferControlBankSlipContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        // After this, callbacks skip their work, but requestControleSubscription must not be
        // called, as it uses the view directly.
        this.view = null;
    }

    @Override
    public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mSubscribeCall);
    }

    @Override
    public boolean isCpfValid(String cpf) {
       return ValidateCpf.isCPF(cpf);
    }

    @Override
    public void requestControleSubscription(Context context, MOPOffer offer, String cpf) {
        view.showLoadingDialog();
        // The request carries the value from cleanCpf rather than the masked text typed on screen.
        String cpfClean = ValidateCpf.cleanCpf(cpf);
        MOPControlSubscribeRequest controlSubscribeRequest = new MOPControlSubscribeRequest();
        controlSubscribeRequest.setOfferCode(offer.getOfferCode());
        controlSubscribeRequest.setHasBalance(offer.isHasAvailableBalance());
        controlSubscribeRequest.setCpf(cpfClean);
        // HOME_OBJ must already be stored in Hawk with an offer, because its benefit and program
        // ids are read without checks.
        Home home = Hawk.get("HOME_OBJ");
        controlSubscribeRequest.setBenefitId(home.getOffer().getBenefitId());
        controlSubscribeRequest.setProgramId(home.getOffer().getProgramId());

        String msisdn = Hawk.get("MOP_MSISDN");

        mSubscribeCall = new RestFactory(context).getHomeRest().postControlSubscribe(msisdn, controlSubscribeRequest);
        // Passes the context on for the error handlers.
        mSubscribeCall.enqueue(new SubscribeCallback(context));
    }

    private class SubscribeCallback extends RestCallback<OfferMigrateResponse> {

        Context mContext;

        SubscribeCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {
            // The view is unbound once the activity is destroyed
            if (!call.isCanceled() && view != null) {
                view.hideLoadingDialog();
                view.navigateToResult(response.body());
            }
        }

        @Override
        public void onError(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {
            // On an error response or a network failure the dialog is hidden and the shared error
            // helpers handle the rest; a cancelled call leaves the screen as the cancel left it.
            if (!call.isCanceled() && view != null) {
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<OfferMigrateResponse> call, Throwable t) {
            if (!call.isCanceled() && view != null) {
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }

    }
}
