/*
 * Logs the outcome of a Retrofit call. Any HTTP response, including error codes, is logged with
 * its URL and status, and a failure is logged with its URL and exception.
 */
package br.com.bellalio.ngt.core.network.callback;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the fire-and-forget NGT calls: only logged.
 */
public class McareNgtVoidCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Log.d("McareNgt", call.request().url() + " -> " + response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.w("McareNgt", "Error calling " + call.request().url(), t);
    }
}
