package br.com.bellalio.minhaoi.util;

/**
 * Different targets' native schemas wrt to the push notification "target" field
 * which handle certain actions inside the app
 */
public class NotificationTargetsConstants {
    public static String GENERIC_URI_PREFIX = "https://";
    public static String WEBVIEW_URI_PREFIX = "webview://";
    /**
     * These fields are static but not final. Each composed URI copies the prefix once at class
     * initialization, so a later change to NATIVE_URI_PREFIX does not reach them.
     */
    public static String NATIVE_URI_PREFIX = "native://";
    public static String MOI_BILLINGS_URI = NATIVE_URI_PREFIX + "moi/billings";
    public static String MOI_PRODUCTS_URI = NATIVE_URI_PREFIX + "moi/products";
    public static String MOI_ONLINE_BILLINGS_URI = NATIVE_URI_PREFIX + "contaonline";
    public static String MOI_RECHARGE_URI = NATIVE_URI_PREFIX + "moi/recharge";
    public static String MOI_PACKAGES_URI = NATIVE_URI_PREFIX + "moi/packages";
    public static String MOI_AUTOMATIC_DEBIT_URI = NATIVE_URI_PREFIX + "automaticdebit";
    public static String MOP_CHANGE_OFFER_URI = NATIVE_URI_PREFIX + "mop/offer/change";
    /**
     * This value begins with all of MOP_CHANGE_OFFER_URI, so a prefix test against that URI also
     * matches this one.
     */
    public static String CHANGE_OFFER_CONTROL_URI = NATIVE_URI_PREFIX + "mop/offer/change/control";
    public static String MOP_RECHARGE_URI = NATIVE_URI_PREFIX + "mop/recharge";
    public static String MOP_PACKAGES_URI = NATIVE_URI_PREFIX + "mop/packages";
    public static String MOP_EXCHANGE_URI = NATIVE_URI_PREFIX + "mop/exchange";
}
