/*
 * Collects string constants used as keys. MOIQuickAccessHelper passes the two quick-access keys to
 * Hawk.
 */
package br.com.bellalio.minhaoi.util

object PreferenceConst {
    /**
     * JSESSIONID is the session cookie name used by Java servlet containers.
     */
    const val HEADER_J_SESSION_ID = "JSESSIONID"
    const val IF_MODIFIED_SINCE = "IF_MODIFIED_SINCE"
    const val MSISDN = "PREFERENCE_MSISDN"
    const val MOP_MSISDN = "MOP_MSISDN"
    const val COOKIES = "PREFERENCE_COOKIES"
    const val CONFIGURATION = "PREFERENCE_CONFIGURATION"
    const val HOME = "PREFERENCE_HOME"
    const val CUSTOMER = "PREFERENCE_CUSTOMER"
    const val HAS_UPDATES = "PREFERENCE_HAS_UPDATE"
    const val NOTIFICATION_USER_KEY = "NOTIFICATION_USERKEY"
    const val MOP_PRODUCT_NAME = "MOP_PRODUCT_NAME"
    const val MOP_HEADER_AUTHORIZATION = "PREFERENCE_HEADER_AUTHORIZATION"
    const val MOP_FORCE_REFRESH_HOME = "MOP_FORCE_REFRESH_HOME"
    const val MOP_BARCODE_CONTROL_READ_WARNINGS = "MOP_BARCODE_CONTROL_READ_WARNINGS"
    /**
     * These two values are lowercase and hyphenated, unlike the uppercase keys around them, so
     * they must be matched exactly as written.
     */
    const val MOP_CONFIG_COUNTDOWN_TIMER = "countdown-timer-millis"
    const val MOP_CONFIG_COUNTDOWN_SHOW_BTN_TIMER = "countdown-showbtn-timer-millis"
    const val QUICK_ACCESS_USER_TOKEN = "QUICK_ACCESS_USER_TOKEN"
    const val INTEGRATED_LOGIN_APP_ID = "LOGIN_INTEGRADO_APP_ID"
    const val QUICK_ACCESS_CPF_REGISTERED = "QUICK_ACCESS_CPF_REGISTERED"
}
