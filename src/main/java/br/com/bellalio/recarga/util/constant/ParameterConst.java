/*
 * String names of configuration parameters, plus two default day values kept as strings.
 */
package br.com.bellalio.recarga.util.constant;

public class ParameterConst {

    public static final String CREATE_SCHEDULE_FROM_MENU = "CREATE_SCHEDULE_FROM_MENU";

    /**
     * The value does not match the constant's name, so a lookup by the literal text
     * "CREATE_SCHEDULE_FROM_RECHARGE" would not find this entry.
     */
    public static final String CREATE_SCHEDULE_FROM_RECHARGE = "COULD_DO_RECHARGE_FOR_OTHERS";

    public static final String RECHARGE_FOR_OTHERS = "RECHARGE_FOR_OTHERS";

    public static final String SCHEDULED_RECHARGE_MIN_DAY = "SCHEDULED_RECHARGE_MIN_DAY";

    /**
     * The default is a String, not an int, so it must be parsed before use in day comparisons; it
     * pairs with the key above.
     */
    public static final String DEFAULT_SCHEDULED_RECHARGE_MIN_DAY = "1";

    public static final String SCHEDULED_RECHARGE_MAX_DAY = "SCHEDULED_RECHARGE_MAX_DAY";

    /**
     * Same as the minimum default: string "28", parsed before use, paired with the maximum-day
     * key.
     */
    public static final String DEFAULT_SCHEDULED_RECHARGE_MAX_DAY = "28";

    public static final String BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_MENU = "BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_MENU";

    public static final String BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_RECHARGE = "BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_RECHARGE";

    public static final String BLOCKED_DDDS_FOR_RECHARGE_FOR_OTHERS = "BLOCKED_DDDS_FOR_RECHARGE_FOR_OTHERS";

    public static final String BLOCKED_DDD_MESSAGE = "BLOCKED_DDD_MESSAGE";

    public static final String BLOCKED_DDD_BUTTON_LABEL = "BLOCKED_DDD_BUTTON_LABEL";

    public static final String BLOCKED_DDD_BUTTON_LINK = "BLOCKED_DDD_BUTTON_LINK";

    public static final String APP_BLOCKED_DDDS = "APP_BLOCKED_DDDS";

}
