/*
 * Requests the MCMS home for one msisdn and, on a successful response, saves that msisdn and the
 * returned user token, then opens HomeActivity for a result. Callers use with(context), the
 * setters, build() and then call(). The result arrives on Retrofit's callback, and each optional
 * listener is posted to the main looper. Errors and failures are only passed on to their
 * listeners. cancelCall, or any cancelled call, makes every callback return before doing anything.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.url.UrlConst;
import br.com.bellalio.recarga.util.Preferences;

import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.vo.ServiceVO;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Realiza a chamada à home do MCMS e abre a {@link HomeActivity} com o serviço retornado.
 */
public class MOPMultiRecargaMultiServicoFacade {

    private static final String TAG_MCMS = "TAG_MCMS";
    private static final String PREFERENCE_MSISDN = "MSISDN";
    private static final String ARGS_SERVICE = "service";
    /**
     * The request code HomeActivity is started with, so the activity's onActivityResult can
     * recognise the return by 789.
     */
    public static final int REQUEST_CODE = 789;
    private static final String HEADER_CHANNEL = "ANDROID";
    private static final String HEADER_X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    private static final String HEADER_X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
    /**
     * Only the most recent call from call() is kept, so cancelCall reaches that call alone.
     */
    private Call<ServiceVO> mMcmsHomeCall;
    private OnSuccessListener onSuccessListener;
    private OnErrorListener onErrorListener;
    private OnFailureListener onFailureListener;
    private String mMsisdn;
    private Activity mActivity;
    private Context mContext;

    /**
     * Copies the builder's fields at build time. Setter calls made on the builder afterwards do
     * not affect this instance.
     */
    private MOPMultiRecargaMultiServicoFacade(Builder builder) {
        mContext = builder.mContext;
        mActivity = builder.mActivity;
        mMsisdn = builder.mMsisdn;
        onSuccessListener = builder.onSuccessListener;
        onErrorListener = builder.onErrorListener;
        onFailureListener = builder.onFailureListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The URL is the MCMS base from UrlConst for "1", followed by the msisdn and "/home". enqueue
     * returns at once, and the outcome comes back through McmsHomeCallback.
     */
    public void call() throws Exception {
        mMcmsHomeCall = new RestFactory(mContext).getHomeRest().getMcmsHome(UrlConst.getMopMcmsUrl("1") + mMsisdn + "/home");
        mMcmsHomeCall.enqueue(new McmsHomeCallback());
    }

    public void cancelCall() {
        MOIRetrofitUtils.executeCancel(mMcmsHomeCall);
    }

    /**
     * Prefixes "TOKEN " to the value. This is used both for the stored msisdn and for the user
     * token.
     */
    private String createToken(String token) {
        return "TOKEN " + token;
    }

    public interface OnSuccessListener {
        void onSuccess(final Response response, Call<ServiceVO> call);
    }

    public interface OnErrorListener {
        void onError(final Response response, Call<ServiceVO> call);
    }

    public interface OnFailureListener {
        void onFailure(final Throwable throwable, Call<ServiceVO> call);
    }

    public static class Builder {
        private Context mContext;
        private Activity mActivity;
        private String mMsisdn;
        private OnSuccessListener onSuccessListener;
        private OnErrorListener onErrorListener;
        private OnFailureListener onFailureListener;

        public Builder(Context context){
            mContext = context;
        }

        /**
         * The success path starts HomeActivity from this activity, so it must be set before a
         * successful response arrives.
         */
        public Builder setActivity(Activity Activity) {
            this.mActivity = Activity;
            return this;
        }

        public Builder setMsisdn(String Msisdn) {
            this.mMsisdn = Msisdn;
            return this;
        }

        public Builder setOnSuccessListener(OnSuccessListener onSuccessListener) {
            this.onSuccessListener = onSuccessListener;
            return this;
        }

        public Builder setOnErrorListener(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Builder setOnFailureListener(OnFailureListener onFailureListener) {
            this.onFailureListener = onFailureListener;
            return this;
        }

        public MOPMultiRecargaMultiServicoFacade build() {
            return new MOPMultiRecargaMultiServicoFacade(this);
        }
    }

    /**
     * Posting always queues the runnable, even when already on the main thread, so listener code
     * runs on a later turn of the main loop.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Every method first checks isCanceled, so a call that was cancelled reaches no listener and
     * does not open HomeActivity.
     */
    private class McmsHomeCallback extends RestCallback<ServiceVO> {
        @Override
        public void onSuccess(final Call<ServiceVO> call, final Response<ServiceVO> response) {
            if (call.isCanceled()) {
                return;
            }
            if (onSuccessListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccessListener.onSuccess(response, call);
                    }
                });
            }
            // Everything from here on runs directly in this method, whether or not a success
            // listener is set.
            Preferences.putString(PREFERENCE_MSISDN, createToken(mMsisdn));
            Hawk.put("MOP_MCMS_MSISDN", mMsisdn);
            // The token is read from the X-MIP-USER-TOKEN response header. It is stored, with the
            // "TOKEN " prefix, under the X-MIP-Authorization preference key, and the same prefixed
            // value is passed as the MCMS-USER-TOKEN extra.
            String token = response.headers().get(HEADER_X_MIP_USER_TOKEN);
            Preferences.putString(HEADER_X_MIP_AUTHORIZATION, createToken(token));
            Intent intent = new Intent(mActivity, HomeActivity.class);
            intent.putExtra("access-type", HomeActivity.acessType.MINHA_OI_PRE_ACCESS);
            ServiceVO service = response.body();
            intent.putExtra(ARGS_SERVICE, service);
            intent.putExtra("MCMS-USER-TOKEN", createToken(token));
            // Started for a result with REQUEST_CODE, so the caller's activity gets the outcome
            // when HomeActivity finishes.
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onError(final Call<ServiceVO> call, final Response<ServiceVO> response) {
            if (call.isCanceled()) {
                return;
            }
            // A non-2xx response only reaches the error listener. Nothing is stored and no screen
            // is opened.
            if (onErrorListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onErrorListener.onError(response, call);
                    }
                });
            }
        }

        @Override
        public void onFailure(final Call<ServiceVO> call, final Throwable t) {
            if (call.isCanceled()) {
                return;
            }
            // Network or parsing failures only reach the failure listener. Without one, the
            // failure is dropped silently.
            if (onFailureListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailureListener.onFailure(t, call);
                    }
                });
            }
        }
    }

}
