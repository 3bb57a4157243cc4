/*
 * Gives dimension resource ids as public static int literals, declared in name order with values
 * rising from 2131165275 to 2131166352, all above every ColorIds value and below every DrawableIds
 * value.
 */
package app.resources2;

public abstract class DimenIds {

  public static int common_body1_text = 2131165275;
  public static int common_body2_text = 2131165276;
  public static int common_button_height = 2131165277;
  public static int common_dialog_corner_radius = 2131165278;
  public static int common_filter_button_text = 2131165279;
  public static int common_info_size = 2131165280;
  public static int common_input_text = 2131165281;
  public static int common_list_item_secondary_text = 2131165282;
  public static int common_list_item_text = 2131165283;
  public static int common_modal_text = 2131165284;
  public static int common_regular_button_text = 2131165285;
  public static int common_screen_header_height = 2131165286;
  public static int common_screen_header_text = 2131165287;
  public static int common_submit_button_text = 2131165288;
  public static int common_toolbar_actions_text = 2131165289;
  public static int common_toolbar_title_text = 2131165290;
  /**
   * info_size (2131165444) and common_info_size (2131165280) are distinct fields with distinct
   * ids.
   */
  public static int info_size = 2131165444;
  public static int nav_header_img_height = 2131166326;
  public static int nav_header_img_width = 2131166327;
  /**
   * Name order puts padding_larger before padding_medium and padding_xsmall last, so declaration
   * order ranks nothing by size.
   */
  public static int padding_larger = 2131166348;
  public static int padding_medium = 2131166349;
  public static int padding_small = 2131166350;
  public static int padding_smaller = 2131166351;
  public static int padding_xsmall = 2131166352;
}
