package br.com.bellalio.recarga.network;

import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

/**
 * Class de resposta default para executar
 * chamadas aos serviços que demandam apenas
 * um request, não alterando qualquer
 * elemento da UI; apenas registra o resultado no log.
 */
public class NullRestCallback extends RestCallback {

    /**
     * Every outcome is only logged at debug level; callers get no result and the UI is untouched.
     */
    @Override
    public void onSuccess(Response response, Retrofit retrofit) {
        Timber.d("NullRestCallback.onSuccess");
    }

    @Override
    public void onError(Response response, Retrofit retrofit) {
        Timber.d("NullRestCallback.onError");
    }

    @Override
    public void onFailure(Throwable t) {
        Timber.d("NullRestCallback.onFailure" , t);
    }
}
