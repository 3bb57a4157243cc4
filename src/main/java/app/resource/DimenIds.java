/*
 * Exposes named integer values as public static int fields of an abstract class that has no
 * methods, and other code reads them by name, as in DimenIds.lb_browse_padding_top. The fields are
 * not final, so they are not compile-time constants: each read fetches the field at run time, and
 * an assignment from any code changes the value seen by every later reader in the same class
 * loader. No two fields share a value, and every value from 2131165458 through 2131165695 is held
 * by exactly one field.
 */
package app.resource;

/**
 * Being abstract, it cannot be instantiated with new, and nothing here needs an instance. Because
 * the fields lack final, they cannot be used as case labels in a switch, which requires constant
 * expressions, and javac does not copy their values into calling code.
 */
public abstract class DimenIds {

  /**
   * This sits ahead of the sorted run it belongs to. 2131165501 lies between
   * lb_browse_rows_margin_start (2131165500) and lb_browse_section_header_text_size (2131165502),
   * which is why the declarations further down jump from 500 to 502.
   */
  public static int lb_browse_rows_margin_top = 2131165501;
  /**
   * This is also out of place: 2131165482 fills the hole between lb_browse_header_fading_length
   * (2131165481) and lb_browse_header_padding_end (2131165483), so a search by value that starts
   * at the third field misses it.
   */
  public static int lb_browse_header_height = 2131165482;

  /**
   * Seven consecutive values, 2131165291 to 2131165297, appear in declaration order. The next
   * field jumps to 2131165405, so no field in this class holds any of the 107 values from
   * 2131165298 through 2131165404.
   */
  public static int compat_button_inset_horizontal_material = 2131165291;
  public static int compat_button_inset_vertical_material = 2131165292;
  public static int compat_button_padding_horizontal_material = 2131165293;
  public static int compat_button_padding_vertical_material = 2131165294;
  public static int compat_control_corner_material = 2131165295;
  public static int compat_notification_large_icon_max_height = 2131165296;
  public static int compat_notification_large_icon_max_width = 2131165297;
  /**
   * This is a run of three, 2131165405 to 2131165407, followed by 37 unheld values before
   * item_touch_helper_max_drag_scroll_per_frame at 2131165445.
   */
  public static int fastscroll_default_thickness = 2131165405;
  public static int fastscroll_margin = 2131165406;
  public static int fastscroll_minimum_range = 2131165407;
  /**
   * Three more consecutive values, 2131165445 to 2131165447, follow the names alphabetically, so
   * swipe_escape_max_velocity (2131165446) comes before swipe_escape_velocity (2131165447) because
   * "max" sorts before "velocity".
   */
  public static int item_touch_helper_max_drag_scroll_per_frame = 2131165445;
  public static int item_touch_helper_swipe_escape_max_velocity = 2131165446;
  public static int item_touch_helper_swipe_escape_velocity = 2131165447;
  /**
   * The single unbroken range in this class starts here. From 2131165458 to
   * lb_vertical_grid_padding_bottom at 2131165695 there are 238 values and 238 fields, counting
   * the two declared at the top, so no value in between is free.
   */
  public static int lb_action_1_line_height = 2131165458;
  public static int lb_action_2_lines_height = 2131165459;
  public static int lb_action_button_corner_radius = 2131165460;
  public static int lb_action_icon_margin = 2131165461;
  public static int lb_action_padding_horizontal = 2131165462;
  public static int lb_action_text_size = 2131165463;
  public static int lb_action_with_icon_padding_end = 2131165464;
  public static int lb_action_with_icon_padding_start = 2131165465;
  public static int lb_basic_card_content_text_size = 2131165466;
  public static int lb_basic_card_info_badge_margin = 2131165467;
  public static int lb_basic_card_info_badge_size = 2131165468;
  public static int lb_basic_card_info_height = 2131165469;
  public static int lb_basic_card_info_height_no_content = 2131165470;

