/*
 * Holds named int values as public static fields of an abstract class, to be read by name
 * elsewhere. Fields run in ASCII order of their names, and their values rise in that same order
 * from 2131099732 to 2131101764, so no two fields share a value. The fields are not final, so any
 * class can assign a new value that all later readers see, and none of them is a compile-time
 * constant.
 */
package app.resources;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly, and
 * its fields are read as ColorIds.name.
 */
public abstract class ColorIds {
  public static int app_edittext_accent = 2131099732;

  /**
   * black is 2131099783 and the next field starts at 2131099785, so no value here is black plus
   * one, and a neighbouring value can't be reached by adding an offset.
   */
  public static int black = 2131099783;

  /**
   * The four black_opacity fields take the consecutive values 2131099785 to 2131099788 in name
   * order: 12, 40, 50, 66.
   */
  public static int black_opacity12 = 2131099785;

  public static int black_opacity40 = 2131099786;

  public static int black_opacity50 = 2131099787;

  public static int black_opacity66 = 2131099788;

  public static int blue = 2131099790;

  /**
   * boha_primary through boha_secondary_orange hold seven consecutive values, 2131099821 to
   * 2131099827, in the order their names sort.
   */
  public static int boha_primary = 2131099821;

  public static int boha_primary_light = 2131099822;

  public static int boha_primary_light_disabled = 2131099823;

  public static int boha_primary_light_disabled_opaque = 2131099824;

  public static int boha_primary_light_transparent = 2131099825;

  public static int boha_secondary = 2131099826;

  public static int boha_secondary_orange = 2131099827;

  public static int bright_blue = 2131099840;

  public static int bright_blue_opacity5 = 2131099841;

  public static int bright_green = 2131099848;

  public static int bright_red = 2131099849;

  /**
   * The four check_box fields run from 2131099870 to 2131099873, disabled before enabled and
   * checked before unchecked, which follows ASCII order.
   */
  public static int check_box_disabled_checked = 2131099870;

  public static int check_box_disabled_unchecked = 2131099871;

  public static int check_box_enabled_checked = 2131099872;

  public static int check_box_enabled_unchecked = 2131099873;

  public static int checklist_dialog_assignment_date_background = 2131099892;

  public static int checklist_evidence_clear_button = 2131099896;

  public static int checklist_multiple_choice_option = 2131099910;

  public static int checklist_per_employee_compliance_button_tint = 2131099912;

  public static int checklist_per_employee_dialog_background = 2131099913;

  public static int checklist_survey_colorAccent = 2131099921;

  public static int checklist_survey_input_evidence_background = 2131099924;

  public static int checklist_survey_input_evidence_background_pressed = 2131099925;

  public static int checklist_survey_list_dialog = 2131099926;

  public static int checklist_task_disabled_line = 2131099929;

  /**
   * Sorting is by ASCII, so colorPrimary_opacity33 (2131099953) follows colorPrimaryLight
   * (2131099951), and color_change_size_button (2131099957) follows colorSecondary.
   */
  public static int colorAccent = 2131099935;

  public static int colorControlHighlight = 2131099938;

  public static int colorPrimary = 2131099946;

  public static int colorPrimaryDisabled = 2131099948;

  public static int colorPrimaryDisabledOpaque = 2131099949;

  public static int colorPrimaryLight = 2131099951;

  public static int colorPrimary_opacity33 = 2131099953;

  public static int colorSecondary = 2131099954;

  public static int color_change_size_button = 2131099957;

  public static int common_button_filled_color = 2131099964;

  public static int common_check_box_style_color = 2131099966;

  public static int common_dialog_displayed_text = 2131099970;

  public static int common_dialog_displayed_text_button = 2131099971;

  public static int common_dialog_header_background = 2131099972;

  /**
   * The jump from common_dialog_header_background at 2131099972 to 2131100007 here shows that
   * values are not consecutive across the class.
   */
  public static int common_line_separator = 2131100007;

