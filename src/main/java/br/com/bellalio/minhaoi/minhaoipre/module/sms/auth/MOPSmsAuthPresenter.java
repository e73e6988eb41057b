/*
 * Drives the screen that waits for the authentication SMS. sendSmsAuthRequest shows the formatted
 * number, asks the server to send the SMS and starts a countdown whose lengths come from the
 * stored configuration. When the countdown ends, the view shows a dialog whose buttons either move
 * to manual code entry or request a new SMS. authenticate turns the number and received code into
 * an "SMS" authorization value stored in Hawk, then asks the view to start the home request. A
 * successful home response may replace that value with a "TOKEN" one before moving on, and every
 * entry point returns early once unbindView has cleared the view.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.auth;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.core.model.ErrorMessage;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MsisdnAggregation;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.utils.AnswersWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MsisdnUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Presenter responsável pela autenticação do usuário via SMS.
 * <br>
 * Caso o SMS não seja recebido em um determinado tempo, o usuário poderá forçar um novo envio de SMS.
 */
public class MOPSmsAuthPresenter implements MOPSmsAuthContract.Presenter {

    /**
     * Null while unbound; the callbacks read this field when they run, so they see a view detached
     * during a request as null.
     */
    private MOPSmsAuthContract.View view;
    /**
     * Both calls are kept so cancelCalls can cancel them; each new request replaces the previous
     * reference.
     */
    private Call<Void> mSmsAuthCall;
    private Call<Void> mHomeCall;

    public MOPSmsAuthPresenter(MOPSmsAuthContract.View view) {
        this.view = view;
    }

    public MOPSmsAuthContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPSmsAuthContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void sendSmsAuthRequest(Context context, String msisdn, String challenge) {
        if (view == null) {
            return;
        }

        MsisdnAggregation params = new MsisdnAggregation();
        params.setMsisdn(msisdn);

        // Formats the first two digits as an area code, e.g. "21987654321" becomes "(21)
        // 987654321"; a number shorter than two characters makes substring throw, and the raw text
        // is shown instead.
        try {
            view.setTitleText("(" + msisdn.substring(0, 2) + ") " + msisdn.substring(2));
        } catch (StringIndexOutOfBoundsException e) {
            view.setTitleTextUnformatted(msisdn);
        }

        mSmsAuthCall = new RestFactory(context).getSmsAuthRest().getToken(challenge, params);
        mSmsAuthCall.enqueue(new SmsAuthCallback());

        // Timer lengths are milliseconds stored as strings, with defaults of 60000 and 10000, and
        // must hold plain decimal integers for Integer.valueOf to parse them.
        ConfigurationModel config = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        String timer = config.findValueByKey("countdown-timer-millis", "60000");
        String showBtnTimer = config.findValueByKey("countdown-showbtn-timer-millis", "10000");
        view.startTimer(Integer.valueOf(timer), Integer.valueOf(showBtnTimer));
    }

    @Override
    public void requestHome(Context context, String msisdn) {
        if (view == null) {
            return;
        }

        mHomeCall = new RestFactory(context).getHomeRest().getLogin();
        mHomeCall.enqueue(new HomeCallback());
    }

    @Override
    public void timerTimeUp() {
        if (view == null) {
            return;
        }

        view.showTimeUpDialog();
    }

    @Override
    public void timeUpDialogPositiveBtnClicked() {
        if (view == null) {
            return;
        }

        // The positive button of the time-up dialog leaves the wait for manual code entry, while
        // the negative one below asks the view to request the SMS again.
        view.navigateToCodeActivity();
    }

    @Override
    public void timeUpDialogNegativeBtnClicked() {
        if (view == null) {
            return;
        }

        view.requestSmsAuth();
    }

    @Override
    public void authenticate(String msisdn, String smsCode) {
        if (view == null) {
            return;
        }

        // The token built from number and code is Base64-encoded, trimmed and saved with the "SMS
        // " prefix as the authorization value; the number and this value are stored before the
        // view is asked for the home request, so they are in place when it starts.
        String token = MsisdnUtils.createMsisdnToken(msisdn, smsCode);

        try {
            Hawk.put("PREFERENCE_MSISDN", msisdn);

            token = Base64.encodeBytes(token.getBytes(), 1);
            token = token.trim();

            Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "SMS " + token);

            // Request para dados Home
            view.requestHome();

        } catch (IOException e) {
            // On an encoding failure the authorization value is not updated and the home request
            // is not started; only a log line remains.
            Timber.e("Erro ao tentar fazer o encode dos dados para Base64Utils!");
        }
    }

    @Override
    public void cancelCalls() {
        // Cancels both requests; their callbacks check isCanceled first and then do nothing.
        MOIRetrofitUtils.executeCancel(mSmsAuthCall, mHomeCall);
    }

    /**
     * Callback de requisição para solicitação de envio de SMS.
     */
    private class SmsAuthCallback extends RestCallback<Void> {

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            // A successful SMS request needs no action; the screen keeps waiting for the SMS or
            // the countdown.
            if (call.isCanceled()) {
                return;
            }

            // Success response

        }

        @Override
        public void onError(Call<Void> call, Response<Void> response) {
            if (call.isCanceled() || view == null) {
                return;
            }

            // Error handling
            try {
                // Any failure while reading or parsing the error body, including a missing body,
                // falls through to the error screen with a null error.
                String json = response.errorBody().string();
                ErrorMessage message = GsonUtils.fromJson(json, ErrorMessage.class);

                view.navigateToErrorActivity(message.getError());
            } catch (Exception e) {
                view.navigateToErrorActivity(null);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (call.isCanceled() || view == null) {
                return;
            }

            // Failure handling
            view.navigateToErrorActivity(null);
        }
    }

    /**
     * Callback de requisição para informações de Home.
     */
    private class HomeCallback extends RestCallback<Void> {

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            if (call.isCanceled() || view == null) {
                return;
            }

            // The login event is recorded as successful before the header is read, whatever the
            // header holds.
            AnswersWrapper.sendLoginEvent("Minha Oi Pré (Timer)", true);

            // Success response
            String xMipHeader = response.headers().get("X-MIP-USER-TOKEN");
            // When the server returns a user token header, "TOKEN <value>" replaces the "SMS"
            // authorization stored by authenticate; without the header the SMS value is kept.
            if (!TextUtils.isEmpty(xMipHeader)) {
                Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN " + xMipHeader);
            }

            view.navigateToHomeActivity();
        }

        @Override
        public void onError(Call<Void> call, Response<Void> response) {
            if (call.isCanceled() || view == null) {
                return;
            }

            AnswersWrapper.sendLoginEvent("Minha Oi Pré (Timer)", false);

            // Error handling
            try {
                String json = response.errorBody().string();

                // The error body is first read as ErrorMessage; if it has no error field, the same
                // JSON is parsed again as Message, so either shape reaches the error screen.
                ErrorMessage message = GsonUtils.fromJson(json, ErrorMessage.class);
                if (message.getError() != null) {
                    view.navigateToErrorActivity(message.getError());
                } else {
                    Message messageObject = GsonUtils.fromJson(json, Message.class);
                    view.navigateToErrorActivity(messageObject);
                }

            } catch (Exception e) {
                view.navigateToErrorActivity(null);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (call.isCanceled() || view == null) {
                return;
            }

            // Failure handling
            view.navigateToErrorActivity(null);
        }
    }
}
