/*
 * Logs the outcome of a call with a Void body at verbose level through Timber and does nothing
 * else, so a request's answer can be ignored.
 */
package br.com.bellalio.minhaoi.core.network;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Fire-and-forget callback: the result is only logged.
 */
public class VoidCallback extends RestCallback<Void> {

    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {
        Timber.v("VoidCallback success: %d", response.code());
    }

    @Override
    public void onError(Call<Void> call, Response<Void> response) {
        // RestCallback.onResponse routes any non-2xx code here, for example 404, and only that
        // code is logged.
        Timber.v("VoidCallback error: %d", response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Timber.v(t, "VoidCallback failure");
    }
}
