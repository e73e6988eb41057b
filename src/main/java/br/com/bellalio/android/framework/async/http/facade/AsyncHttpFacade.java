/*
 * Runs GET, POST and PUT requests and resource reads off the main thread, reporting each result
 * through one listener. Each public request method builds a fresh SyncHttpFacade and asks it to
 * prepare the request. It then hands both to execute, which runs executeRequest in an AsyncTask on
 * the shared thread pool. The resulting HttpData reaches deliver in onPostExecute, which picks the
 * callback from the status code.
 */
package br.com.bellalio.android.framework.async.http.facade;

import android.content.Context;
import android.os.AsyncTask;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.sync.http.facade.SyncHttpFacade;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Runs the calls of SyncHttpFacade in an AsyncTask and tells the listener the outcome on the main
 * thread: 2xx onSuccess; with an HttpResponseStatusListener 3xx onRedirect, 4xx onClientError,
 * 5xx onServerError; everything else (no answer too) onGenericError. The listener gets the task
 * through setTask before it starts.
 */
public class AsyncHttpFacade {

    /**
     * A single listener serves every request made through this instance, and each request calls
     * its setTask again.
     */
    private final SimpleHttpResponseStatusListener mListener;

    public AsyncHttpFacade(SimpleHttpResponseStatusListener listener) {
        mListener = listener;
    }

    /**
     * The shorter overloads pass a null ConnectionConfig and cacheContent false down to the full
     * method.
     */
    public void getResultFromURL(Context context, String url, Map<String, String> headers) {
        getResultFromURL(context, url, headers, null, false);
    }

    public void getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig) {
        getResultFromURL(context, url, headers, connectionConfig, false);
    }

    public void getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent) {
        SyncHttpFacade sync = new SyncHttpFacade();
        // The request is built on the calling thread; only executeRequest runs in the background.
        execute(sync, sync.prepareForHttpGet(context, url, headers, connectionConfig, cacheContent, null));
    }

    public void postDataToURL(Context context, String url, String data, Map<String, String> headers) {
        postDataToURL(context, url, data, headers, null);
    }

    public void postDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig) {
        SyncHttpFacade sync = new SyncHttpFacade();
        execute(sync, sync.prepareForHttpPost(context, url, data, headers, connectionConfig));
    }

    /**
     * Form-parameter variant that always passes a null ConnectionConfig; any
     * UnsupportedEncodingException arises while the request is prepared on the calling thread,
     * before any task exists.
     */
    public void postDataToURL(Context context, String url, Map<String, String> postEntityParams, Map<String, String> headers) throws UnsupportedEncodingException {
        SyncHttpFacade sync = new SyncHttpFacade();
        execute(sync, sync.prepareForHttpPost(context, url, postEntityParams, headers, null));
    }

    public void putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig) {
        putDataToURL(context, url, data, headers, connectionConfig, false);
    }

    /**
     * cacheContent is forwarded unchanged to prepareForHttpPut.
     */
    public void putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent) {
        SyncHttpFacade sync = new SyncHttpFacade();
        execute(sync, sync.prepareForHttpPut(context, url, data, headers, connectionConfig, cacheContent));
    }

    /**
     * Answers from an XML resource of the app instead of a server (the old facade's mock data):
     * the resource's text is the body, status 200.
     */
    public void getResultFromResource(final Context context, final int xmlResId, Map<String, String> headers) {
        // No SyncHttpFacade and no request object are involved, so the task is started with no
        // parameters.
        AsyncTask<HttpRequestBase, Void, HttpData> task = new AsyncTask<HttpRequestBase, Void, HttpData>() {
            @Override
            protected HttpData doInBackground(HttpRequestBase... requests) {
                HttpData httpData = new HttpData();
                // try-with-resources closes the raw resource stream even when reading fails.
                try (java.io.InputStream in = context.getResources().openRawResource(xmlResId)) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies 4096-byte chunks until read reports the end; a 10,000-byte resource
                    // takes three passes of 4096, 4096 and 1808 bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    httpData.data = out.toString("UTF-8");
                    httpData.statusCode = 200;
                } catch (Exception e) {
                    // Any failure, such as a missing resource or an I/O or decoding error, gives
                    // status 0, which deliver routes to onGenericError.
                    httpData.statusCode = 0;
                }
                return httpData;
            }

            @Override
            protected void onPostExecute(HttpData httpData) {
                deliver(httpData);
            }
        };
        mListener.setTask(task);
        // THREAD_POOL_EXECUTOR lets several tasks run in parallel instead of queueing on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void execute(final SyncHttpFacade sync, HttpRequestBase request) {
        AsyncTask<HttpRequestBase, Void, HttpData> task = new AsyncTask<HttpRequestBase, Void, HttpData>() {
            @Override
            protected HttpData doInBackground(HttpRequestBase... requests) {
                // requests[0] is the single request passed in execute; this call runs on a pool
                // thread.
                return sync.executeRequest(requests[0]);
            }

            @Override
            protected void onPostExecute(HttpData httpData) {
                deliver(httpData);
            }
        };
        mListener.setTask(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    /**
     * Chooses one callback per result and passes the whole HttpData, so the listener reads body
     * and status from it.
     */
    private void deliver(HttpData httpData) {
        // A null HttpData counts as status 0 and reaches onGenericError as null.
        int status = httpData == null ? 0 : httpData.statusCode;
        if (status >= 200 && status < 300) {
            mListener.onSuccess(httpData);
        } else if (mListener instanceof HttpResponseStatusListener && status >= 300 && status < 600) {
            HttpResponseStatusListener listener = (HttpResponseStatusListener) mListener;
            if (status < 400) {
                listener.onRedirect(httpData);
            } else if (status < 500) {
                listener.onClientError(httpData);
            } else {
                listener.onServerError(httpData);
            }
        } else {
            mListener.onGenericError(httpData);
        }
    }
}
