/*
 * Builds the app's REST endpoint URLs and holds the HTTP header names and default header maps for
 * requests. Most URLs are the UrlConst base host plus the REST context plus a fixed path. The
 * service endpoints use the separate MCMS base, and the online account URL comes from UrlConst
 * unchanged. Every builder takes a Context, but only the MCMS-based ones use it.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;

import br.com.bellalio.oi.shared.url.UrlConst;

import java.util.HashMap;
import java.util.Map;

public class ServerURLsUtil {

    /**
     * Header names; in this class only the access token, channel and standard headers get values,
     * in the default maps below.
     */
    public static final String HEADER_X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
    public static final String HEADER_X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    public static final String HEADER_X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
    public static final String HEADER_X_MIP_CHANNEL = "X-MIP-CHANNEL";
    public static final String HEADER_X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
    public static final String HEADER_X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
    public static final String HEADER_X_MIP_DEVICE_ID = "X-MIP-DEVICE-ID";
    public static final String HEADER_X_MIP_USERNAME = "X-MIP-USERNAME";
    public static final String HEADER_X_MIP_PASSWORD = "X-MIP-PASSWORD";
    public static final String HEADER_X_MIP_CHALLENGE_CAPTCHA  = "X-MIP-Challenge";
    public static final String HEADER_X_MIP_MSISDN  = "X-MIP-MSISDN";
    public static final String HEADER_X_MIP_LOGIN_TYPE = "X-MIP-MINHA-OI-LOGIN-TYPE";

    public static final String HEADER_X_MIP_CHANNEL_RECHARGE_CHANNEL = "MINHAOIANDROID";
    public static final String HEADER_X_MIP_CHANNEL_RECHARGE_TOKEN = "RECHARGE_TOKEN_PLACEHOLDER";

    /**
     * Headers of the legacy HTTP layer. Shared mutable maps filled once at class load; the
     * access tokens are read at that moment.
     */
    public static final Map<String, String> defaultHeaders = new HashMap<String, String>();
    /**
     * Headers for calls to the MCMS base: any response type is accepted, a JSON body is declared,
     * and the MCMS access token is included.
     */
    public static final Map<String, String> defaultMcmsHeaders = new HashMap<String, String>();

    static {
        defaultHeaders.put("Accept", "application/json");
        defaultHeaders.put(HEADER_X_MIP_CHANNEL, "ANDROID");
        defaultHeaders.put("Accept-Language", "pt-BR");
        defaultHeaders.put(HEADER_X_MIP_TOKEN, UrlConst.getMinhaOiAccessToken());

        defaultMcmsHeaders.put("Accept", "*");
        defaultMcmsHeaders.put("Content-Type", "application/json");
        defaultMcmsHeaders.put(HEADER_X_MIP_TOKEN, UrlConst.getMcmsAccessToken());
    }

    /**
     * The app's own host plus the REST context ("/rest"), for the current server type.
     */
    public static String getServer(Context context) {
        return UrlConst.getMinhaOiUrl() + UrlConst.MINHA_OI_CONTEXT;
    }

    /**
     * Returns the same base as getServer; no separate HTTPS variant is built.
     */
    public static String getHttpsServer(Context context) {
        return getServer(context);
    }

    /**
     * Example: with base B, the config URL is B + "/minhaoi/6/config".
     */
    public static String getConfigURL(Context context) {
        return getServer(context) + "/minhaoi/6/config";
    }

    public static String getHomeURL(Context context) {
        return getServer(context) + "/minhaoi/home";
    }

    public static String getBillingsURL(Context context) {
        return getServer(context) + "/minhaoi/billings";
    }

    public static String getRechargeURL(Context context) {
        return getServer(context) + "/minhaoi/recharge";
    }

    public static String getHelpURL(Context context) {
        return getServer(context) + "/minhaoi/help";
    }

    /**
     * Uses the MCMS base, not getServer, as does getServiceURL.
     */
    public static String getServiceHomeURL(Context context) {
        return UrlConst.getMcmsUrl(context) + "/home";
    }

    public static String getServiceURL(Context context) {
        return UrlConst.getMcmsUrl(context) + "/services";
    }

    /**
     * Ids are concatenated as given, without URL encoding, so callers pass path-safe values; e.g.
     * productId "123" gives base + "/product/123/detail/showchangeduedate".
     */
    public static String getDueDateURL(Context context, String productId) {
        return getServer(context) + "/product/" + productId + "/detail/showchangeduedate";
    }

    public static String getNewDueDateURL(Context context, String productId) {
        return getServer(context) + "/product/" + productId + "/detail/changeduedate";
    }

    /**
     * The trailing slash after the guid is part of the path.
     */
    public static String getUnlockTvURL(Context context, String guid) {
        return getServer(context) + "/tv/unlock/" + guid + "/";
    }

    public static String getSignalImprovementURL(Context context, String guid) {
        return getServer(context) + "/tv/improvementsignal/" + guid + "/";
    }

    public static String getAutomaticDebitURL(Context context) {
        return getServer(context) + "/minhaoi/automaticdebit";
    }

    public static String getOnlineBillingProductListUrl(Context context) {
        return getServer(context) + "/onlinebilling/products";
    }

    public static String getOnlineBillingProductRequestUrl(Context context) {
        return getServer(context) + "/onlinebilling/join";
    }

    public static String getDeleteOnlineBillingRequestUrl(Context context) {
        return getServer(context) + "/onlinebilling/leave";
    }

    /**
     * Not built on getServer; the full URL comes from UrlConst as is.
     */
    public static String getOnlineAccountURL(Context context) {
        return UrlConst.getOnlineBillingListUrl();
    }

    /**
     * Example: categoryId "abc" and waspId 7 give base + "/promotion/abc/7/sign".
     */
    public static String getSignPromotionURL(Context context, String categoryId, int waspId) {
        return getServer(context) + "/promotion/" + categoryId + "/" + waspId + "/sign";
    }
}
