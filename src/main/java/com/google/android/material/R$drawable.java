/*
 * Maps drawable resource names to the integer IDs that Android resource APIs accept, using nothing
 * but public static final int constants. Callers read a field such as abc_btn_check_material and
 * pass its value to a lookup that takes a drawable ID; the class itself has no state, no methods
 * and no call order. Every field is a compile-time constant, so javac copies its value into each
 * class that reads it, and an edited number here reaches only callers that are recompiled. The
 * values have to agree with the resource table built alongside the app, since a constant carries
 * no link to the file it names.
 */
package com.google.android.material;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but no instance is needed because every member is static.
 */
public final class R$drawable {
  /**
   * The first field holds 2131230771, and the abc_ fields that follow climb by exactly one each up
   * to abc_vector_test at 2131230849, so 79 consecutive IDs cover this block and an off-by-one
   * value still names another drawable in this list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;

  public static final int abc_action_bar_item_background_material = 2131230772;

  public static final int abc_btn_borderless_material = 2131230773;

  public static final int abc_btn_check_material = 2131230774;

  public static final int abc_btn_check_material_anim = 2131230775;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;

  public static final int abc_btn_colored_material = 2131230778;

  public static final int abc_btn_default_mtrl_shape = 2131230779;

  public static final int abc_btn_radio_material = 2131230780;

  public static final int abc_btn_radio_material_anim = 2131230781;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;

  public static final int abc_cab_background_internal_bg = 2131230786;

  public static final int abc_cab_background_top_material = 2131230787;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230788;

  public static final int abc_control_background_material = 2131230789;

  public static final int abc_dialog_material_background = 2131230790;

  public static final int abc_edit_text_material = 2131230791;

  public static final int abc_ic_ab_back_material = 2131230792;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;

  public static final int abc_ic_clear_material = 2131230794;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;

  public static final int abc_ic_go_search_api_material = 2131230796;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;

  public static final int abc_ic_menu_overflow_material = 2131230799;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;

  public static final int abc_ic_search_api_material = 2131230803;

  public static final int abc_ic_voice_search_api_material = 2131230804;

  public static final int abc_item_background_holo_dark = 2131230805;

  public static final int abc_item_background_holo_light = 2131230806;

  public static final int abc_list_divider_material = 2131230807;

  public static final int abc_list_divider_mtrl_alpha = 2131230808;

  public static final int abc_list_focused_holo = 2131230809;

  public static final int abc_list_longpressed_holo = 2131230810;

  public static final int abc_list_pressed_holo_dark = 2131230811;

  public static final int abc_list_pressed_holo_light = 2131230812;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230813;

  public static final int abc_list_selector_background_transition_holo_light = 2131230814;

  public static final int abc_list_selector_disabled_holo_dark = 2131230815;

  public static final int abc_list_selector_disabled_holo_light = 2131230816;

  public static final int abc_list_selector_holo_dark = 2131230817;

  public static final int abc_list_selector_holo_light = 2131230818;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;

  public static final int abc_popup_background_mtrl_mult = 2131230820;

  public static final int abc_ratingbar_indicator_material = 2131230821;

  public static final int abc_ratingbar_material = 2131230822;

  public static final int abc_ratingbar_small_material = 2131230823;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230828;

  public static final int abc_seekbar_thumb_material = 2131230829;

  public static final int abc_seekbar_tick_mark_material = 2131230830;

  public static final int abc_seekbar_track_material = 2131230831;

  public static final int abc_spinner_mtrl_am_alpha = 2131230832;

  public static final int abc_spinner_textfield_background_material = 2131230833;

  public static final int abc_star_black_48dp = 2131230834;

  public static final int abc_star_half_black_48dp = 2131230835;

  public static final int abc_switch_thumb_material = 2131230836;

  public static final int abc_switch_track_mtrl_alpha = 2131230837;

  public static final int abc_tab_indicator_material = 2131230838;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230839;

  public static final int abc_text_cursor_material = 2131230840;

  public static final int abc_text_select_handle_left_mtrl = 2131230841;

  public static final int abc_text_select_handle_middle_mtrl = 2131230842;

  public static final int abc_text_select_handle_right_mtrl = 2131230843;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230844;

  public static final int abc_textfield_default_mtrl_alpha = 2131230845;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;

  public static final int abc_textfield_search_material = 2131230848;

  /**
   * No field in this class holds 2131230850, so the next field, avd_hide_password, starts at
   * 2131230851.
   */
  public static final int abc_vector_test = 2131230849;