  /**
   * The blank line above does not start a new range: 2131165471 is one past
   * lb_basic_card_info_height_no_content (2131165470), and the run carries on without a break.
   */
  public static int lb_basic_card_info_padding_bottom = 2131165471;
  public static int lb_basic_card_info_padding_horizontal = 2131165472;
  public static int lb_basic_card_info_padding_top = 2131165473;
  public static int lb_basic_card_info_text_margin = 2131165474;
  public static int lb_basic_card_main_height = 2131165475;
  public static int lb_basic_card_main_width = 2131165476;
  public static int lb_basic_card_title_text_size = 2131165477;
  public static int lb_browse_expanded_row_no_hovercard_bottom_padding = 2131165478;
  public static int lb_browse_expanded_selected_row_top_padding = 2131165479;
  public static int lb_browse_header_description_text_size = 2131165480;
  public static int lb_browse_header_fading_length = 2131165481;
  /**
   * This goes from 2131165481 straight to 2131165483. The skipped 2131165482 belongs to
   * lb_browse_header_height near the top, whose name sorts between header_fading_length and this
   * one.
   */
  public static int lb_browse_header_padding_end = 2131165483;
  public static int lb_browse_header_select_duration = 2131165484;
  public static int lb_browse_header_select_scale = 2131165485;
  public static int lb_browse_header_text_size = 2131165486;
  /**
   * This comes after lb_browse_header_text_size because names are ordered character by character,
   * and the underscore in "header_" sorts before the "s" in "headers", giving 2131165486 and then
   * 2131165487.
   */
  public static int lb_browse_headers_vertical_spacing = 2131165487;
  public static int lb_browse_headers_width = 2131165488;
  public static int lb_browse_headers_z = 2131165489;
  public static int lb_browse_item_horizontal_spacing = 2131165490;
  public static int lb_browse_item_vertical_spacing = 2131165491;
  public static int lb_browse_padding_bottom = 2131165492;
  public static int lb_browse_padding_end = 2131165493;
  public static int lb_browse_padding_start = 2131165494;
  public static int lb_browse_padding_top = 2131165495;
  public static int lb_browse_row_hovercard_description_font_size = 2131165496;
  public static int lb_browse_row_hovercard_max_width = 2131165497;
  public static int lb_browse_row_hovercard_title_font_size = 2131165498;
  public static int lb_browse_rows_fading_edge = 2131165499;
  public static int lb_browse_rows_margin_start = 2131165500;

  /**
   * This jumps from 2131165500 to 2131165502. The value in between belongs to
   * lb_browse_rows_margin_top, declared at the top of the class.
   */
  public static int lb_browse_section_header_text_size = 2131165502;
  public static int lb_browse_selected_row_top_padding = 2131165503;
  public static int lb_browse_title_height = 2131165504;
  public static int lb_browse_title_icon_height = 2131165505;
  public static int lb_browse_title_icon_max_width = 2131165506;
  public static int lb_browse_title_text_size = 2131165507;
  public static int lb_control_button_diameter = 2131165508;
  public static int lb_control_button_height = 2131165509;
  public static int lb_control_button_secondary_diameter = 2131165510;
  public static int lb_control_button_secondary_height = 2131165511;
  public static int lb_control_button_text_size = 2131165512;
  public static int lb_control_icon_height = 2131165513;
  public static int lb_control_icon_width = 2131165514;
  public static int lb_details_cover_drawable_parallax_movement = 2131165515;
  public static int lb_details_description_body_line_spacing = 2131165516;
  public static int lb_details_description_body_text_size = 2131165517;
  public static int lb_details_description_subtitle_text_size = 2131165518;
  public static int lb_details_description_title_baseline = 2131165519;
  public static int lb_details_description_title_line_spacing = 2131165520;
  public static int lb_details_description_title_padding_adjust_bottom = 2131165521;
  public static int lb_details_description_title_padding_adjust_top = 2131165522;
  public static int lb_details_description_title_resized_text_size = 2131165523;
  public static int lb_details_description_title_text_size = 2131165524;
  public static int lb_details_description_under_subtitle_baseline_margin = 2131165525;
  public static int lb_details_description_under_title_baseline_margin = 2131165526;
  public static int lb_details_overview_action_items_spacing = 2131165527;
  public static int lb_details_overview_action_select_duration = 2131165528;
  public static int lb_details_overview_actions_fade_size = 2131165529;
  public static int lb_details_overview_actions_height = 2131165530;
  public static int lb_details_overview_actions_padding_end = 2131165531;
  public static int lb_details_overview_actions_padding_start = 2131165532;
  public static int lb_details_overview_description_margin_bottom = 2131165533;
  public static int lb_details_overview_description_margin_end = 2131165534;
  public static int lb_details_overview_description_margin_start = 2131165535;
  public static int lb_details_overview_description_margin_top = 2131165536;
  public static int lb_details_overview_height_large = 2131165537;
  public static int lb_details_overview_height_small = 2131165538;
  public static int lb_details_overview_image_margin_horizontal = 2131165539;
  public static int lb_details_overview_image_margin_vertical = 2131165540;
  public static int lb_details_overview_margin_bottom = 2131165541;
  public static int lb_details_overview_margin_end = 2131165542;
  public static int lb_details_overview_margin_start = 2131165543;
  public static int lb_details_overview_z = 2131165544;
  public static int lb_details_rows_align_top = 2131165545;
  public static int lb_details_v2_actions_height = 2131165546;

