/*
 * String constants that serve as argument keys; each value is the literal key text that readers
 * and writers must share.
 */
package br.com.bellalio.recarga.util.constant;

public class ArgumentConst {

    public static final String MESSAGE = "ARGS_MESSAGE";

    /**
     * The value is spelled with an AGS_ prefix, so code must go through this constant rather than
     * retyping the key.
     */
    public static final String NOTIFICATION_TITLE = "AGS_NOTIFICATION_TITLE";

    public static final String NOTIFICATION_MESSAGE = "AGS_NOTIFICATION_MESSAGE";

    public static final String REQUEST_AUTH_URL = "ARGS_REQUEST_AUTH_URL";

    public static final String START_FOR_RESULT = "ARGS_START_FOR_RESULT";

    /**
     * Unlike most keys here, this value and the next carry no ARGS_ prefix.
     */
    public static final String USE_HEADER_ENRICHMENT = "USE_HEADER_ENRICHMENT";

    public static final String SCHEDULED_RECHARGE = "SCHEDULED_RECHARGE";

    public static final String RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";

    public static final String CREDIT_CARD = "ARGS_CREDIT_CARD";

    public static final String NEW_CREDIT_CARD = "ARGS_NEW_CREDIT_CARD";

    public static final String MSISDN = "ARGS_MSISDN";

}
