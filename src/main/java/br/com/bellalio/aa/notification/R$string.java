/*
 * Holds int constants, one per named string entry, grouped by name prefix and sorted
 * alphabetically, with values that rise along with the names. The class is final and has no
 * methods or instance state, so it is only ever read through its static fields. Every field is
 * static final and set from a literal, which makes each one a compile-time constant that javac
 * copies into the code reading it. Changing a value here therefore has no effect on already
 * compiled callers until they are rebuilt as well.
 */
package br.com.bellalio.aa.notification;

/**
 * Nothing here creates instances or changes values at run time. The contract to keep is that each
 * number stays equal to the ID registered under the same name in the resources the app is built
 * with, because a lookup with a stale number returns some other entry or fails.
 */
public final class R$string {
    /**
     * The names from here to abc_toolbar_collapse_description form one dense run: 27 names take
     * 2132017171 through 2132017197 (2132017197 − 2132017171 + 1 = 27), so inside this run each
     * value is the previous one plus one.
     */
    public static final int abc_action_bar_home_description = 2132017171;
    public static final int abc_action_bar_up_description = 2132017172;
    public static final int abc_action_menu_overflow_description = 2132017173;
    public static final int abc_action_mode_done = 2132017174;
    public static final int abc_activity_chooser_view_see_all = 2132017175;
    public static final int abc_activitychooserview_choose_application = 2132017176;
    public static final int abc_capital_off = 2132017177;
    public static final int abc_capital_on = 2132017178;
    public static final int abc_menu_alt_shortcut_label = 2132017179;
    public static final int abc_menu_ctrl_shortcut_label = 2132017180;
    public static final int abc_menu_delete_shortcut_label = 2132017181;
    public static final int abc_menu_enter_shortcut_label = 2132017182;
    public static final int abc_menu_function_shortcut_label = 2132017183;
    public static final int abc_menu_meta_shortcut_label = 2132017184;
    public static final int abc_menu_shift_shortcut_label = 2132017185;
    public static final int abc_menu_space_shortcut_label = 2132017186;
    public static final int abc_menu_sym_shortcut_label = 2132017187;
    public static final int abc_prepend_shortcut_label = 2132017188;
    public static final int abc_search_hint = 2132017189;
    public static final int abc_searchview_description_clear = 2132017190;
    public static final int abc_searchview_description_query = 2132017191;
    public static final int abc_searchview_description_search = 2132017192;
    public static final int abc_searchview_description_submit = 2132017193;
    public static final int abc_searchview_description_voice = 2132017194;
    public static final int abc_shareactionprovider_share_with = 2132017195;
    public static final int abc_shareactionprovider_share_with_application = 2132017196;
    public static final int abc_toolbar_collapse_description = 2132017197;
    /**
     * After the dense run the numbering jumps from 2132017197 to 2132017478. Values are sorted but
     * not contiguous across the class, so code must never derive one ID from another by adding an
     * offset.
     */
    public static final int appbar_scrolling_view_behavior = 2132017478;
    /**
     * Even names that share a prefix can skip values: 2132017488 is followed by 2132017491 and
     * then 2132017495, so one prefix does not always cover a continuous range.
     */
    public static final int artemis_ads_notification_channel = 2132017486;
    public static final int artemis_ads_notification_channel_desc = 2132017487;
    public static final int artemis_ads_notification_channel_name = 2132017488;
    public static final int artemis_ads_prefs = 2132017491;
    public static final int artemis_base_url = 2132017495;
    public static final int artemis_config_url = 2132017496;
    public static final int artemis_ngt_base_url = 2132017497;
    public static final int artemis_sponsored_ads_notification_channel = 2132017498;
    public static final int artemis_sponsored_ads_notification_channel_desc = 2132017499;
    public static final int artemis_sponsored_ads_notification_channel_name = 2132017500;
    /**
     * The names from here to bottomsheet_drag_handle_content_description run from 2132017546 to
     * 2132017551 without gaps, six entries in all.
     */
    public static final int bottom_sheet_behavior = 2132017546;
    public static final int bottomsheet_action_collapse = 2132017547;
    public static final int bottomsheet_action_expand = 2132017548;
    public static final int bottomsheet_action_expand_halfway = 2132017549;
    public static final int bottomsheet_drag_handle_clicked = 2132017550;
    public static final int bottomsheet_drag_handle_content_description = 2132017551;
    /**
     * Seven consecutive values, 2132017553 through 2132017559, one for each call_notification_
     * name, then a gap of three before the character_counter_ names.
     */
    public static final int call_notification_answer_action = 2132017553;
    public static final int call_notification_answer_video_action = 2132017554;
    public static final int call_notification_decline_action = 2132017555;
    public static final int call_notification_hang_up_action = 2132017556;
    public static final int call_notification_incoming_text = 2132017557;
    public static final int call_notification_ongoing_text = 2132017558;
    public static final int call_notification_screening_text = 2132017559;
    /**
     * The three character_counter_ names take 2132017563 to 2132017565, after which the next value
     * is 2132017612, a jump of 47.
     */
    public static final int character_counter_content_description = 2132017563;
    public static final int character_counter_overflowed_content_description = 2132017564;
    public static final int character_counter_pattern = 2132017565;
    public static final int clear_text_end_icon_content_description = 2132017612;
    public static final int common_google_play_services_unknown_issue = 2132017647;
    /**
     * The single entries from here to item_view_role_description sit far apart (2132017783,
     * 2132017785, 2132017788, ... 2132017860), and sorted order still holds even where neighbors
     * differ by tens.
     */
    public static final int error_a11y_label = 2132017783;
    public static final int error_icon_content_description = 2132017785;
    public static final int exposed_dropdown_menu_content_description = 2132017788;
    public static final int fab_transformation_scrim_behavior = 2132017789;
    public static final int fab_transformation_sheet_behavior = 2132017790;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017838;
    public static final int icon_content_description = 2132017850;
    public static final int item_view_role_description = 2132017860;
    /**
     * The 15 m3_ names occupy 2132017873 through 2132017887, and the material_ names continue
     * straight on from 2132017888. Together the two prefixes form one unbroken run of 37 values
     * (2132017909 − 2132017873 + 1 = 37).
     */
    public static final int m3_ref_typeface_brand_medium = 2132017873;
    public static final int m3_ref_typeface_brand_regular = 2132017874;
    public static final int m3_ref_typeface_plain_medium = 2132017875;
    public static final int m3_ref_typeface_plain_regular = 2132017876;
    public static final int m3_sys_motion_easing_emphasized = 2132017877;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017878;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017879;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017880;
    public static final int m3_sys_motion_easing_legacy = 2132017881;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017882;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017883;
    public static final int m3_sys_motion_easing_linear = 2132017884;
    public static final int m3_sys_motion_easing_standard = 2132017885;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017886;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017887;
    /**
     * The 22 material_ names end at 2132017909 with
     * material_timepicker_text_input_mode_description; 2132017909 − 2132017888 + 1 = 22 confirms
     * there is no gap inside this group.
     */
    public static final int material_clock_display_divider = 2132017888;
    public static final int material_clock_toggle_content_description = 2132017889;
    public static final int material_hour_24h_suffix = 2132017890;
    public static final int material_hour_selection = 2132017891;
    public static final int material_hour_suffix = 2132017892;
    public static final int material_minute_selection = 2132017893;
    public static final int material_minute_suffix = 2132017894;
    public static final int material_motion_easing_accelerated = 2132017895;
    public static final int material_motion_easing_decelerated = 2132017896;
    public static final int material_motion_easing_emphasized = 2132017897;
    public static final int material_motion_easing_linear = 2132017898;
    public static final int material_motion_easing_standard = 2132017899;
    public static final int material_slider_range_end = 2132017900;
    public static final int material_slider_range_start = 2132017901;
    public static final int material_slider_value = 2132017902;
    public static final int material_timepicker_am = 2132017903;
    public static final int material_timepicker_clock_mode_description = 2132017904;
    public static final int material_timepicker_hour = 2132017905;
    public static final int material_timepicker_minute = 2132017906;
    public static final int material_timepicker_pm = 2132017907;
    public static final int material_timepicker_select_time = 2132017908;
    public static final int material_timepicker_text_input_mode_description = 2132017909;
    /**
     * The numbering jumps by 527 here, from 2132017909 to 2132018436. After that the mtrl_ names
     * fill 62 consecutive values, 2132018436 to 2132018497, the longest unbroken run in the class.
     */
    public static final int mtrl_badge_numberless_content_description = 2132018436;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132018437;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132018438;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018439;
    public static final int mtrl_checkbox_button_icon_path_name = 2132018440;
    public static final int mtrl_checkbox_button_path_checked = 2132018441;
    public static final int mtrl_checkbox_button_path_group_name = 2132018442;
    public static final int mtrl_checkbox_button_path_name = 2132018443;
    public static final int mtrl_checkbox_button_path_unchecked = 2132018444;
    public static final int mtrl_checkbox_state_description_checked = 2132018445;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132018446;
    public static final int mtrl_checkbox_state_description_unchecked = 2132018447;
    public static final int mtrl_chip_close_icon_content_description = 2132018448;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132018449;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132018450;
    public static final int mtrl_picker_a11y_next_month = 2132018451;
    public static final int mtrl_picker_a11y_prev_month = 2132018452;
    public static final int mtrl_picker_announce_current_range_selection = 2132018453;
    public static final int mtrl_picker_announce_current_selection = 2132018454;
    public static final int mtrl_picker_announce_current_selection_none = 2132018455;
    public static final int mtrl_picker_cancel = 2132018456;
    public static final int mtrl_picker_confirm = 2132018457;
    public static final int mtrl_picker_date_header_selected = 2132018458;
    public static final int mtrl_picker_date_header_title = 2132018459;
    public static final int mtrl_picker_date_header_unselected = 2132018460;
    public static final int mtrl_picker_day_of_week_column_header = 2132018461;
    public static final int mtrl_picker_end_date_description = 2132018462;
    public static final int mtrl_picker_invalid_format = 2132018463;
    public static final int mtrl_picker_invalid_format_example = 2132018464;
    public static final int mtrl_picker_invalid_format_use = 2132018465;
    public static final int mtrl_picker_invalid_range = 2132018466;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132018467;
    public static final int mtrl_picker_navigate_to_year_description = 2132018468;
    public static final int mtrl_picker_out_of_range = 2132018469;
    public static final int mtrl_picker_range_header_only_end_selected = 2132018470;
    public static final int mtrl_picker_range_header_only_start_selected = 2132018471;
    public static final int mtrl_picker_range_header_selected = 2132018472;
    public static final int mtrl_picker_range_header_title = 2132018473;
    public static final int mtrl_picker_range_header_unselected = 2132018474;
    public static final int mtrl_picker_save = 2132018475;
    public static final int mtrl_picker_start_date_description = 2132018476;
    public static final int mtrl_picker_text_input_date_hint = 2132018477;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132018478;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132018479;
    public static final int mtrl_picker_text_input_day_abbr = 2132018480;
    public static final int mtrl_picker_text_input_month_abbr = 2132018481;
    public static final int mtrl_picker_text_input_year_abbr = 2132018482;
    public static final int mtrl_picker_today_description = 2132018483;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018484;
    public static final int mtrl_picker_toggle_to_day_selection = 2132018485;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132018486;
    public static final int mtrl_picker_toggle_to_year_selection = 2132018487;
    public static final int mtrl_switch_thumb_group_name = 2132018488;
    public static final int mtrl_switch_thumb_path_checked = 2132018489;
    public static final int mtrl_switch_thumb_path_morphing = 2132018490;
    public static final int mtrl_switch_thumb_path_name = 2132018491;
    public static final int mtrl_switch_thumb_path_pressed = 2132018492;
    public static final int mtrl_switch_thumb_path_unchecked = 2132018493;
    public static final int mtrl_switch_track_decoration_path = 2132018494;
    public static final int mtrl_switch_track_path = 2132018495;
    public static final int mtrl_timepicker_cancel = 2132018496;
    public static final int mtrl_timepicker_confirm = 2132018497;
    /**
     * The password_ and path_ names take five consecutive values, 2132018524 through 2132018528,
     * and follow the mtrl_ run after a gap of 27.
     */
    public static final int password_toggle_content_description = 2132018524;
    public static final int path_password_eye = 2132018525;
    public static final int path_password_eye_mask_strike_through = 2132018526;
    public static final int path_password_eye_mask_visible = 2132018527;
    public static final int path_password_strike_through = 2132018528;
    /**
     * The last block runs from 2132018618 to 2132018636, with gaps after 2132018622 and after
     * 2132018630. Since values rise with the names, status_bar_notification_info_overflow holds
     * the largest value in the class.
     */
    public static final int sdk_name = 2132018618;
    public static final int search_menu_title = 2132018619;
    public static final int searchbar_scrolling_view_behavior = 2132018620;
    public static final int searchview_clear_text_content_description = 2132018621;
    public static final int searchview_navigation_content_description = 2132018622;
    public static final int side_sheet_accessibility_pane_title = 2132018629;
    public static final int side_sheet_behavior = 2132018630;
    public static final int status_bar_notification_info_overflow = 2132018636;
}
