package br.com.bellalio.minhaoi.core.network;

/**
 * Same contract as RestCallback: onSuccess for 2xx, onError for other codes, onFailure for
 * transport failures.
 */
public abstract class Callback<T> extends RestCallback<T> {
}
