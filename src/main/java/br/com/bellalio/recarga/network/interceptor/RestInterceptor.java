/*
 * Adds the standard request headers to every call that passes through it, then logs the request
 * and response at a chosen level. intercept builds a new request with createRequest, which gathers
 * device, account and app data into fixed headers, and hands it to proceed, which writes lines
 * through Logger and forwards the request down the chain. The public constructor sets the level to
 * HEADERS, and loggedHeaderValue puts *** in place of token, session and device header values in
 * those lines. The Context that createRequest reads is a static field the constructor writes.
 */
package br.com.bellalio.recarga.network.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import br.com.bellalio.oi.shared.url.UrlConst;
import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.network.RestHeader;
import br.com.bellalio.recarga.util.AccountUtils;
import br.com.bellalio.recarga.util.DeviceInfoUtils;
import br.com.bellalio.recarga.util.DeviceUtils;
import br.com.bellalio.recarga.util.PackageUtils;
import br.com.bellalio.recarga.util.ScreenDensityUtils;

import com.orhanobut.hawk.Hawk;
import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Interceptor class para ser colocado
 * em uma lista a qual será chamada
 * em todos os requests feitos pelo cliente,
 * assim será possível incluir os headers,
 * saber qual a versão do app, imei do aparelho,
 * tempo de resposta (ms)...
 */
public class RestInterceptor implements Interceptor {
    /**
     * Sets the static mContext, so building a second interceptor replaces the Context that every
     * existing instance reads.
     */
    public RestInterceptor(Context context) { this(Logger.DEFAULT); mContext = context; level = Level.HEADERS; }

    /**
     * Only reached through the public constructor; the level stays NONE unless a caller changes
     * it.
     */
    private RestInterceptor(Logger logger) {
        this.logger = logger;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static Context mContext;

    public enum Level {
        /** No logs. */
        NONE,
        /** Logs request and response lines. */
        BASIC,
        /** Logs request and response lines and their respective headers. */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         *
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting HTTP/1.1
         * X-Mip-Header: app-version
         * Content-Type: text/plain
         *
         * Hi?
         * --> END POST
         *
         * <-- HTTP/1.1 200 OK (22ms)
         * Content-Type: text/plain
         *
         * Hello!
         * <-- END HTTP
         * }</pre>
         */
        BODY
    }

    public interface Logger {
        void log(String message);