  public static int common_radio_button_style_color = 2131100022;

  public static int common_screen_header_cell_divider = 2131100032;

  public static int common_table_header_background = 2131100054;

  public static int containers_and_bottles_accent_color = 2131100068;

  public static int custom_labels_green = 2131100083;

  public static int custom_labels_lock = 2131100085;

  /**
   * These fields are not final, so a switch on an int can't use them as case labels; they must be
   * compared with == instead.
   */
  public static int dark_gray1 = 2131100135;

  public static int dark_gray1_opacity50 = 2131100136;

  public static int dark_gray2 = 2131100137;

  public static int dark_gray2_opacity30 = 2131100138;

  public static int dark_gray2_opacity50 = 2131100139;

  public static int dark_green = 2131100140;

  public static int dark_red = 2131100142;

  public static int dark_red_opacity12 = 2131100143;

  public static int dark_red_opacity50 = 2131100144;

  public static int dark_red_opacity70 = 2131100145;

  public static int font_corrupted_color = 2131100256;

  public static int green = 2131100301;

  public static int kiosk_layout_separator = 2131100364;

  public static int labeling_separator_line = 2131100392;

  /**
   * light_gray1 and its five opacity fields take 2131100453 to 2131100458, and light_gray2 with
   * its one variant continues at 2131100459 and 2131100460.
   */
  public static int light_gray1 = 2131100453;

  public static int light_gray1_opacity30 = 2131100454;

  public static int light_gray1_opacity40 = 2131100455;

  public static int light_gray1_opacity50 = 2131100456;

  public static int light_gray1_opacity70 = 2131100457;

  public static int light_gray1_opacity90 = 2131100458;

  public static int light_gray2 = 2131100459;

  public static int light_gray2_opacity30 = 2131100460;

  public static int manual_input_clear_red = 2131100908;

  public static int medium_gray = 2131101111;

  public static int medium_gray_opacity50 = 2131101112;

  public static int medium_purple = 2131101113;

  public static int menu_drop_down_mobile = 2131101117;

  public static int menu_drop_down_tablet = 2131101118;

  public static int menu_drop_down_tablet_arrow = 2131101119;

  public static int no_color_specified = 2131101215;

  public static int orange = 2131101225;

  public static int pricing_tablet_camera = 2131101331;

  /**
   * These four fields follow the same ordering as the check_box fields, at 2131101388 to
   * 2131101391.
   */
  public static int radio_button_disabled_checked = 2131101388;

  public static int radio_button_disabled_unchecked = 2131101389;

  public static int radio_button_enabled_checked = 2131101390;

  public static int radio_button_enabled_unchecked = 2131101391;

  public static int red = 2131101433;

  public static int red_warning = 2131101436;

  public static int slider_active_track = 2131101494;

  public static int storeDetailsHeader = 2131101517;

  /**
   * subway_green, its two disabled fields and subway_yellow take 2131101584 to 2131101587.
   */
  public static int subway_green = 2131101584;

  public static int subway_green_disabled = 2131101585;

  public static int subway_green_disabled_opaque = 2131101586;

  public static int subway_yellow = 2131101587;

  public static int textFieldBorder = 2131101609;

  public static int toolbar_search_icon_color = 2131101687;

  public static int transparent = 2131101705;

  public static int users_dialog_list_background = 2131101733;

  /**
   * white begins the last run: white, its seven opacity fields and yellow take nine consecutive
   * values, 2131101756 to 2131101764.
   */
  public static int white = 2131101756;

  public static int white_opacity11 = 2131101757;

  public static int white_opacity18 = 2131101758;

  public static int white_opacity20 = 2131101759;

  public static int white_opacity25 = 2131101760;

  public static int white_opacity40 = 2131101761;

  public static int white_opacity50 = 2131101762;

  public static int white_opacity60 = 2131101763;

  public static int yellow = 2131101764;
}
