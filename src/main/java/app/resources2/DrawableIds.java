/*
 * Gives drawable resource ids as public static int literals, declared in name order with values
 * rising from 2131230855 to 2131232152, above every DimenIds value and below every ViewIds value.
 * As in the other id classes here, the fields are non-final, so an assignment from any class
 * changes what later reads return.
 */
package app.resources2;

public abstract class DrawableIds {

  public static int action_bar_button_selector = 2131230855;
  public static int common_ad_logo = 2131231035;
  public static int common_arrow_drop_down_24 = 2131231036;
  public static int common_arrow_drop_up_24 = 2131231037;
  public static int common_cursor_drawable = 2131231040;
  public static int common_dialog_background = 2131231041;
  public static int common_dialog_modal_background = 2131231042;
  /**
   * The common_edit_text_ drawables run consecutively from 2131231043 to 2131231054.
   * common_edit_text_background (2131231045) is a different id from the ColorIds field of the same
   * name (2131099980).
   */
  public static int common_edit_text_active = 2131231043;
  public static int common_edit_text_active_filled = 2131231044;
  public static int common_edit_text_background = 2131231045;
  public static int common_edit_text_background_filled = 2131231046;
  public static int common_edit_text_borderless = 2131231047;
  public static int common_edit_text_disabled = 2131231048;
  public static int common_edit_text_error_active = 2131231049;
  public static int common_edit_text_error_background = 2131231050;
  public static int common_edit_text_error_normal = 2131231051;
  public static int common_edit_text_normal = 2131231052;
  public static int common_edit_text_normal_filled = 2131231053;
  public static int common_edit_text_rounded_bordered = 2131231054;
  public static int common_filter_button_shape = 2131231055;
  /**
   * Values skip here: common_filter_button_shape is 2131231055 and common_go_logo 2131231057, and
   * common_info then jumps to 2131231076, so a neighbour's value never gives a new field's value.
   */
  public static int common_go_logo = 2131231057;
  public static int common_info = 2131231076;
  public static int common_modal_dialog_window_background = 2131231078;
  public static int common_padlock_locked = 2131231079;
  public static int common_padlock_unlocked = 2131231080;
  public static int common_popup_filter_background = 2131231081;
  public static int common_primary_button_shape = 2131231082;
  public static int common_primary_filter_button_shape = 2131231083;
  public static int common_regular_button_shape = 2131231084;
  public static int common_secondary_button_shape = 2131231085;
  public static int common_secondary_filter_button_shape = 2131231086;
  public static int common_submit_button_shape = 2131231088;
  public static int common_subway_logo = 2131231089;
  public static int common_switch_thumb = 2131231090;
  public static int common_switch_track = 2131231091;
  public static int common_tab_switch_background = 2131231092;
  public static int common_tab_switch_tab_background = 2131231093;
  public static int common_tab_switch_tab_background_normal = 2131231094;
  public static int common_tab_switch_tab_background_selected = 2131231095;
  public static int common_toolbar_logo = 2131231097;
  public static int common_transparent_zero_px = 2131231098;
  public static int edit_white = 2131231157;
  public static int green_check = 2131231290;
  public static int main_menu = 2131231721;
  public static int warning = 2131232081;
  /**
   * The zy_ fields close the class with four consecutive ids, 2131232149 to 2131232152, the
   * highest in this class.
   */
  public static int zy_ic_cancel_grey_24dp = 2131232149;
  public static int zy_ic_check = 2131232150;
  public static int zy_ic_refresh = 2131232151;
  public static int zy_ic_rounded_check = 2131232152;
}
