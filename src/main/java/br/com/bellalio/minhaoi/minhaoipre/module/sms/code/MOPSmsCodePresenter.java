/*
 * Checks the typed SMS code and logs the user in. validateForm enables the continue button only
 * for a six-character code. requestHome stores the number and an "SMS" authorization value built
 * from number and code, then starts the home login request. On success a returned user token
 * replaces that value with a "TOKEN" one and the view opens home; a 401 carrying a challenge
 * header shows the wrong-code dialog, while other errors and failures go to the shared error
 * handlers. unbindView clears the view, after which validateForm and requestHome return without
 * doing anything.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.code;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.AnswersWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MsisdnUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.Base64;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOPSmsCodePresenter implements MOPSmsCodeContract.Presenter {

    /**
     * View
     */
    private MOPSmsCodeContract.View view;

    /**
     * Requests
     */
    private Call<Void> mHomeCall;

    public MOPSmsCodePresenter(MOPSmsCodeContract.View view) {
        this.view = view;
    }

    public MOPSmsCodeContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPSmsCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public boolean validateForm(String code) {
        boolean isDataValid = true;

        // With no view the result is false and no button state is changed.
        if (view == null) {
            isDataValid = false;
            return isDataValid;
        }

        // Only the length is checked, e.g. "12345" and "1234567" are rejected, while "123456" is
        // accepted whatever its characters.
        if (code.length() != 6) {
            isDataValid = false;
        }

        view.toggleContinueButtonEnabled(isDataValid);

        return isDataValid;
    }

    @Override
    public void requestHome(Context context, String msisdn, String code) {
        if (view == null) {
            return;
        }

        // The loading dialog is shown before the token is built; the callbacks hide it when the
        // request finishes.
        view.showLoadingDialog();

        // Monta o token para autenticação do usuário
        String token = MsisdnUtils.createMsisdnToken(msisdn, code);

        try {

            // The number and the authorization value are stored before the call is enqueued, so
            // they are already in place when it starts.
            Hawk.put("PREFERENCE_MSISDN", msisdn);

            token = Base64.encodeBytes(token.getBytes(), 1);
            token = token.trim();

            Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "SMS " + token);

            // Request para dados Home
            mHomeCall = new RestFactory(context).getHomeRest().getLogin();
            mHomeCall.enqueue(new HomeCallback(context));

        } catch (IOException e) {
            Timber.e("Erro ao tentar fazer o encode dos dados para Base64Utils!");
        }
    }

    @Override
    public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mHomeCall);
    }

    /**
     * Callback de requisição para informações de Home.
     */
    private class HomeCallback extends RestCallback<Void> {

        /**
         * Kept for the shared error handlers, which take a context.
         */
        Context mContext;

        HomeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            if (call.isCanceled()) {
                return;
            }

            AnswersWrapper.sendLoginEvent("Minha Oi Pré (Código)", true);
            view.hideLoadingDialog();

            // Success response

            String xMipHeader = response.headers().get("X-MIP-USER-TOKEN");
            // A non-empty user token header replaces the "SMS" authorization with "TOKEN <value>";
            // without it the SMS value stays.
            if (!TextUtils.isEmpty(xMipHeader)) {
                Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN " + xMipHeader);
            }

            view.navigateToHomeActivity();
        }

        @Override
        public void onError(Call<Void> call, Response<Void> response) {
            if (call.isCanceled()) {
                return;
            }

            AnswersWrapper.sendLoginEvent("Minha Oi Pré (Código)", false);
            view.hideLoadingDialog();

            // Error handling

            if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                view.showWrongCodeDialog();
            } else {
                MOPRequestErrorUtils.handleOnError(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (call.isCanceled()) {
                return;
            }

            view.hideLoadingDialog();
            // Failure handling
            MOPRequestErrorUtils.handleOnFailure(mContext, t);
        }
    }
}
