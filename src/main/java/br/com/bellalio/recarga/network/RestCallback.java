package br.com.bellalio.recarga.network;

import android.text.TextUtils;

import br.com.bellalio.recarga.util.Preferences;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Classe abstract para ser utilizada
 * como base das classes que implementam os
 * {@linkplain Callback}
 */
public abstract class RestCallback<T> implements Callback<T> {

    /**
     * A null response goes to onFailure with a null Throwable, so implementations must accept null
     * there.
     */
    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (response != null) {
            if (response.isSuccess()) {
                // The session cookie is stored before onSuccess runs, so calls made from onSuccess
                // already send it. Error responses never update it.
                beforeSuccess(response);
                onSuccess(response, retrofit);
            } else {
                onError(response, retrofit);
            }
        } else {
            onFailure(null);
        }
    }

    /**
     * Metodo para ser acessado antes
     * de {@link #onSuccess(Response, Retrofit)};
     * guarda o cookie de sessão recebido
     */
    private void beforeSuccess(Response<T> response) {
        // Stores the header value as received; when absent or empty the previously stored value is
        // kept.
        String jSessionId = response.headers().get(RestHeader.SET_COOKIE);
        if (!TextUtils.isEmpty(jSessionId)) {
            Preferences.putString(RestHeader.J_SESSION_ID, jSessionId);
        }
    }

    /**
     * Resposta recebida com sucesso, retorno 2xx
     */
    public abstract void onSuccess(Response<T> response, Retrofit retrofit);

    /**
     * Resposta recebida com erro, retorno != 2xx
     */
    public abstract void onError(Response<T> response, Retrofit retrofit);

    /**
     * Falha na chamada (exceção) ou resposta nula
     */
    @Override
    public abstract void onFailure(Throwable t);

    //Inteface do serviço para as activities
    public interface Commander {
        void all(RestCallback restCallback);

        void cached(RestCallback restCallback);

        void fresh(RestCallback restCallback);

        void get(RestCallback restCallback);
    }
}
