package br.com.bellalio.android.framework.async.http;

import android.os.AsyncTask;

import br.com.bellalio.android.framework.http.HttpData;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Told the outcome of an asynchronous HTTP call: onSuccess with the HttpData of a 2xx answer,
 * onGenericError with the HttpData (or null) of anything else. setTask hands over the running task
 * so that the caller can cancel it.
 */
public interface SimpleHttpResponseStatusListener {

    void onSuccess(Object result);

    void onGenericError(Object result);

    void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task);
}
