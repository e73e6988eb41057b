package br.com.bellalio.minhaoi.util;

/**
 * Constants classes for all the preferences used about user session
 */
public class MOIPrefersConst
{
    /**
     * The stored key is this string value, so changing it loses previously saved values.
     */
    public static final String MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE = "PREFS_MOI_TOUCH_ID_TIMES_CHECKED_SHOW_ASSOCIATE";
}
