/*
 * Runs the payment-method screen's logic: it checks the CPF and phone input and sends either a
 * call-me request or a control plan subscription through the REST layer, reporting progress and
 * results back to the bound view. Both requests read the home object and the line number from Hawk
 * storage, show the loading dialog before enqueueing, and keep their Call so cancelCalls can abort
 * them. Each callback hides the loading dialog and then shows a result, navigates, or passes the
 * error to the shared error utilities, but does nothing once its call has been canceled.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.payment.method;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.CallMeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlSubscribeRequest;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.util.ValidateCpf;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOPChangeOfferControlPaymentMethodPresenter implements MOPChangeOfferControlPaymentMethodContract.Presenter {

    /**
     * Set by the constructor and by bindView, cleared by unbindView; validatePhone and requestCall
     * return early while it is null.
     */
    private MOPChangeOfferControlPaymentMethodContract.View view;
    /**
     * Latest call-me and subscription calls, kept for cancelCalls; each new request replaces the
     * earlier reference.
     */
    private Call<Message> mCallMeCall;
    private Call<OfferMigrateResponse> mSubscribeCall;

    public MOPChangeOfferControlPaymentMethodPresenter(MOPChangeOfferControlPaymentMethodContract.View view) {
        this.view = view;
    }

    @Override
    public void bindView(MOPChangeOfferControlPaymentMethodContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    public MOPChangeOfferControlPaymentMethodContract.View getView() {
        return view;
    }

    @Override
    public boolean isCpfValid(String cpf){
        return ValidateCpf.isCPF(cpf);
    }


    @Override
    public boolean validatePhone(String ddd, String phone) {

        boolean isPhoneValid = true;

        if (view == null) {
            return false;
        }

        // Only the lengths are checked, not whether the characters are digits, and both checks
        // always run; ddd "11" with phone "123456789" gives true, while phone "12345678" gives
        // false. Both arguments must be non-null.
        if (ddd.length() != 2) {
            isPhoneValid = false;
        }

        if (phone.length() != 9) {
            isPhoneValid = false;
        }

        // The call-me button's state follows every result, so calling this on each text change
        // keeps the button in step with the input.
        view.togglePhoneBtnEnabled(isPhoneValid);

        return isPhoneValid;
    }


    @Override
    public void requestCall(final Context context, String code, String dddCode,  String phoneNumber) {

        if (view == null) {
            return;
        }

        view.showLoadingDialog();

        CallMeRequest request = new CallMeRequest();
        // The destination is a plain concatenation, so ddd "11" and phone "123456789" become
        // "11123456789".
        request.setCallTo(dddCode + phoneNumber);

        // Benefit and program ids are read from the home object stored under HOME_OBJ, so it must
        // be saved before this screen sends a request.
        Home homeObject = Hawk.get("HOME_OBJ");

        request.setBenefitId(homeObject.getOffer().getBenefitId());
        request.setProgramId(homeObject.getOffer().getProgramId());
        request.setOfferCode(code);
        request.setBankSlipMigration(true);

        String msisdn = Hawk.get("MOP_MSISDN");

        mCallMeCall = new RestFactory(context).getHomeRest().postCallMe(msisdn, request);
        // Runs asynchronously; the outcome arrives in CallMeCallback, which keeps the context
        // passed here for its error handling.
        mCallMeCall.enqueue(new CallMeCallback(context));
    }

    @Override
    public void requestControleSubscription(Context context, MOPOffer offer, String cpf) {

        view.showLoadingDialog();

        // cleanCpf strips the punctuation before sending, so a masked entry can be passed in as
        // typed.
        String cpfWithoutPunct = ValidateCpf.cleanCpf(cpf);

        MOPControlSubscribeRequest body = new MOPControlSubscribeRequest();
        body.setOfferCode(offer.getOfferCode());
        body.setHasBalance(offer.isHasAvailableBalance());
        body.setCpf(cpfWithoutPunct);


        Home homeObject = Hawk.get("HOME_OBJ");

        body.setBenefitId(homeObject.getOffer().getBenefitId());
        body.setProgramId(homeObject.getOffer().getProgramId());

        String msisdn = Hawk.get("MOP_MSISDN");

        // Sent with the line number stored under MOP_MSISDN; the result arrives in
        // SubscribeCallback.
        mSubscribeCall = new RestFactory(context).getHomeRest().postControlSubscribe(msisdn, body);
        mSubscribeCall.enqueue(new SubscribeCallback(context));
    }

    @Override
    public void cancelCalls() {
        // Passes both calls to the shared cancel helper, either of which may still be null if its
        // request was never made.
        MOIRetrofitUtils.executeCancel(mSubscribeCall, mCallMeCall);
    }

    private class CallMeCallback extends RestCallback<Message> {

        Context mContext;

        CallMeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Message> call, Response<Message> response) {

            // After cancelCalls has run, the response is ignored and the view is left untouched.
            if (!call.isCanceled()) {

                view.hideLoadingDialog();
                Message message = response.body();

                // An empty body hides the loading dialog without showing any result dialog.
                if (message != null) {
                    view.showResultDialog(message.getTitle(), message.getText());
                }
            }
        }

        @Override
        public void onError(Call<Message> call, Response<Message> response) {

            if (!call.isCanceled()) {

                view.hideLoadingDialog();
                // Error responses are handed, with the context, to the shared error handler; the
                // presenter itself shows nothing more.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Message> call, Throwable t) {

            if (!call.isCanceled()) {

                view.hideLoadingDialog();
                // Transport failures, which have no response, go to the shared failure handler
                // instead.
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    private class SubscribeCallback extends RestCallback<OfferMigrateResponse> {

        Context mContext;

        SubscribeCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {

            if (!call.isCanceled()) {

                view.hideLoadingDialog();

                OfferMigrateResponse offerMigrateResponse = response.body();
                // The body is passed to the view without a check, so navigateToResult can receive
                // null.
                view.navigateToResult(offerMigrateResponse);
            }
        }

        @Override
        public void onError(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {

            if (!call.isCanceled()) {

                view.hideLoadingDialog();
                // Errors are routed the same way as in the call-me callback.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<OfferMigrateResponse> call, Throwable t) {

            if (!call.isCanceled()) {

                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
