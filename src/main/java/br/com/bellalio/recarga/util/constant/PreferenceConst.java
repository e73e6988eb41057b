/*
 * Key names for stored preferences; the class is final and holds only string constants.
 */
package br.com.bellalio.recarga.util.constant;

public final class PreferenceConst {

    public static final String MSISDN = "PREFERENCE_MSISDN";

    public static final String HAS_UPDATES = "PREFERENCE_HAS_UPDATE";

    public static final String COOKIES = "PREFERENCE_COOKIES";

    public static final String CUSTOMER = "PREFERENCE_CUSTOMER";

    public static final String HOME = "PREFERENCE_HOME";

    public static final String CONFIGURATION = "PREFERENCE_CONFIGURATION";

    /**
     * Resolves to the same key as HEADER_AUTHORIZATION, so writing through either constant
     * overwrites the value read by the other.
     */
    public static final String MOP_HEADER_AUTHORIZATION = "PREFERENCE_HEADER_AUTHORIZATION";
    public static final String INTEGRATED_LOGIN_APP_ID = "LOGIN_INTEGRADO_APP_ID";

    public static final String HEADER_AUTHORIZATION = "PREFERENCE_HEADER_AUTHORIZATION";

    public static final String MOP_MSISDN = "MOP_MSISDN";

    public static final String NOTIFICATION_USER_KEY = "NOTIFICATION_USERKEY";

    public static final String IF_MODIFIED_SINCE = "IF_MODIFIED_SINCE";
    /**
     * "JSESSIONID" is the standard servlet session cookie name, matching what a Java web server
     * sends.
     */
    public static final String HEADER_J_SESSION_ID = "JSESSIONID";

}