  /**
   * This picks up at 2131165547, one past lb_details_v2_actions_height, so the blank line above is
   * spacing only.
   */
  public static int lb_details_v2_align_pos_for_actions = 2131165547;
  public static int lb_details_v2_align_pos_for_description = 2131165548;
  public static int lb_details_v2_blank_height = 2131165549;
  public static int lb_details_v2_card_height = 2131165550;
  public static int lb_details_v2_description_margin_end = 2131165551;
  public static int lb_details_v2_description_margin_start = 2131165552;
  public static int lb_details_v2_description_margin_top = 2131165553;
  public static int lb_details_v2_left = 2131165554;
  public static int lb_details_v2_logo_margin_start = 2131165555;
  public static int lb_details_v2_logo_max_height = 2131165556;
  public static int lb_details_v2_logo_max_width = 2131165557;
  public static int lb_error_image_max_height = 2131165558;
  public static int lb_error_message_max_width = 2131165559;
  public static int lb_error_message_text_size = 2131165560;
  public static int lb_error_under_image_baseline_margin = 2131165561;
  public static int lb_error_under_message_baseline_margin = 2131165562;
  public static int lb_guidedactions_elevation = 2131165563;
  public static int lb_guidedactions_item_bottom_padding = 2131165564;
  public static int lb_guidedactions_item_checkmark_diameter = 2131165565;
  public static int lb_guidedactions_item_delimiter_padding = 2131165566;
  public static int lb_guidedactions_item_description_font_size = 2131165567;
  public static int lb_guidedactions_item_disabled_chevron_alpha = 2131165568;
  public static int lb_guidedactions_item_disabled_description_text_alpha = 2131165569;
  public static int lb_guidedactions_item_disabled_text_alpha = 2131165570;
  public static int lb_guidedactions_item_enabled_chevron_alpha = 2131165571;
  public static int lb_guidedactions_item_end_padding = 2131165572;
  public static int lb_guidedactions_item_icon_height = 2131165573;

  /**
   * 2131165574 is one past lb_guidedactions_item_icon_height, as icon_height sorts before
   * icon_width.
   */
  public static int lb_guidedactions_item_icon_width = 2131165574;
  public static int lb_guidedactions_item_space_between_title_and_description = 2131165575;
  public static int lb_guidedactions_item_start_padding = 2131165576;
  public static int lb_guidedactions_item_text_width = 2131165577;
  public static int lb_guidedactions_item_text_width_no_icon = 2131165578;
  public static int lb_guidedactions_item_title_font_size = 2131165579;
  public static int lb_guidedactions_item_top_padding = 2131165580;
  public static int lb_guidedactions_item_unselected_description_text_alpha = 2131165581;
  public static int lb_guidedactions_item_unselected_text_alpha = 2131165582;
  public static int lb_guidedactions_list_padding_end = 2131165583;
  public static int lb_guidedactions_list_padding_start = 2131165584;
  public static int lb_guidedactions_list_vertical_spacing = 2131165585;
  public static int lb_guidedactions_section_shadow_width = 2131165586;
  public static int lb_guidedactions_sublist_bottom_margin = 2131165587;
  public static int lb_guidedactions_sublist_padding_bottom = 2131165588;
  public static int lb_guidedactions_sublist_padding_top = 2131165589;
  public static int lb_guidedactions_vertical_padding = 2131165590;
  public static int lb_guidedactions_width_weight = 2131165591;
  public static int lb_guidedactions_width_weight_two_panels = 2131165592;
  /**
   * 2131165593 follows lb_guidedactions_width_weight_two_panels (2131165592) because
   * "guidedactions" sorts before "guidedbuttonactions" at the letter after "guided". lb_guidedstep
   * then takes 2131165594.
   */
  public static int lb_guidedbuttonactions_width_weight = 2131165593;
  public static int lb_guidedstep_height_weight = 2131165594;
  public static int lb_guidedstep_height_weight_translucent = 2131165595;
  public static int lb_guidedstep_keyline = 2131165596;
  public static int lb_guidedstep_slide_ime_distance = 2131165597;
  public static int lb_list_row_height = 2131165598;
  public static int lb_material_shadow_details_z = 2131165599;
  public static int lb_material_shadow_focused_z = 2131165600;
  public static int lb_material_shadow_normal_z = 2131165601;
  public static int lb_onboarding_content_margin_bottom = 2131165602;
  public static int lb_onboarding_content_margin_top = 2131165603;
  public static int lb_onboarding_content_width = 2131165604;
  public static int lb_onboarding_header_height = 2131165605;
  public static int lb_onboarding_header_margin_top = 2131165606;
  public static int lb_onboarding_navigation_height = 2131165607;
  public static int lb_onboarding_start_button_height = 2131165608;
  public static int lb_onboarding_start_button_margin_bottom = 2131165609;
  public static int lb_onboarding_start_button_translation_offset = 2131165610;
  public static int lb_page_indicator_arrow_gap = 2131165611;
  public static int lb_page_indicator_arrow_radius = 2131165612;
  public static int lb_page_indicator_arrow_shadow_offset = 2131165613;
  public static int lb_page_indicator_arrow_shadow_radius = 2131165614;
  public static int lb_page_indicator_dot_gap = 2131165615;
  public static int lb_page_indicator_dot_radius = 2131165616;
  public static int lb_playback_controls_card_height = 2131165617;

