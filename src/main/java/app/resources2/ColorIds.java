/*
 * Gives color resource ids as public static int fields whose values are written out as literals,
 * so unlike AttrIds nothing here reads R, and each value changes only when this file is edited.
 * Fields are declared in name order, grouped by prefix (ad_, boha_, common_, go_, sub_, sub_v_).
 * Values rise with that order, from 2131099678 to 2131101583. Callers read the fields statically;
 * the class has no behaviour of its own.
 */
package app.resources2;

/**
 * A literal initializer does not make a non-final field a constant, so callers do not inline these
 * values; each read fetches the field's current value, and an assignment anywhere replaces it for
 * every later reader.
 */
public abstract class ColorIds {

  /**
   * A name with an _op suffix sorts right after its base name, so its id sits just above:
   * ad_avery_red is 2131099678 and ad_avery_red_op50 is 2131099679, while ad_black (2131099680) is
   * followed by three suffixed forms, 2131099681 to 2131099683.
   */
  public static int ad_avery_red = 2131099678;
  public static int ad_avery_red_op50 = 2131099679;
  public static int ad_black = 2131099680;
  public static int ad_black_op40 = 2131099681;
  public static int ad_black_op50 = 2131099682;
  public static int ad_black_op70 = 2131099683;
  public static int ad_bright_blue = 2131099684;
  public static int ad_bright_blue_op50 = 2131099685;
  public static int ad_bright_green = 2131099686;
  public static int ad_bright_green_op50 = 2131099687;
  public static int ad_bright_red = 2131099688;
  public static int ad_bright_red_op50 = 2131099689;
  public static int ad_dark_gray_1 = 2131099690;
  public static int ad_dark_gray_1_op40 = 2131099691;
  public static int ad_dark_gray_1_op50 = 2131099692;
  public static int ad_dark_gray_2 = 2131099693;
  public static int ad_dark_gray_2_op50 = 2131099694;
  public static int ad_dark_red = 2131099695;
  public static int ad_dark_red_op50 = 2131099696;
  public static int ad_light_gray_1 = 2131099697;
  public static int ad_light_gray_1_op50 = 2131099698;
  public static int ad_light_gray_2 = 2131099699;
  public static int ad_light_gray_2_op40 = 2131099700;
  public static int ad_light_gray_2_op50 = 2131099701;
  public static int ad_medium_gray = 2131099702;
  public static int ad_medium_gray_op50 = 2131099703;
  public static int ad_medium_purple = 2131099704;
  public static int ad_medium_purple_op50 = 2131099705;
  public static int ad_orange = 2131099706;
  public static int ad_orange_op50 = 2131099707;
  public static int ad_red_gradient_end = 2131099708;
  public static int ad_red_gradient_end_op50 = 2131099709;
  public static int ad_red_gradient_start = 2131099710;
  public static int ad_red_gradient_start_op50 = 2131099711;
  public static int ad_white = 2131099712;
  public static int ad_white_op20 = 2131099713;
  public static int ad_white_op50 = 2131099714;
  public static int ad_yellow = 2131099715;
  public static int ad_yellow_op50 = 2131099716;
  /**
   * The ad_ group ends at 2131099716 and boha_ starts at 2131099792; no field here takes the
   * values in between, so across groups a value is not the previous one plus one.
   */
  public static int boha_dark_blue_1 = 2131099792;
  public static int boha_dark_blue_1_op50 = 2131099793;
  public static int boha_dark_blue_2 = 2131099794;
  public static int boha_dark_blue_2_op50 = 2131099795;
  public static int boha_dark_blue_3 = 2131099796;
  public static int boha_dark_blue_3_op50 = 2131099797;
  public static int boha_dark_blue_4 = 2131099798;
  public static int boha_dark_blue_4_op50 = 2131099799;
  public static int boha_dark_gray = 2131099800;
  public static int boha_dark_gray_2 = 2131099801;
  public static int boha_dark_gray_2_op50 = 2131099802;
  public static int boha_dark_gray_op50 = 2131099803;
  /**
   * Values skip inside a group too: boha_dark_gray_op50 is 2131099803 and the next field,
   * boha_gray, is 2131099805, and boha_orange at 2131099819 follows 2131099817. A field added
   * between two names cannot take its value from its neighbours.
   */
  public static int boha_gray = 2131099805;
  public static int boha_green = 2131099806;
  public static int boha_green_op50 = 2131099807;
  public static int boha_light_blue_1 = 2131099808;
  public static int boha_light_blue_1_op50 = 2131099809;
  public static int boha_light_blue_2 = 2131099810;
  public static int boha_light_blue_2_op50 = 2131099811;
  public static int boha_light_blue_3 = 2131099812;
  public static int boha_light_blue_3_op50 = 2131099813;
  public static int boha_light_gray_1 = 2131099814;
  public static int boha_light_gray_1_op50 = 2131099815;
  public static int boha_light_gray_2 = 2131099816;
  public static int boha_light_gray_2_op50 = 2131099817;
  public static int boha_orange = 2131099819;
  public static int boha_orange_op50 = 2131099820;
  /**
   * These snake-case common_ fields, 2131099961 to 2131100065, are separate from AttrIds'
   * camel-case fields of similar names such as commonAccessoryTint, which hold R.attr ids instead.
   */
  public static int common_accessory_tint = 2131099961;
  public static int common_dialog_header_background = 2131099972;
  public static int common_dialog_header_text = 2131099973;
  public static int common_edit_text = 2131099979;
  /**
   * common_edit_text_background is also a field in DrawableIds with another value (2131099980
   * here, 2131231045 there); wildcard static imports of both classes make the bare name ambiguous
   * and a use of it fails to compile, so name the class.
   */
  public static int common_edit_text_background = 2131099980;
  public static int common_edit_text_border = 2131099981;
  public static int common_edit_text_border_selected = 2131099982;
  public static int common_edit_text_hint = 2131099983;
  public static int common_edit_text_input_color = 2131099984;
  public static int common_failure = 2131099985;
  /**
   * common_filter_button_text appears in DimenIds as well, as 2131165279 against 2131099991 here;
   * likewise common_screen_header_text (2131165287 there, 2131100033 here) and
   * common_toolbar_title_text.
   */
  public static int common_filter_button_text = 2131099991;
  public static int common_filter_button_text_selector = 2131099992;
  public static int common_filter_button_tint = 2131099993;
  public static int common_link_button_text = 2131100008;
  public static int common_link_button_text_selector = 2131100009;
  public static int common_primary_button_text_selector = 2131100021;
  public static int common_regular_button_tint = 2131100023;
  public static int common_row_separator = 2131100025;
  public static int common_screen_background = 2131100026;
  public static int common_screen_header_background = 2131100031;
  public static int common_screen_header_text = 2131100033;
  public static int common_search_background = 2131100035;
  public static int common_search_text = 2131100036;
  public static int common_search_text_hint = 2131100037;
  public static int common_secondary_button_text_selector = 2131100038;
  public static int common_section_header_background = 2131100039;
  public static int common_section_header_text = 2131100040;
  public static int common_submit_button_text = 2131100051;
  public static int common_submit_button_tint = 2131100052;
  public static int common_success = 2131100053;
  public static int common_text = 2131100055;
  public static int common_text_color = 2131100056;
  public static int common_text_hint = 2131100057;
  public static int common_text_hint_dark = 2131100058;
  public static int common_toolbar_background = 2131100059;
  public static int common_toolbar_text = 2131100063;
  public static int common_toolbar_text_dark = 2131100064;
  public static int common_toolbar_title_text = 2131100065;
  /**
   * The go_ group runs without a gap from 2131100265 to 2131100298; each base name except go_gray
   * and go_light_red is followed by an _op50 field one higher.
   */
  public static int go_dark_gray_1 = 2131100265;
  public static int go_dark_gray_1_op50 = 2131100266;
  public static int go_dark_gray_2 = 2131100267;
  public static int go_dark_gray_2_op50 = 2131100268;
  public static int go_dark_gray_3 = 2131100269;
  public static int go_dark_gray_3_op50 = 2131100270;
  public static int go_dark_green_1 = 2131100271;
  public static int go_dark_green_1_op50 = 2131100272;
  public static int go_dark_green_2 = 2131100273;
  public static int go_dark_green_2_op50 = 2131100274;
  public static int go_dark_green_3 = 2131100275;
  public static int go_dark_green_3_op50 = 2131100276;
  public static int go_dark_green_4 = 2131100277;
  public static int go_dark_green_4_op50 = 2131100278;
  public static int go_gray = 2131100279;
  public static int go_light_gray_1 = 2131100280;
  public static int go_light_gray_1_op50 = 2131100281;
  public static int go_light_gray_2 = 2131100282;
  public static int go_light_gray_2_op50 = 2131100283;
  public static int go_light_red = 2131100284;
  public static int go_medium_gray_1 = 2131100285;
  public static int go_medium_gray_1_op50 = 2131100286;
  public static int go_medium_gray_2 = 2131100287;
  public static int go_medium_gray_2_op50 = 2131100288;
  public static int go_medium_green = 2131100289;
  public static int go_medium_green_op50 = 2131100290;
  public static int go_orange_1 = 2131100291;
  public static int go_orange_1_op50 = 2131100292;
  public static int go_orange_2 = 2131100293;
  public static int go_orange_2_op50 = 2131100294;
  public static int go_swatch_blue = 2131100295;
  public static int go_swatch_blue_op50 = 2131100296;
  public static int go_yellow = 2131100297;
  public static int go_yellow_op50 = 2131100298;
  /**
   * The sub_ group starts at 2131101519. sub_light_red at 2131101558 is followed by sub_v_black at
   * 2131101560, another skipped value, and the sub_v_ names form their own sorted run because v
   * follows l.
   */
  public static int sub_black = 2131101519;
  public static int sub_black_1 = 2131101520;
  public static int sub_black_1_op50 = 2131101521;
  public static int sub_black_2 = 2131101522;
  public static int sub_black_2_op50 = 2131101523;
  public static int sub_black_op50 = 2131101524;
  public static int sub_dark_gray = 2131101525;
  public static int sub_dark_gray_2 = 2131101526;
  public static int sub_dark_gray_2_op50 = 2131101527;
  public static int sub_dark_gray_op50 = 2131101528;
  public static int sub_dark_green_1 = 2131101529;
  public static int sub_dark_green_1_op50 = 2131101530;
  public static int sub_dark_green_2 = 2131101531;
  public static int sub_dark_green_2_op50 = 2131101532;
  public static int sub_dark_green_3 = 2131101533;
  public static int sub_dark_green_3_op50 = 2131101534;
  public static int sub_dark_green_4 = 2131101535;
  public static int sub_dark_green_4_op50 = 2131101536;
  public static int sub_dark_green_5 = 2131101537;
  public static int sub_dark_green_5_op50 = 2131101538;
  public static int sub_gold = 2131101539;
  public static int sub_gold_op50 = 2131101540;
  public static int sub_gray = 2131101541;
  public static int sub_light_green_1 = 2131101542;
  public static int sub_light_green_1_op50 = 2131101543;
  public static int sub_light_green_2 = 2131101544;
  public static int sub_light_green_2_op50 = 2131101545;
  public static int sub_light_green_3 = 2131101546;
  public static int sub_light_green_3_op50 = 2131101547;
  public static int sub_light_green_4 = 2131101548;
  public static int sub_light_green_4_op50 = 2131101549;
  public static int sub_light_orange_1 = 2131101550;
  public static int sub_light_orange_1_op50 = 2131101551;
  public static int sub_light_orange_2 = 2131101552;
  public static int sub_light_orange_2_op50 = 2131101553;
  public static int sub_light_orange_3 = 2131101554;
  public static int sub_light_orange_3_op50 = 2131101555;
  public static int sub_light_orange_4 = 2131101556;
  public static int sub_light_orange_4_op50 = 2131101557;
  public static int sub_light_red = 2131101558;
  public static int sub_v_black = 2131101560;
  public static int sub_v_black_op40 = 2131101561;
  public static int sub_v_black_op50 = 2131101562;
  public static int sub_v_black_op70 = 2131101563;
  /**
   * Not every sub_v_ base has an _op50 partner: sub_v_bright_blue and sub_v_bright_green are
   * followed straight by other base names, while sub_v_bright_red gets one at 2131101567.
   */
  public static int sub_v_bright_blue = 2131101564;
  public static int sub_v_bright_green = 2131101565;
  public static int sub_v_bright_red = 2131101566;
  public static int sub_v_bright_red_op50 = 2131101567;
  public static int sub_v_dark_gray_1 = 2131101568;
  public static int sub_v_dark_gray_1_op50 = 2131101569;
  public static int sub_v_dark_gray_2 = 2131101570;
  public static int sub_v_dark_gray_2_op50 = 2131101571;
  public static int sub_v_dark_green = 2131101572;
  public static int sub_v_green = 2131101573;
  public static int sub_v_green_op50 = 2131101574;
  public static int sub_v_light_gray_1 = 2131101575;
  public static int sub_v_light_gray_2 = 2131101576;
  public static int sub_v_light_gray_2_op40 = 2131101577;
  public static int sub_v_medium_gray = 2131101578;
  public static int sub_v_orange = 2131101579;
  public static int sub_v_subway_yellow = 2131101580;
  public static int sub_v_white = 2131101581;
  public static int sub_v_white_op50 = 2131101582;
  /**
   * sub_v_yellow, 2131101583, is the highest value here. Every DimenIds value is above 2131165274,
   * so an id from these two classes never coincides, and all values stay below Integer.MAX_VALUE,
   * 2147483647, so each is a positive int.
   */
  public static int sub_v_yellow = 2131101583;
}
