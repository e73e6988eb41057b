/*
 * Builds and sends one HTTP GET or POST through HttpURLConnection and reports the outcome either
 * as a return value or through a typed callback. Every send runs sendRequest, then
 * buildConnection, then createConnection and applyHeaders, so the SSL factory, timeout, headers
 * and body are set up anew for each attempt, and the result is wrapped in a RestResponse. The
 * asynchronous path (executeAsync, then deliverResult) converts a successful response with the
 * responseConverter. A failed response goes to scheduleRetry, which re-posts this request to the
 * handler with a growing, jittered delay until maxRetries is reached. Headers, parameters, body
 * and retryIndex live on the instance and are shared by every attempt.
 */
package org.fenberex.dialmyapp.netconnection;

import static org.fenberex.dialmyapp.app.BaseApplication.i;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import conversion.ResponseConverter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import http.NameValuePair;
import http.RequestException;
import http.ResponseException;

import response.ConnectionDetails;
import response.RestResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.api.RestClientConfiguration;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.phone.PhoneNumberDetectionManager;
import org.fenberex.dialmyapp.util.ITypedCallback;

import settings.DefaultSettings;

public class RestRequest<T> {

    public enum HttpMethod {GET, POST}

    public final HttpMethod method;
    public final URI uri;
    /**
     * Lazily created by applyHeaders or putHeader, and applyHeaders writes DMA-EXTRA-ENC into it,
     * so that entry stays in the map for later attempts.
     */
    public Map<String, String> headers;
    public ITypedCallback<T> callback;
    /**
     * Defaults to 0, which makes scheduleRetry report the first failure at once; it must be set
     * before executeAsync for any retry to happen.
     */
    public int maxRetries;

    /**
     * Without a handler, scheduleRetry never retries and reports the error straight away.
     */
    public Handler handler;

    /**
     * Base delay per retry index. Index 0 is never used by scheduleRetry because the index is
     * incremented before lookup, and indexes past the end reuse 64000.
     */
    public static final int[] RETRY_DELAYS_MS = new int[]{0, 1000, 2000, 4000, 8000, 16000, 32000, 64000};
    /**
     * Equals 8, the number of entries in RETRY_DELAYS_MS.
     */
    public static final int MAX_RETRY_COUNT = RETRY_DELAYS_MS.length;

    public ResponseConverter<T> responseConverter;
    public int attempts = 0;
    public List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    /**
     * When true, executeRequest throws a ResponseException for an error response instead of
     * returning null.
     */
    public boolean failOnError;
    /**
     * Counts failed asynchronous attempts. It is incremented in scheduleRetry and never reset
     * here, so reusing an instance carries the count over.
     */
    public int retryIndex;
    public String requestBody;
    public final RESTClient client;
    /**
     * Forces the plain, uncompressed write of a JSON body even when it is 256 bytes or longer.
     */
    public boolean gzipDisabled;

    public RestRequest(HttpMethod method, URI uri, ResponseConverter<T> responseConverter, RESTClient client) {
        this(method, uri, responseConverter, null, client, false);
    }

    public RestRequest(HttpMethod method, URI uri, ResponseConverter<T> responseConverter, RESTClient client, boolean failOnError) {
        this(method, uri, responseConverter, null, client, failOnError);
    }

    public RestRequest(HttpMethod method, URI uri, ResponseConverter<T> responseConverter, Map<String, String> headers, RESTClient client) {
        this(method, uri, responseConverter, headers, client, false);
    }