  /**
   * This continues at 2131165618, and the value rises by one per field through
   * lb_search_browse_rows_align_top at 2131165687.
   */
  public static int lb_playback_controls_child_margin_bigger = 2131165618;
  public static int lb_playback_controls_child_margin_biggest = 2131165619;
  public static int lb_playback_controls_child_margin_default = 2131165620;
  public static int lb_playback_controls_margin_bottom = 2131165621;
  public static int lb_playback_controls_margin_end = 2131165622;
  public static int lb_playback_controls_margin_start = 2131165623;
  public static int lb_playback_controls_padding_bottom = 2131165624;
  public static int lb_playback_controls_time_text_size = 2131165625;
  public static int lb_playback_controls_z = 2131165626;
  public static int lb_playback_current_time_margin_start = 2131165627;
  public static int lb_playback_description_margin_end = 2131165628;
  public static int lb_playback_description_margin_start = 2131165629;
  public static int lb_playback_description_margin_top = 2131165630;
  public static int lb_playback_major_fade_translate_y = 2131165631;
  public static int lb_playback_media_item_radio_icon_size = 2131165632;
  public static int lb_playback_media_radio_width_with_padding = 2131165633;
  public static int lb_playback_media_row_details_selector_width = 2131165634;
  public static int lb_playback_media_row_horizontal_padding = 2131165635;
  public static int lb_playback_media_row_radio_selector_width = 2131165636;
  public static int lb_playback_media_row_selector_round_rect_radius = 2131165637;
  public static int lb_playback_media_row_separator_height = 2131165638;
  public static int lb_playback_minor_fade_translate_y = 2131165639;
  public static int lb_playback_now_playing_bar_height = 2131165640;
  public static int lb_playback_now_playing_bar_left_margin = 2131165641;
  public static int lb_playback_now_playing_bar_margin = 2131165642;
  public static int lb_playback_now_playing_bar_top_margin = 2131165643;
  public static int lb_playback_now_playing_bar_width = 2131165644;
  public static int lb_playback_now_playing_view_size = 2131165645;
  public static int lb_playback_other_rows_center_to_bottom = 2131165646;
  public static int lb_playback_play_icon_size = 2131165647;
  public static int lb_playback_time_padding_top = 2131165648;
  public static int lb_playback_total_time_margin_end = 2131165649;
  public static int lb_playback_transport_control_info_margin_bottom = 2131165650;
  public static int lb_playback_transport_control_row_padding_bottom = 2131165651;
  /**
   * This sorts after lb_playback_transport_control_row_padding_bottom (2131165651) because the
   * underscore in "control_" comes before the "b" in "controlbar", which gives 2131165652 here.
   */
  public static int lb_playback_transport_controlbar_margin_start = 2131165652;
  public static int lb_playback_transport_hero_thumbs_height = 2131165653;
  public static int lb_playback_transport_hero_thumbs_width = 2131165654;
  public static int lb_playback_transport_image_height = 2131165655;
  public static int lb_playback_transport_image_margin_end = 2131165656;
  public static int lb_playback_transport_progressbar_active_bar_height = 2131165657;
  public static int lb_playback_transport_progressbar_active_radius = 2131165658;
  public static int lb_playback_transport_progressbar_bar_height = 2131165659;
  public static int lb_playback_transport_progressbar_height = 2131165660;
  public static int lb_playback_transport_thumbs_bottom_margin = 2131165661;
  public static int lb_playback_transport_thumbs_height = 2131165662;
  public static int lb_playback_transport_thumbs_margin = 2131165663;
  public static int lb_playback_transport_thumbs_width = 2131165664;
  public static int lb_playback_transport_time_margin = 2131165665;
  public static int lb_playback_transport_time_margin_top = 2131165666;
  public static int lb_rounded_rect_corner_radius = 2131165667;
  public static int lb_search_bar_edit_text_margin_start = 2131165668;
  public static int lb_search_bar_height = 2131165669;
  public static int lb_search_bar_hint_margin_start = 2131165670;
  public static int lb_search_bar_icon_height = 2131165671;
  public static int lb_search_bar_icon_margin_start = 2131165672;
  public static int lb_search_bar_icon_width = 2131165673;
  public static int lb_search_bar_inner_margin_bottom = 2131165674;
  public static int lb_search_bar_inner_margin_top = 2131165675;
  public static int lb_search_bar_items_height = 2131165676;
  public static int lb_search_bar_items_layout_margin_top = 2131165677;
  public static int lb_search_bar_items_margin_start = 2131165678;
  public static int lb_search_bar_items_width = 2131165679;
  public static int lb_search_bar_padding_start = 2131165680;
  public static int lb_search_bar_padding_top = 2131165681;
  public static int lb_search_bar_speech_orb_margin_start = 2131165682;
  public static int lb_search_bar_speech_orb_size = 2131165683;
  public static int lb_search_bar_text_size = 2131165684;
  public static int lb_search_bar_unfocused_text_size = 2131165685;
  public static int lb_search_browse_row_padding_start = 2131165686;
  public static int lb_search_browse_rows_align_top = 2131165687;