  public static final int avd_hide_password = 2131230851;

  public static final int avd_show_password = 2131230852;

  /**
   * The eight btn_ fields take 2131230857 through 2131230864 in steps of one; no field here holds
   * any of 2131230853 to 2131230856, the values between this block and the previous one.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230857;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230858;

  public static final int btn_checkbox_unchecked_mtrl = 2131230859;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230860;

  public static final int btn_radio_off_mtrl = 2131230861;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230862;

  public static final int btn_radio_on_mtrl = 2131230863;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230864;

  /**
   * The values jump to 2131230910, and the five design_ fields run without a gap to 2131230914.
   */
  public static final int design_fab_background = 2131230910;

  public static final int design_ic_visibility = 2131230911;

  public static final int design_ic_visibility_off = 2131230912;

  public static final int design_password_eye = 2131230913;

  public static final int design_snackbar_background = 2131230914;

  /**
   * From here the ic_ icons are sparse: 2131230949, then 2131230970 and 2131230971, then
   * 2131230986 and 2131231010, so nothing about an ID can be inferred from its neighbour in this
   * stretch.
   */
  public static final int ic_arrow_back_black_24 = 2131230949;

  public static final int ic_clear_black_24 = 2131230970;

  public static final int ic_clock_black_24dp = 2131230971;

  public static final int ic_keyboard_black_24dp = 2131230986;

  public static final int ic_search_black_24 = 2131231010;

  public static final int material_ic_calendar_black_24dp = 2131231065;

  /**
   * This field is declared before material_ic_clear_black_24dp yet holds the higher value
   * (2131231067 against 2131231066), so field order in this class is not numeric order and a value
   * has to be looked up by number, not by position.
   */
  public static final int material_ic_edit_black_24dp = 2131231067;

  public static final int material_ic_clear_black_24dp = 2131231066;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231068;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231069;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231070;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231071;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231072;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231073;

  /**
   * mtrl_dropdown_arrow, mtrl_ic_arrow_drop_down and mtrl_ic_arrow_drop_up take 2131231176 to
   * 2131231178, while 2131231175 just below belongs to mtrl_dialog_background, declared much
   * later.
   */
  public static final int mtrl_dropdown_arrow = 2131231176;

  public static final int mtrl_ic_arrow_drop_down = 2131231177;

  public static final int mtrl_ic_arrow_drop_up = 2131231178;

  public static final int mtrl_popupmenu_background_overlay = 2131231187;

  /**
   * The switch thumb IDs in this run, 2131231191, 2131231194, 2131231196 and 2131231197, leave
   * holes that fields further down fill: 2131231192, 2131231193 and 2131231195 go to the pressed
   * and unchecked thumbs. The switch group as a whole spans 2131231188 to 2131231199 across two
   * places in the class.
   */
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231191;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231194;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231196;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231197;

  public static final int mtrl_switch_track = 2131231198;

  /**
   * The twelve notification fields run from 2131231203 to 2131231214 without a gap, and they are
   * the last rising run before the values drop back.
   */
  public static final int notification_action_background = 2131231203;

  public static final int notification_bg = 2131231204;

  public static final int notification_bg_low = 2131231205;

  public static final int notification_bg_low_normal = 2131231206;

  public static final int notification_bg_low_pressed = 2131231207;

  public static final int notification_bg_normal = 2131231208;

  public static final int notification_bg_normal_pressed = 2131231209;

  public static final int notification_icon_background = 2131231210;

  public static final int notification_template_icon_bg = 2131231211;

  public static final int notification_template_icon_low_bg = 2131231212;

  public static final int notification_tile_bg = 2131231213;

