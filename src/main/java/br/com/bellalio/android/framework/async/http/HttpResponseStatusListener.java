package br.com.bellalio.android.framework.async.http;

/**
 * A listener that is told non-2xx answers by class: 3xx onRedirect, 4xx onClientError, 5xx
 * onServerError; no answer at all goes to onGenericError.
 */
public interface HttpResponseStatusListener extends SimpleHttpResponseStatusListener {

    void onRedirect(Object result);

    void onClientError(Object result);

    void onServerError(Object result);
}
