/*
 * Holds the login logic for the screen. It validates the form, optionally logs out first, then
 * sends one login call through RestFactory. The response decides the next screen: success stores
 * any user token and goes home. A 401 carrying a challenge stores the optional expire and replace
 * URLs and opens SMS authentication. Other errors and failures go to MOPRequestErrorUtils. Every
 * view call checks for a bound view first or runs only while the call has not been cancelled.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.login;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.AnswersWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import com.orhanobut.hawk.Hawk;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class MOPLoginPresenter implements MOPLoginContract.Presenter {

    private MOPLoginContract.View view;

    /**
     * Each sendSmsAuthRequest replaces this field, so cancelCalls reaches only the latest call.
     */
    private Call<Void> mHomeCall;

    public MOPLoginPresenter(MOPLoginContract.View view) {
        this.view = view;
    }

    public MOPLoginContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate() {
        if (view != null) {
            // The flag defaults to false. When it is set, a logout runs before the number is
            // prefilled.
            if (Hawk.get("MOP_FROM_MINHA_OI", false)) {
                MOPLogoutUtils.doMOPLogout();
            }

            view.loadPhoneNumber();
        }
    }

    /**
     * Example: ("21", "987654321") is valid. ("2", "987654321") and ("21", "98765432") are not.
     * With no view it returns false without touching the button.
     */
    @Override
    public boolean validateForm(String ddd, String msisdn) {
        if (view == null) {
            return false;
        }

        boolean isValid = true;

        if(ddd.length() != 2) {
            isValid = false;
        }

        if(msisdn.length() != 9) {
            isValid = false;
        }

        view.toggleSignInButtonEnabled(isValid);

        return isValid;
    }

    @Override
    public void sendSmsAuthRequest(final Context context, String msisdn) {
        if (view == null) {
            return;
        }

        // The msisdn argument is not part of the call built here.
        mHomeCall = new RestFactory(context).getHomeRest().getLogin();
        mHomeCall.enqueue(new HomeCallback(context));

        view.showLoadingDialog();
    }

    @Override
    public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mHomeCall);
    }

    private class HomeCallback extends RestCallback<Void> {

        Context mContext;

        HomeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            // Each callback returns early on cancellation, which is what makes cancelling before
            // unbindView protect against a null view.
            if (call.isCanceled()) return;

            // >>>>>> INICIO CODIGO ANALYTICS <<<<<<
            AnswersWrapper.sendLoginEvent("Minha Oi Pr\u00e9 (Login)", true);
            // >>>>>> FIM CODIGO ANALYTICS <<<<<<

            view.hideLoadingDialog();

            // The header's value is stored as "TOKEN <value>". Navigation home happens whether or
            // not the header was present.
            String mipUserToken = response.headers().get("X-MIP-USER-TOKEN");
            if (!TextUtils.isEmpty(mipUserToken)) {
                Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN " + mipUserToken);
            }

            view.navigateToHomeActivity();
        }

        @Override
        public void onError(Call<Void> call, Response<Void> response) {
            if (call.isCanceled()) return;

            view.hideLoadingDialog();

            // Only a 401 carrying a challenge header leads to SMS authentication. Any other
            // status, including a 401 without the header, gets the generic error handling.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {

                if (!TextUtils.isEmpty(response.headers().get("X-MIP-ExpireToken"))) {
                    Hawk.put("MIP_EXPIRE_URL", response.headers().get("X-MIP-ExpireToken"));
                }

                if (!TextUtils.isEmpty(response.headers().get("X-MIP-ReplaceToken"))) {
                    Hawk.put("MIP_REPLACE_URL", response.headers().get("X-MIP-ReplaceToken"));
                }

                String challengeUrl = response.headers().get("X-MIP-Challenge");
                view.navigateToSmsAuthActivity(challengeUrl);
            } else {
                MOPRequestErrorUtils.handleOnError(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (call.isCanceled()) return;

            // Network failures without a response close the loading dialog and pass the throwable
            // to the shared failure handler.
            view.hideLoadingDialog();
            MOPRequestErrorUtils.handleOnFailure(mContext, t);
        }
    }
}
