/*
 * Holds the header names used across the network code as String constants, in a class that can't
 * be instantiated. RestInterceptor writes most of them and masks several in its log,
 * JSessionIdInterceptor sends the stored session value, and RestCallback reads Set-Cookie after a
 * successful response.
 */
package br.com.bellalio.recarga.network;

/**
 * Class para padronizar {@linkplain RestHeader headers}
 * que serão acessados
 * no client/server durante a execução de serviços.
 */
@SuppressWarnings({"SameParameterValue", "unused"})
public class RestHeader {
    public static final String ACCEPT = "Accept";
    public static final String X_APPLICATION_ID = "X-APPLICATION-ID";
    public static final String X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
    public static final String X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    public static final String X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
    public static final String X_MIP_DEVICE_ID = "X-MIP-DEVICE-ID";
    public static final String X_MIP_DEVICE_INFOS = "X-MIP-DEVICE-INFOS";
    public static final String X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
    public static final String X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
    public static final String X_MIP_CHALLENGE = "X-MIP-Challenge";
    public static final String X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
    public static final String X_MIP_CHANNEL = "X-MIP-CHANNEL";
    public static final String DISPLAY_METRICS_DENSITY = "DISPLAY-METRICS-DENSITY";
    public static final String X_NGT_ON_BOOT_REGISTER = "X-NGT-ON-BOOT-REGISTER";
    // Serves both as the Preferences key for the stored session value and as the header name
    // JSessionIdInterceptor sends it under.
    public static final String J_SESSION_ID = "JSESSIONID";
    // RestCallback.beforeSuccess reads this response header and saves its whole value under
    // J_SESSION_ID.
    public static final String SET_COOKIE = "Set-Cookie";
    public static final String X_RECARGA_REDO_LOGIN = "X-PROTECTION-REQUIRED";

    /** Impede a instanciação
     *
     */
    private RestHeader() {
        // Throwing stops even reflective calls from creating an instance.
        throw new UnsupportedOperationException();
    }
}
