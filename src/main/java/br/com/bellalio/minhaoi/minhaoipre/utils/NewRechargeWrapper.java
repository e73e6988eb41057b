/*
 * Wraps the recharge flow: static helpers open the recharge activities, and a built instance
 * chains two REST calls. call() requests the configuration; on success it caches the body and then
 * requests the home data for the msisdn. Home results, and errors or failures from either call,
 * are handed to the listeners on the main thread. Instances come only from Builder, and cancelCall
 * cancels whichever calls were created.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.LaunchActivity;
import br.com.bellalio.recarga.util.RetrofitUtils;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NewRechargeWrapper {
    /**
     * Both calls are kept so cancelCall can reach them. The home call is only assigned once the
     * configuration call succeeds.
     */
    private Call<ConfigurationAggregation> mRechargeConfigCall;
    private Call<HomeAggregation> mRechargeHomeCall;
    private Context mContext;
    private String mMsisdn;

    private OnSuccessListener onSuccessListener;
    private OnErrorListener onErrorListener;
    private OnFailureListener onFailureListener;

    public static void callRecharge(Context context) {
        LaunchActivity.startInstance(context);
    }

    public static void callRechargeHome(Context context) {
        HomeActivity.startInstance(context);
    }

    private NewRechargeWrapper(Builder builder) {
        this.mContext = builder.mContext;
        this.mMsisdn = builder.mMsisdn;
        this.onSuccessListener = builder.onSuccessListener;
        this.onErrorListener = builder.onErrorListener;
        this.onFailureListener = builder.onFailureListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Busca a configuração da recarga e, em seguida, a home
     */
    public void call() {
        mRechargeConfigCall = new RestFactory(mContext).getConfigurationRest().getConfigs();
        mRechargeConfigCall.enqueue(new RechargeConfigCallback(mContext));
    }

    private void callHome() {
        mRechargeHomeCall = new RestFactory(mContext).getHomeRest().getHome(mMsisdn);
        mRechargeHomeCall.enqueue(new RechargeHomeCallback(mContext));
    }

    /**
     * The REST callbacks are not assumed to run on the main thread, so listener invocations are
     * posted to the main Looper.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * These listeners receive raw Response objects, so a caller must cast the body. On success it
     * is the HomeAggregation, because configuration success never reaches this listener.
     */
    public interface OnSuccessListener {
        void onSuccess(Response response, Retrofit retrofit);
    }

    public interface OnErrorListener {
        void onError(Response response, Retrofit retrofit);
    }

    public interface OnFailureListener {
        void onFailure(Throwable t);
    }

    public void cancelCall() {
        RetrofitUtils.executeCancel(mRechargeConfigCall, mRechargeHomeCall);
    }

    private class RechargeHomeCallback extends RestCallback<HomeAggregation> {

        Context mContext;

        RechargeHomeCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(final Response<HomeAggregation> response, final Retrofit retrofit) {
            if (onSuccessListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccessListener.onSuccess(response, retrofit);
                    }
                });
            }
        }

        @Override
        public void onError(final Response<HomeAggregation> response, final Retrofit retrofit) {
            if (onErrorListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onErrorListener.onError(response, retrofit);
                    }
                });
            }
        }

        @Override
        public void onFailure(final Throwable t) {
            if (onFailureListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailureListener.onFailure(t);
                    }
                });
            }
        }
    }

    private class RechargeConfigCallback extends RestCallback<ConfigurationAggregation> {

        Context mContext;

        RechargeConfigCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(Response<ConfigurationAggregation> response, Retrofit retrofit) {
            // The home request is made only when a success listener is set; without one, the flow
            // stops after the configuration response. callHome is called directly here, not posted
            // to the main thread.
            if (onSuccessListener != null) {
                // A null body is not cached, but the home request still goes ahead.
                if (response.body() != null) {
                    ConfigurationCache.getInstance().set(response.body());
                }
                callHome();
            }
        }

        @Override
        public void onError(final Response<ConfigurationAggregation> response, final Retrofit retrofit) {
            if (onErrorListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onErrorListener.onError(response, retrofit);
                    }
                });
            }
        }

        @Override
        public void onFailure(final Throwable t) {
            if (onFailureListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailureListener.onFailure(t);
                    }
                });
            }
        }
    }

    /**
     * Only the Context is required. The msisdn and every listener default to null, and a null
     * listener just means that outcome is ignored.
     */
    public static class Builder {
        private Context mContext;

        private String mMsisdn;

        private OnSuccessListener onSuccessListener;
        private OnErrorListener onErrorListener;
        private OnFailureListener onFailureListener;

        public Builder(Context context) {
            this.mContext = context;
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

        public NewRechargeWrapper build() {
            return new NewRechargeWrapper(this);
        }
    }
}
