/*
 * String constants that serve as shared keys. Each value is the literal key string, so code that
 * stores a value and code that reads it must use the same constant to match; retyping a value by
 * hand would break the match.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

public class ArgumentConst {

    public final static String MESSAGE = "ARGS_MESSAGE";
    public final static String CREDIT_CARD = "ARGS_CREDIT_CARD";
    public final static String NEW_CREDIT_CARD = "ARGS_NEW_CREDIT_CARD";
    public final static String REQUEST_AUTH_URL = "ARGS_REQUEST_AUTH_URL";
    public final static String RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";
    public final static String MSISDN = "ARGS_MSISDN";
    public final static String START_FOR_RESULT = "ARGS_START_FOR_RESULT";

    /**
     * From here on, a constant's value equals its own name instead of taking the ARGS_ prefix,
     * except the two notification keys, whose values start with AGS_.
     */
    public final static String HOME_OBJ = "HOME_OBJ";

    public final static String NOTIFICATION_TITLE = "AGS_NOTIFICATION_TITLE";
    public final static String NOTIFICATION_MESSAGE = "AGS_NOTIFICATION_MESSAGE";

    public final static String USE_HEADER_ENRICHMENT = "USE_HEADER_ENRICHMENT";

    public final static String RECHARGE_HE_MSIDN = "RECHARGE_HE_MSIDN";

    public final static String SCHEDULED_RECHARGE = "SCHEDULED_RECHARGE";
}
