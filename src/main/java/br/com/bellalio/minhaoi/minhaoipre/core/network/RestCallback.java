package br.com.bellalio.minhaoi.minhaoipre.core.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback of the prepaid module: onSuccess for 2xx, onError for any other HTTP code,
 * retrofit's onFailure for transport failures.
 */
public abstract class RestCallback<T> implements retrofit2.Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onError(call, response);
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onError(Call<T> call, Response<T> response);
}