  public static final int notify_panel_notification_icon_bg = 2131231214;

  /**
   * The values fall back here from 2131231214 to 2131230993. The fields in this second half
   * interleave with the first half by value: for example, 2131230993 to 2131230995 sit between
   * ic_keyboard_black_24dp at 2131230986 and ic_search_black_24 at 2131231010.
   */
  public static final int ic_m3_chip_check = 2131230993;

  public static final int ic_m3_chip_checked_circle = 2131230994;

  public static final int ic_m3_chip_close = 2131230995;

  public static final int ic_mtrl_checked_circle = 2131231000;

  public static final int ic_mtrl_chip_checked_black = 2131231001;

  public static final int ic_mtrl_chip_checked_circle = 2131231002;

  public static final int ic_mtrl_chip_close_circle = 2131231003;

  /**
   * The m3_ fields run from 2131231053 to 2131231063, and material_cursor_drawable takes
   * 2131231064. That meets material_ic_calendar_black_24dp at 2131231065 from the first half, so
   * together the two halves fill 2131231053 to 2131231073 without a hole.
   */
  public static final int m3_appbar_background = 2131231053;

  public static final int m3_avd_hide_password = 2131231054;

  public static final int m3_avd_show_password = 2131231055;

  public static final int m3_password_eye = 2131231056;

  public static final int m3_popupmenu_background_overlay = 2131231057;

  public static final int m3_radiobutton_ripple = 2131231058;

  public static final int m3_selection_control_ripple = 2131231059;

  public static final int m3_tabs_background = 2131231060;

  public static final int m3_tabs_line_indicator = 2131231061;

  public static final int m3_tabs_rounded_line_indicator = 2131231062;

  public static final int m3_tabs_transparent_background = 2131231063;

  public static final int material_cursor_drawable = 2131231064;

  /**
   * mtrl_bottomsheet_drag_handle at 2131231164 opens a run that ends at mtrl_dialog_background at
   * 2131231175. Together with the first half's dropdown arrows, popup overlay, switch and
   * notification fields, every value from 2131231164 to 2131231214 belongs to some field, except
   * 2131231202.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231164;

  public static final int mtrl_checkbox_button = 2131231165;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231166;

  public static final int mtrl_checkbox_button_icon = 2131231167;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231168;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231169;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231170;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231171;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231172;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231173;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231174;

  public static final int mtrl_dialog_background = 2131231175;

  public static final int mtrl_ic_cancel = 2131231179;

  public static final int mtrl_ic_check_mark = 2131231180;

  public static final int mtrl_ic_checkbox_checked = 2131231181;

  public static final int mtrl_ic_checkbox_unchecked = 2131231182;

  public static final int mtrl_ic_error = 2131231183;

  public static final int mtrl_ic_indeterminate = 2131231184;

  public static final int mtrl_navigation_bar_item_background = 2131231185;

  public static final int mtrl_popupmenu_background = 2131231186;

  /**
   * mtrl_switch_thumb at 2131231188 is the lowest switch ID. The three fields after it fill
   * 2131231189, 2131231190, 2131231192 and 2131231193 around the first half's 2131231191.
   */
  public static final int mtrl_switch_thumb = 2131231188;

  public static final int mtrl_switch_thumb_checked = 2131231189;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231190;

  public static final int mtrl_switch_thumb_pressed = 2131231192;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231193;

  public static final int mtrl_switch_thumb_unchecked = 2131231195;

  public static final int mtrl_switch_track_decoration = 2131231199;

  public static final int mtrl_tabs_default_indicator = 2131231200;

  public static final int navigation_empty_icon = 2131231201;

  /**
   * test_level_drawable at 2131231243 stands apart, with no field here for any of the 28 values
   * between 2131231214 and it.
   */
  public static final int test_level_drawable = 2131231243;

  public static final int tooltip_frame_dark = 2131231252;

  /**
   * The two tooltip frames close the class at 2131231252 and 2131231253, the highest values here.
   * No two fields in the class share a value, so each ID maps back to exactly one name.
   */
  public static final int tooltip_frame_light = 2131231253;
}