    public RestRequest(HttpMethod method, URI uri, ResponseConverter<T> responseConverter, Map<String, String> headers, RESTClient client, boolean failOnError) {
        this.method = method;
        this.uri = uri;
        this.responseConverter = responseConverter;
        this.client = client;
        this.headers = headers;
        this.retryIndex = 0;
        this.failOnError = failOnError;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * Called from createConnection before the method and body are set, so entries from the headers
     * map can override the User-Agent set just before. Accept-Encoding, set just after, replaces
     * any caller value.
     */
    public final void applyHeaders(HttpURLConnection urlConnection) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        // Every request carries the client package in the "cn" header.
        urlConnection.setRequestProperty("cn",client.getMyPackage());

        // The encrypted extra is rebuilt on each attempt and only added when the preference is on
        // and the request host equals the API server host. Any failure while building or
        // encrypting it is logged, and the request goes on without the header.
        if (client.application.getPreferences().getBoolean("SEND_DMA_EXTRA_IN_REQUEST", DefaultSettings.SEND_DMA_EXTRA)) {

            // only send to the api server
            try {
                if (RestClientConfiguration.getAPIServerHost(client.application).equals(getUri().getHost())) {
                    JSONObject dma = InjectingRef.getManager(client.application).get(PhoneNumberDetectionManager.class).buildDmaExtra(new JSONObject());
                    i("DMA-EXTRA not encrypted =" + dma);
                    headers.put("DMA-EXTRA-ENC", client.application.encriptJson(dma).toString());
                }
            } catch (Exception ex) {
                i(ex);
            }
        }
        i("additionalHeaders =" + headers);
        if (headers != null)
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                urlConnection.setRequestProperty(key, value);
            }
    }

    /**
     * Will execute task on current thread and return response
     */
    public RestResponse executeOrNull() {
        // Returns whatever response arrives, error codes included, with no status check. Only a
        // thrown exception turns into null.
        try {
            return sendRequest();
        } catch (final Exception e) {
            if ( shouldLogFailures() )
                client.logError(getUri() + " e=" + e.getMessage() , e);
        }
        return null;
    }

    public URI getUri() {
        return uri;
    }

    public final boolean shouldLogFailures() {
        // Failures are not reported when the URI or its host is missing, or when the host is the
        // GA server host; every logError call in this class is gated on this.
        return getUri() != null && getUri().getHost() != null
                && !getUri().getHost().equals(RestClientConfiguration.getGAServerHost(client.application));
    }

    /**
     * Will execute request on application threadpool
     */
    public void executeAsync() {
        // Uses the callback-and-retry path, not executeRequest, so the outcome is seen only
        // through the callback.
        client.execute(new Runnable() {
            @Override
            public void run() {
                deliverResult();
            }
        });
    }

    /***
     * Will execute request on calling thread and return the response if it was successful, otherwise null
     */
    public RestResponse executeRequest() {
        RestResponse restResponse = null;
        // Only a successful response is returned, and it is left connected for the caller to read.
        // Every other response is disconnected in the finally block.
        try {
            restResponse = sendRequest();
            if (restResponse.isSuccess()) {
                return restResponse;
            }
            // With failOnError the ResponseException is caught just below, logged and rethrown to
            // the caller, still after disconnect runs.
            if (restResponse.isError() && failOnError) {
                i("Error while processing : " + getUri());
                throw new ResponseException("Error while processing : " + getUri());
            } else if (restResponse.getCode() >= 400) {
                i(getUri() + " responseCode=" + restResponse.getCode());
                if ( shouldLogFailures() )
                    client.logError(getUri() + " responseCode=" + restResponse.getCode());
            }
            else if ( restResponse.getCode() > 300) {
                i(getUri() + " responseCode=" + restResponse.getCode());
                if ( shouldLogFailures() && client.application.getPreferences().getBoolean("DMA_SHOULD_REPORT_REDIRECTS", false)) {
                    client.logError(getUri() + " responseCode=" + restResponse.getCode());
                }
            }
        } catch (ResponseException re) {
                i(getUri() + " e=" + re.getMessage(), re);
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + re.getMessage(), re);
            }
            throw re;
        } catch (final Exception e) {
            i(getUri() + " e=" + e.getMessage(), e);
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + e.getMessage(), e);
            }
            return null;
        } finally {
            if (restResponse != null && !restResponse.isSuccess()) restResponse.disconnect();
        }
        return null;
    }

    /**
     * Shortcut to execute request in background thread
     */
    public void executeInBackground() {
        // Fire-and-forget: the response from executeRequest is dropped, so only its logging side
        // effects remain.
        client.execute(new Runnable() {
            @Override
            public void run() {
                executeRequest();
            }
        });
    }

    /***
     * Executes request on calling thread and notifies the callback; an unsuccessful response schedules a retry
     */
    private void deliverResult() {
        try {
            // The body is read before the status check, so on failure its text becomes the error
            // message passed to scheduleRetry and, finally, to the callback.
            final RestResponse restResponse = sendRequest();
            String answer = restResponse.readBody();
            if (restResponse.isSuccess()) {
                notifySuccess(responseConverter.convert(restResponse));
            } else {
                scheduleRetry(answer);
            }
        } catch (final RequestException re) {
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + re.getMessage(), re);
            }
            notifyError(1, re.getMessage());
        } catch (JSONException e1) {
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + e1.getMessage(), e1);
            }
            notifyError(1, e1.getMessage());
        } catch (NullPointerException npe) {
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + npe.getMessage(), npe);
            }
            notifyError(1, npe.getMessage());
        }
    }

    public final HttpURLConnection buildConnection() throws IOException {
        // The query string is always built, but it goes into the URL only for GET with parameters,
        // or into the body for a POST without a JSON body.
        String query = buildQueryString();

        Objects.toString(uri);
        String endpoint = uri.toString();

        if (method != HttpMethod.POST) {
            final String concatOperator = TextUtils.isEmpty(uri.getQuery()) ? "?" : "&";
            endpoint +=
                    (parameters.isEmpty() ? "" : (concatOperator + query));
        } else {
            final String concatOperator = TextUtils.isEmpty(uri.getQuery()) ? "?" : "&";
            endpoint += concatOperator + "android=" + BaseApplication.getPackageForNetwork(client.application);
        }

        URL url = new URL(endpoint);
        i("finalUri=" + endpoint);
        HttpURLConnection urlConnection = createConnection(url);
        urlConnection.setUseCaches(false);

        switch (method) {

            case GET:
                urlConnection.setRequestMethod("GET");
                // Accept is filled in only when the headers map did not already supply one through
                // applyHeaders.
                if (urlConnection.getRequestProperty("Accept") == null) {
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("Accept", "*/*");
                }
                return urlConnection;

            case POST:
                urlConnection.setRequestMethod("POST");
                if (urlConnection.getRequestProperty("Accept") == null) {
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("Accept", "*/*");
                }

                //JSON PAYLOAD
                if (requestBody != null) {
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    byte[] output;
                    try {
                        output = requestBody.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        output = requestBody.getBytes();
                    }

                    // Bodies shorter than 256 UTF-8 bytes, or any body when gzip is disabled, are
                    // written as is. For example, a 100-byte body goes out plain, while a 300-byte
                    // one is compressed in memory and sent with Content-Encoding gzip.
                    if (output.length < 256 || gzipDisabled) {
                        DataOutputStream wr;
                        // Each blocking connection call is bracketed by the instrumentation
                        // callbacks. A failure is reported as a network error and rethrown
                        // unchanged, so the callers' error handling still sees the IOException.
                        InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                        try {
                            wr = new DataOutputStream(urlConnection.getOutputStream());
                            InstrumentationCallbacks.requestSent(urlConnection);
                        } catch (IOException e) {
                            InstrumentationCallbacks.networkError(urlConnection, e);
                            throw e;
                        }
                        wr.write(output);
                        wr.flush();
                    } else {
                            try {
                                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                final GZIPOutputStream gos = new GZIPOutputStream(baos);

                                gos.write(output);
                                gos.close();
                                byte[] zipped = baos.toByteArray();


                                // Must be set before getOutputStream below, because request
                                // headers can no longer change once the body stream is opened.
                                urlConnection.setRequestProperty("Content-Encoding", "gzip");

                                DataOutputStream wr;
                                InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                                try {
                                    wr = new DataOutputStream(urlConnection.getOutputStream());
                                    InstrumentationCallbacks.requestSent(urlConnection);
                                } catch (IOException e) {
                                    InstrumentationCallbacks.networkError(urlConnection, e);
                                    throw e;
                                }
                                wr.write(zipped);
                                wr.flush();

                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                                throw ioe;
                            }
                    }

                    return urlConnection;
                }

                //QUERY STRING
                urlConnection.setDoOutput(true);
                byte[] queryBytes = query.getBytes(Charset.forName("UTF-8"));
                int postDataLength = queryBytes.length;
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("charset", "utf-8");
                // The length is the encoded byte count, not the character count, so non-ASCII
                // values are counted correctly.
                urlConnection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                OutputStream os;
                try {
                    os = urlConnection.getOutputStream();
                    InstrumentationCallbacks.requestSent(urlConnection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(urlConnection, e);
                    throw e;
                }
                DataOutputStream wr = new DataOutputStream(os);
                wr.write(queryBytes);
                wr.flush();

                return urlConnection;

            default:
                throw new IllegalArgumentException("Unsupported method " + this.method.toString());
        }
    }

    public void putHeader(String name, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }
        headers.put(name, value);
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setCallback(ITypedCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Each call consumes one retry slot. With maxRetries 3, failures one and two are re-posted and
     * the third reaches notifyError. With a handler, the delay is half the base plus a random part
     * below the base: retryIndex 1 gives 500 to 1499 ms, and retryIndex 9 falls back to 64000,
     * giving 32000 to 95999 ms.
     */
    public void scheduleRetry(String msg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            if (++retryIndex < maxRetries) {
                // The handler receives this request as obj under what 500, and handling that
                // message is what runs the next attempt.
                message.obj = this;
                message.what = 500;
                int baseDelay = retryIndex < RETRY_DELAYS_MS.length ? RETRY_DELAYS_MS[retryIndex] : RETRY_DELAYS_MS[RETRY_DELAYS_MS.length - 1];
                Random random = new Random();
                handler.sendMessageDelayed(message, baseDelay / 2 + random.nextInt(baseDelay));
            } else {
                notifyError(1, msg);
            }
        } else {
            notifyError(1, msg);
        }
    }

    /**
     * Does nothing when no callback is set, so failures of a callback-less async request are only
     * logged.
     */
    public void notifyError(int errorCode, String name) {
        if (callback != null) {
            callback.onError(errorCode, name);
        }
    }

    /**
     * Joins the URL-encoded name=value pairs with "&" in insertion order, and returns an empty
     * string for no parameters. For example, ("q","a b") and ("n","1") give q=a+b&n=1.
     */
    public String buildQueryString() {
        StringBuilder uriBuilder = new StringBuilder();
        for (int i = 0; i < parameters.size(); i++) {
            if (i != 0) uriBuilder.append("&");
            NameValuePair parameter = parameters.get(i);
            try {
                uriBuilder.append(URLEncoder.encode(parameter.getName(), "UTF-8")).append("=").append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException neverHappen) {
                uriBuilder.append(URLEncoder.encode(parameter.getName())).append("=").append(URLEncoder.encode(parameter.getValue()));
            }
        }

        return uriBuilder.toString();
    }

    public void notifySuccess(T result) {
        if (callback != null) {
            callback.onSucceed(result);
        }
    }

    /**
     * Installs the client's socket factory only when the config pair and its first element are
     * both present; otherwise the connection keeps its default factory.
     */
    public static void applySslSocketFactory(HttpsURLConnection connection, RESTClient client) {
        if (client.getSslConfig() != null && client.getSslConfig().first != null)
            connection.setSSLSocketFactory((SSLSocketFactory) client.getSslConfig().first);
    }

    public static InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        // A null stream is returned as null, and sendRequest only calls this method after checking
        // that the stream is not null.
        InputStream stream = InstrumentationCallbacks.getInputStream(connection);

        if (stream == null) return stream;
        InstrumentationCallbacks.requestAboutToBeSent(connection);
        String encoding = null;
        try {
            encoding = connection.getContentEncoding();
            InstrumentationCallbacks.requestHarvestable(connection);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(connection, e);
            throw e;
        }

        // Any Content-Encoding containing "gzip" is unwrapped here, matching the Accept-Encoding
        // gzip that createConnection asks for.
        if (encoding != null && encoding.contains("gzip")) {
            return new GZIPInputStream(stream);
        } else return stream;
    }

    public RestResponse sendRequest() throws RequestException {
        try {
            HttpURLConnection connection = buildConnection();
            InputStream inputStream = null;
            long contentLength = 0;
            try {
                // Building the connection has already sent any body. Opening the input stream here
                // is where an error status usually surfaces as an IOException.
                if (InstrumentationCallbacks.getInputStream(connection) != null) {
                    inputStream = getResponseStream(connection);
                    InstrumentationCallbacks.requestAboutToBeSent(connection);
                    try {
                        contentLength = connection.getContentLength();
                        InstrumentationCallbacks.requestHarvestable(connection);
                    } catch (IOException ioe) {
                        InstrumentationCallbacks.networkError(connection, ioe);
                        throw ioe;
                    }

                }
            } catch (IOException e) {
                i("Excepion executing request:" + e);
                i("request url: " + connection.getURL());
                InstrumentationCallbacks.requestAboutToBeSent(connection);
                int responseCode;
                try {
                    responseCode = connection.getResponseCode();
                    InstrumentationCallbacks.requestHarvestable(connection);
                } catch (IOException ioe) {
                    InstrumentationCallbacks.networkError(connection, ioe);
                    throw ioe;
                }
                i("response code: " + responseCode);
                InstrumentationCallbacks.requestAboutToBeSent(connection);
                String responseMessage;
                try {
                    responseMessage = connection.getResponseMessage();
                    InstrumentationCallbacks.requestHarvestable(connection);
                } catch (IOException ioe) {
                    InstrumentationCallbacks.networkError(connection, ioe);
                    throw ioe;
                }
                i("response message: " + responseMessage);
            }
            ConnectionDetails connectionDetails = new ConnectionDetails(connection);
            return new RestResponse(inputStream, contentLength, connectionDetails);
        } catch (Exception e) {
            Log.e("DMA",Log.getStackTraceString(e));
            if (shouldLogFailures() ) {
                client.logError(getUri() + " e=" + e.getMessage(), e);
            }

            throw new RequestException(e);
        }
    }

    public final HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            applySslSocketFactory((HttpsURLConnection) urlConnection, client);
        }
        // Only the connect timeout comes from the DMA_CONNECTION_TIMEOUT_CHR preference,
        // defaulting to 30000 ms, and no read timeout is set here.
        int timeout = client.application.getPreferences().getInt("DMA_CONNECTION_TIMEOUT_CHR", 30000);
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("User-Agent", client.getUserAgent());
        applyHeaders(urlConnection);
        // Set after applyHeaders, so the request always advertises gzip whatever the headers map
        // holds.
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        configureConnection(urlConnection);
        return urlConnection;
    }

    public final void configureConnection(HttpURLConnection urlConnection) {
        // no additional configuration
    }

    public void addParameter(String name, String value) {
        parameters.add(new NameValuePair(name, value));
    }

    /**
     * A null payload clears the body without touching headers, so a POST then falls back to
     * sending its form parameters.
     */
    public void setJsonBody(String payload) {
        if (payload == null) {
            setRequestBody((String) null);
        } else {
            setRequestBody(payload);
            putHeader("Content-type","application/json; charset=UTF-8");
        }
    }

    public void disableGzip() {
        gzipDisabled = true;
    }
}
