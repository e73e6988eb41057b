/*
 * Holds header names, plus a few other request key names, as compile-time constants for the
 * network layer. The private constructor throws, so the class is never instantiated, even through
 * reflection.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network;

public class RestHeader {

    private RestHeader() {
        throw new UnsupportedOperationException();
    }

    public static final String ACCEPT = "Accept";
    public static final String DISPLAY_METRICS_DENSITY = "DISPLAY-METRICS-DENSITY";
    public static final String X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
    public static final String X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
    public static final String X_MIP_DEVICE_INFOS = "X-MIP-DEVICE-INFOS";
    public static final String X_MIP_CHANNEL = "X-MIP-CHANNEL";
    public static final String X_MIP_VC_UPDATE_URL = "X-MIP-VC-UPDATE-URL";
    public static final String X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
    /**
     * Despite the X_MIP prefix, this constant is the standard User-Agent header, which
     * RestInterceptor fills on each request.
     */
    public static final String X_MIP_USER_AGENT = "User-Agent";
    /**
     * The mixed case does not matter for matching, because HTTP header names are case-insensitive.
     */
    public static final String X_MIP_DEVICE_ID = "X-MIP-Device-Id";

    public static final String X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
    public static final String X_MIP_REPLACE_TOKEN = "X-MIP-ReplaceToken";
    public static final String X_MIP_EXPIRE_TOKEN = "X-MIP-ExpireToken";
    public static final String X_MIP_CHALLENGE = "X-MIP-Challenge";
    public static final String X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    public static final String X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
    public static final String X_MIP_USERNAME = "X-MIP-USERNAME";
    public static final String X_MIP_PASSWORD = "X-MIP-PASSWORD";

    public static final String X_NGT_USER_KEY = "userKey";
    public static final String X_NGT_APP_ID = "applicationCode";
    public static final String X_NGT_MARK_TO_READ = "markToRead";
    public static final String X_NGT_MAX_RESULT = "maxResult";
    public static final String X_NGT_ON_BOOT_REGISTER = "X-NGT-ON-BOOT-REGISTER";
    /**
     * The constant's name and its value differ, so search for the value string when tracing this
     * header on the wire.
     */
    public static final String X_RECARGA_REDO_LOGIN = "X-PROTECTION-REQUIRED";
    public static final String X_NGT_PULL_FILTER = "pull_filter";
    public static final String X_APPLICATION_ID = "X-APPLICATION-ID";

    /**
     * JSESSIONID is a cookie name rather than a header name, while Set-Cookie is the response
     * header that carries cookies.
     */
    public static final String J_SESSION_ID = "JSESSIONID";
    public static final String SET_COOKIE = "Set-Cookie";
}