  /**
   * This picks up at 2131165688, and the eight lb_ fields from here finish the unbroken range.
   */
  public static int lb_search_orb_focused_z = 2131165688;
  public static int lb_search_orb_margin_bottom = 2131165689;
  public static int lb_search_orb_margin_end = 2131165690;
  public static int lb_search_orb_margin_start = 2131165691;
  public static int lb_search_orb_margin_top = 2131165692;
  public static int lb_search_orb_size = 2131165693;
  public static int lb_search_orb_unfocused_z = 2131165694;
  /**
   * This closes the unbroken range at 2131165695, and no field in this class holds a value between
   * this one and the next.
   */
  public static int lb_vertical_grid_padding_bottom = 2131165695;
  /**
   * The notification fields begin 634 above the previous field (2131166329 minus 2131165695).
   * Unlike the range before them, this run has holes, noted on the fields that follow each one.
   */
  public static int notification_action_icon_size = 2131166329;
  public static int notification_action_text_size = 2131166330;
  /**
   * This skips 2131166331, which no field in this class holds, so notification_action_text_size
   * and this field are two apart.
   */
  public static int notification_big_circle_margin = 2131166332;
  public static int notification_content_margin_start = 2131166333;
  /**
   * This skips 2131166334, another value that no field here holds.
   */
  public static int notification_large_icon_height = 2131166335;
  public static int notification_large_icon_width = 2131166336;
  public static int notification_main_column_padding_top = 2131166337;
  public static int notification_media_narrow_margin = 2131166338;
  public static int notification_right_icon_size = 2131166339;
  public static int notification_right_side_padding_top = 2131166340;
  public static int notification_small_icon_background_padding = 2131166341;
  public static int notification_small_icon_size_as_large = 2131166342;
  /**
   * This skips 2131166343, which lies between notification_small_icon_size_as_large and this
   * field.
   */
  public static int notification_subtext_size = 2131166344;
  public static int notification_top_pad = 2131166345;
  public static int notification_top_pad_large_text = 2131166346;
  /**
   * The picker fields start at 2131166353, seven above notification_top_pad_large_text
   * (2131166346), and run without a gap to 2131166356.
   */
  public static int picker_column_horizontal_padding = 2131166353;
  public static int picker_item_height = 2131166354;
  public static int picker_item_spacing = 2131166355;
  /**
   * 2131166356 is the largest value in the class and 16317291 below Integer.MAX_VALUE, so every
   * value here fits an int literal.
   */
  public static int picker_separator_horizontal_padding = 2131166356;
}
