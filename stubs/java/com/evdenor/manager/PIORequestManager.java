/*
 * Stand-in for PIORequestManager (the base of the SDK's request managers: one HTTP call per send) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PIORequestManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Runs the request that params describe (httpRequestUrl, httpRequestType, httpRequestContentType,
     * httpRequestHeaderAccept, httpUserAgent, payload as the body, httpRequestExtraData handed back)
     * off the main thread, and calls onResponse on the main thread.
     */
    public void send(final Map<String, String> params) {
        final String url = params.get("httpRequestUrl");
        if (url == null) {
            PIOLogger.w("PIOReqM s no url");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final PIOInternalResponse response = execute(url, params);
            main.post(() -> onResponse(response));
        });
    }

    private static PIOInternalResponse execute(String url, Map<String, String> params) {
        String extra = params.get("httpRequestExtraData");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            String method = params.get("httpRequestType");
            connection.setRequestMethod(method == null ? "GET" : method);
            setHeader(connection, "Content-Type", params.get("httpRequestContentType"));
            setHeader(connection, "Accept", params.get("httpRequestHeaderAccept"));
            setHeader(connection, "User-Agent", params.get("httpUserAgent"));
            String payload = params.get("payload");
            if ("POST".equals(method) && payload != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new PIOInternalResponse(code, read(in), connection.getContentType(), extra);
        } catch (IOException e) {
            PIOLogger.w("PIOReqM s " + e.getMessage());
            return new PIOInternalResponse(0, e.getMessage(), null, extra);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void setHeader(HttpURLConnection connection, String name, String value) {
        if (value != null) {
            connection.setRequestProperty(name, value);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public abstract void onResponse(PIOInternalResponse response);

    public abstract void onConnectivityChanged(boolean isConnected);
}
