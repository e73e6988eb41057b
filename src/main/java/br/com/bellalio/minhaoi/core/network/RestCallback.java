package br.com.bellalio.minhaoi.core.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback that splits a response into success (2xx) and error (any other HTTP code).
 * Transport failures arrive in retrofit's own onFailure.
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
