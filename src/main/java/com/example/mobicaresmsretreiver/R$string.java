/*
 * Holds int constants used as identifiers for string resources. Each is static final with a
 * constant initializer, so the Java compiler copies its value into any code that reads it, and
 * changing a value here does not affect callers that are already compiled.
 */
package com.example.mobicaresmsretreiver;

public final class R$string {

    /**
     * Shares its name with the resource the SMS receiver passes to onRetrieveError when no code is
     * found, but the receiver reads that value through a different R class, not this one.
     */
    public static final int code_not_found = 2132017613;
    public static final int app_name = 2132017475;

    /**
     * The common_google_play_services, common_open_on_phone and common_signin entries form one
     * consecutive run, each value one greater than the last, from 2132017639 to 2132017656.
     */
    public static final int common_google_play_services_enable_button = 2132017639;
    public static final int common_google_play_services_enable_text = 2132017640;
    public static final int common_google_play_services_enable_title = 2132017641;
    public static final int common_google_play_services_install_button = 2132017642;
    public static final int common_google_play_services_install_text = 2132017643;
    public static final int common_google_play_services_install_title = 2132017644;
    public static final int common_google_play_services_notification_channel_name = 2132017645;
    public static final int common_google_play_services_notification_ticker = 2132017646;
    public static final int common_google_play_services_unknown_issue = 2132017647;
    public static final int common_google_play_services_unsupported_text = 2132017648;
    public static final int common_google_play_services_update_button = 2132017649;
    public static final int common_google_play_services_update_text = 2132017650;
    public static final int common_google_play_services_update_title = 2132017651;
    public static final int common_google_play_services_updating_text = 2132017652;
    public static final int common_google_play_services_wear_update_text = 2132017653;
    public static final int common_open_on_phone = 2132017654;
    public static final int common_signin_button_text = 2132017655;
    public static final int common_signin_button_text_long = 2132017656;
    /**
     * Lies outside that run, so the values do not follow their order in this class.
     */
    public static final int status_bar_notification_info_overflow = 2132018636;
}
