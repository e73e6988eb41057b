/*
 * Fetches the app configuration from the server without blocking, and reports the outcome to a
 * View. A non-null body is stored in ConfigurationCache, and the current time is saved under the
 * IF_MODIFIED_SINCE preference. request() ignores calls while a request is in flight, using a flag
 * that every callback resets, then builds a new call and enqueues it. cancel() stops the call
 * currently held. Error responses show a server error dialog and the error layout, while transport
 * failures show only a no-internet dialog.
 */
package br.com.bellalio.recarga.network.requester;

import android.content.Context;

import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.DateUtils;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;

import java.util.Date;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ConfigurationRequester {

    /**
     * Set before enqueueing and cleared in all three callbacks, so a second request() while one is
     * in flight is ignored rather than queued.
     */
    private boolean requestIsRunning = false;
    /**
     * Replaced on each request(), so cancel() acts on the most recent call; before the first
     * request() it is still null.
     */
    private Call<ConfigurationAggregation> configurationAggregationCall;

    private final Context context;
    private final View view;

    public interface View {
        void onConfigurationRequestSuccess(Response<ConfigurationAggregation> response, Retrofit retrofit);

        void showErrorLayout();
    }

    public ConfigurationRequester(Context context, View view) {
        this.view = view;
        this.context = context;
    }

    /**
     * A new Call is built on every request because a Retrofit call object can be executed only
     * once.
     */
    private void initializeConfigurationAggregationCall() {
        Date modifiedDate = Preferences.getDate("IF_MODIFIED_SINCE");
        if (modifiedDate != null) {
            this.configurationAggregationCall = new RestFactory(context).getConfigurationRest()
                    .getConfigs();
        } else {
            this.configurationAggregationCall = new RestFactory(context).getConfigurationRest()
                    .getConfigs();
        }
    }

    public void request() {
        if (!requestIsRunning) {
            requestIsRunning = true;
            initializeConfigurationAggregationCall();
            this.configurationAggregationCall.enqueue(new RestCallback<ConfigurationAggregation>() {
                @Override
                public void onSuccess(Response<ConfigurationAggregation> response, Retrofit retrofit) {
                    requestIsRunning = false;
                    if (response.body() != null) {
                        // Cache and timestamp are updated only when a body arrived; the view is
                        // told of success either way and must cope with a null body itself.
                        ConfigurationCache.getInstance().set(response.body());
                        Preferences.putDate("IF_MODIFIED_SINCE", DateUtils.getNow());
                    }
                    view.onConfigurationRequestSuccess(response, retrofit);
                }

                @Override
                public void onError(Response<ConfigurationAggregation> response, Retrofit retrofit) {
                    requestIsRunning = false;

                    // show error message
                    if (response != null && response.errorBody() != null) {
                        // The response may be null here, so the dialog appears only when an error
                        // body exists; the error layout is shown in every case.
                        AlertDialogUtils.showErrorMessageDialog(context, response.errorBody());
                    }
                    view.showErrorLayout();
                }

                @Override
                public void onFailure(Throwable t) {
                    requestIsRunning = false;
                    // Unlike onError, this path shows only the dialog and makes no call to the
                    // view.
                    AlertDialogUtils.showNoInternetErrorDialog(context);
                }
            });
        }
    }

    public void cancel() {
        RetrofitUtils.executeCancel(configurationAggregationCall);
    }
}
