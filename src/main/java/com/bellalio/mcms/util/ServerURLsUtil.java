/*
 * Central place for the MCMS server base URL, the login URL built from it, the names of the custom
 * HTTP headers and a shared map of default request headers. The base URL is read from UrlConst on
 * each call with the given Context. The default header map is filled once, when the class is first
 * loaded.
 */
package com.bellalio.mcms.util;

import android.content.Context;

import br.com.bellalio.oi.shared.url.UrlConst;

import java.util.HashMap;
import java.util.Map;

public class ServerURLsUtil {

    public static final String HEADER_X_MC_ACCESS_TOKEN = "X-MC-ACCESS-TOKEN";
    public static final String HEADER_X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    public static final String HEADER_X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
    public static final String HEADER_X_MIP_CHALLENGE = "X-MIP-Challenge";
    public static final String HEADER_X_MIP_NETWORK_TYPE = "X-MIP-NETWORK-TYPE";
    public static final String HEADER_X_MIP_CHANNEL = "X-MIP-CHANNEL";
    public static final String HEADER_X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
    public static final String HEADER_X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
    public static final String HEADER_X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
    public static final String HEADER_X_MIP_DEVICE_ID = "X-MIP-DEVICE-ID";



    public static final String MOP_FROM_MINHA_OI = "MOP_FROM_MINHA_OI";

    public static String getHttpsServer(Context context){
        return UrlConst.getMcmsUrl(context);
    }

    public static String getLoginUrl(Context context, String msisdn){
        // The login URL is the base URL plus "/home/" plus the msisdn as given, with no encoding;
        // for base B and msisdn 999 the result is B + "/home/999".
        return getHttpsServer(context) + "/home/" + msisdn;
    }

    /**
     * One map shared by every caller. Its contents come only from the static block below, which
     * runs once per class load.
     */
    public static final Map<String,String> defaultHeaders = new HashMap<String, String>();
    static {
        defaultHeaders.put("Accept", "*");
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put(HEADER_X_MIP_APP_VERSION, "1");
        defaultHeaders.put(HEADER_X_MIP_APP_VERSION_ID, "1");
        defaultHeaders.put(HEADER_X_MIP_DEVICE_ID, "1");
        // The access token is read once, during class initialization. Any later change to what
        // getMcmsAccessToken returns does not reach this map.
        defaultHeaders.put(HEADER_X_MIP_TOKEN, UrlConst.getMcmsAccessToken());
    }

}
