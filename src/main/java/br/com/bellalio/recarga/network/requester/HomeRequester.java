/*
 * Loads the home screen data for the stored phone number and caches the response body in
 * HomeCache. Any user token in the response headers is kept as the authorization preference.
 * request() ignores calls while one is running, builds a new call and enqueues it. Each of the
 * three callback outcomes clears the running flag, then calls the matching View method. cancel()
 * stops the most recently created call.
 */
package br.com.bellalio.recarga.network.requester;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;

import com.orhanobut.hawk.Hawk;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

public class HomeRequester {

    /**
     * Cleared in every callback before the view is notified, so the view may call request() again
     * from inside its own callback.
     */
    private boolean requestIsRunning = false;

    private String msisdn;
    private Context context;
    private HomeRequester.View view;

    // cancel
    private Call<HomeAggregation> homeAggregationCall;

    public interface View {
        void onHomeRequestSuccess(Response<HomeAggregation> response, Retrofit retrofit);

        void onHomeRequestError(Response<HomeAggregation> response, Retrofit retrofit);

        void onHomeRequestFailure();
    }

    public HomeRequester(Context context, HomeRequester.View view, String msisdn) {
        this.context = context;
        this.view = view;
        this.msisdn = msisdn;
    }

    public void cancel() {
        RetrofitUtils.executeCancel(homeAggregationCall);
    }

    private void initializeHomeAggregationCall() {
        // The number is read from Hawk storage under MOP_MSISDN each time a request starts, not
        // taken from the constructor argument.
        String msisdn = Hawk.get("MOP_MSISDN");
        homeAggregationCall = new RestFactory(context).getHomeRest().getHome(msisdn);
    }

    public void request() {
        if (!requestIsRunning) {
            requestIsRunning = true;
            initializeHomeAggregationCall();
            homeAggregationCall.enqueue(new RestCallback<HomeAggregation>() {
                @Override
                public void onSuccess(Response<HomeAggregation> response, Retrofit retrofit) {
                    requestIsRunning = false;
                    Timber.e("homeAggregationCall.onSuccess");
                    // The body is cached as received, before the token check, so the cache is
                    // filled even when no token header comes back.
                    HomeCache.getInstance().set(response.body());

                    String token = response.headers().get("X-MIP-USER-TOKEN");
                    // A non-empty token is saved with a "TOKEN " prefix, so a header value abc123
                    // becomes "TOKEN abc123"; an absent or empty header leaves the saved value
                    // unchanged.
                    if (!TextUtils.isEmpty(token)) {
                        Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN " + token);
                    }

                    view.onHomeRequestSuccess(response, retrofit);
                }

                @Override
                public void onError(Response<HomeAggregation> response, Retrofit retrofit) {
                    requestIsRunning = false;
                    Timber.e("homeAggregationCall.onError");
                    view.onHomeRequestError(response, retrofit);
                }

                @Override
                public void onFailure(Throwable t) {
                    requestIsRunning = false;
                    Timber.e(t, "homeAggregationCall.onFailure");
                    view.onHomeRequestFailure();
                }
            });
        }
    }
}
