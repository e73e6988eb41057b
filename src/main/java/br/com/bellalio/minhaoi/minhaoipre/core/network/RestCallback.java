package br.com.bellalio.minhaoi.minhaoipre.core.network;

/**
 * Retrofit callback of the prepaid module: the app's RestCallback (onSuccess for 2xx, onError for
 * any other HTTP code, retrofit's onFailure for transport failures) under the module's name.
 */
public abstract class RestCallback<T> extends br.com.bellalio.minhaoi.core.network.RestCallback<T> {
}