        /** A {@link Logger} that writes the output through Timber. */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Timber.d(message);
            }
        };
    }

    private final Logger logger;
    /**
     * volatile so a setLevel call from another thread is seen by the next request.
     */
    private volatile Level level = Level.NONE;

    /** Change the level at which this interceptor logs. */
    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.v("RestInterceptor.intercept");
        // The headers are added first, so the request that proceed logs and sends already carries
        // them.
        return proceed(chain, createRequest(chain.request().newBuilder()));
    }

    private Request createRequest(Request.Builder builder) {

        String accountEmail = AccountUtils.getEmailFromAccount(mContext);
        String pseudoUniqueDeviceId = DeviceUtils.getUDID(mContext);

        // wifiMacAddress stays "" when the device gives no address, so the info header then ends
        // that field with nothing after the colon.
        String wifiMacAddress = "", androidIdSecure;
        if(!TextUtils.isEmpty(DeviceUtils.getWifiMacAddress(mContext)))
            wifiMacAddress = DeviceUtils.getWifiMacAddress(mContext).replace(":", "-").toUpperCase();

        String deviceRooted = String.valueOf(DeviceUtils.isRooted());
        String imei = DeviceUtils.getTelephonyImei(mContext);
        String imsi = DeviceUtils.getImsi(mContext);
        androidIdSecure = DeviceUtils.getSecureAndroidId(mContext);
        String appVersion = String.valueOf(PackageUtils.getVersionCode(mContext, mContext.getPackageName()));
        String systemApp = String.valueOf(DeviceUtils.isSystemApp(mContext));
        // The internal version is the fixed number 16 and does not come from the package.
        String internalVersion = String.valueOf(16);
        // Joins the values as " -mcare-KEY:value" pairs; a null value becomes the text "null"
        // through string concatenation.
        String deviceInfo = " -mcare-BRAND:" + Build.BRAND
                + " -mcare-HARDWARE:" + Build.HARDWARE
                + " -mcare-MANUFACTURER:" + Build.MANUFACTURER
                + " -mcare-MODEL:" + Build.MODEL
                + " -mcare-PRODUCT:" + Build.PRODUCT
                + " -mcare-SDK_INT:" + Build.VERSION.SDK_INT
                + " -mcare-IMEI:" + imei
                + " -mcare-SYSTEM_APP:" + systemApp
                + " -mcare-ROOT:" + deviceRooted
                + " -mcare-PSEUDO_UNIQUE_ID:" + pseudoUniqueDeviceId
                + " -mcare-USER_ID:" + accountEmail
                + " -mcare-WIFI_MAC_ADDRESS:" + wifiMacAddress
                + " -mcare-ANDROID_ID:" + androidIdSecure
                + " -mcare-INTERNAL_APP_VERSION:" + internalVersion
                + " -mcare-IMSI:" + imsi;

        builder.addHeader(RestHeader.ACCEPT, "application/json");
        builder.addHeader(RestHeader.X_MIP_APP_VERSION, PackageUtils.getVersion(mContext));
        builder.addHeader(RestHeader.X_MIP_APP_VERSION_ID, appVersion);
        builder.addHeader(RestHeader.X_MIP_CHANNEL, mContext.getString(R.string.HEADER_CHANNEL));

        //region #MODO INTEGRACAO
        /** Token de acesso conforme a origem do app (Minha Oi ou MOP) */
        boolean isVisitante = Hawk.get("MOP_FROM_MINHA_OI", false);
        if (isVisitante) {
            builder.addHeader(RestHeader.X_MIP_TOKEN, UrlConst.getMinhaOiAccessToken() );
        } else {
            builder.addHeader(RestHeader.X_MIP_TOKEN, UrlConst.getMopAccessToken());
        }
        //endregion

        builder.addHeader(RestHeader.X_MIP_DEVICE_ID, DeviceInfoUtils.getDeviceId(mContext));
        builder.addHeader(RestHeader.X_MIP_DEVICE_INFOS, deviceInfo);
        // addHeader appends, so a header of the same name already on the incoming request is kept
        // alongside these, not replaced.
        builder.addHeader(RestHeader.DISPLAY_METRICS_DENSITY, ScreenDensityUtils.getScreenDensity(mContext));

        return builder.build();
    }

    private Response proceed(Chain chain, Request request) throws IOException {
        // Reads the volatile field once, so one call logs in a single mode even if setLevel runs
        // meanwhile.
        Level level = this.level;
        if (level == Level.NONE) return chain.proceed(request);

        // BODY includes everything HEADERS logs, so logHeaders is true for both.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // The chain can report no connection, and then HTTP/1.1 is assumed for the log line.
        Protocol protocol = connection != null ? connection.getProtocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + requestPath(request.httpUrl()) + ' ' + protocol(protocol);

        // The byte count is shown here only at BASIC; at the higher levels it goes on the END
        // line. contentLength can be -1 when the size is unknown.
        if (!logHeaders && hasRequestBody)
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";

        logger.log(requestStartMessage);

        if (logHeaders) {
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++)
                logger.log(headers.name(i) + ": " + loggedHeaderValue(headers.name(i), headers.value(i)));

            if (!logBody || !hasRequestBody) {
                logger.log("--> END " + request.method());
            } else {
                Buffer buffer = new Buffer();
                // Writes the body into a separate buffer for logging; the request sent below is
                // unchanged.
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) charset = contentType.charset(UTF8);

                logger.log("");
                logger.log(buffer.readString(charset));

                logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            }
        }

        long startNs = System.nanoTime();
        // The timing covers the rest of the chain and the network, so tookMs includes later
        // interceptors.
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        logger.log("<-- " + protocol(response.protocol()) + ' ' + response.code() + ' ' + response.message()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + responseBody.contentLength() + "-byte body" : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++)
                logger.log(headers.name(i) + ": " + loggedHeaderValue(headers.name(i), headers.value(i)));

            if (!logBody) {
                logger.log("<-- END HTTP");
            } else {
                BufferedSource source = responseBody.source();
                // Loads the whole body into the source's buffer so it can be logged before the
                // caller reads it.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // Only an explicit length of 0 skips printing; an unknown length, -1, still prints
                // the buffered text.
                if (responseBody.contentLength() != 0) {
                    logger.log("");
                    // Reading from a clone leaves the buffered bytes in place for the converter
                    // that reads the response afterwards.
                    logger.log(buffer.clone().readString(charset));
                }

                // Reports the bytes actually buffered, which holds even when contentLength was -1.
                logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }

        return response;
    }

    /** Oculta no log os tokens, os cookies de sessão e os dados do aparelho. */
    private static String loggedHeaderValue(String name, String value) {
        // Names match without regard to case, so a header logged as "x-mip-access-token" is masked
        // too.
        if (RestHeader.X_MIP_TOKEN.equalsIgnoreCase(name)
                || RestHeader.X_MIP_AUTHORIZATION.equalsIgnoreCase(name)
                || RestHeader.X_MIP_USER_TOKEN.equalsIgnoreCase(name)
                || RestHeader.X_MIP_CHALLENGE.equalsIgnoreCase(name)
                || RestHeader.X_MIP_AUTHENTICATE.equalsIgnoreCase(name)
                || RestHeader.X_MIP_DEVICE_ID.equalsIgnoreCase(name)
                || RestHeader.X_MIP_DEVICE_INFOS.equalsIgnoreCase(name)
                || RestHeader.J_SESSION_ID.equalsIgnoreCase(name)
                || RestHeader.SET_COOKIE.equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name)) {
            return "***";
        }
        return value;
    }

    private static String protocol(Protocol protocol) {
        // Any protocol other than HTTP/1.0, including HTTP/2, is printed as HTTP/1.1.
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }

    private static String requestPath(HttpUrl url) {
        // Logs the full URL, query string included, not just the path.
        return url.toString();
    }
}
