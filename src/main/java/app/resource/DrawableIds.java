/*
 * Exposes named integer values as public static int fields of an abstract class, declared in an
 * order that is not sorted by value. The lb_ fields take every value from 2131231646 through
 * 2131231695, one each, and the notification fields take 2131231804 through 2131231816 except
 * 2131231812. Across all of them the values rise with the names in alphabetical order. As the
 * fields are not final, an assignment to any of them changes what all readers see.
 */
package app.resource;

public abstract class DrawableIds {

  /**
   * These three take 2131231649 to 2131231651, yet lb_background below is 2131231648 because
   * "background" sorts before "card". To find a field by its value, sort the list first.
   */
  public static int lb_card_foreground = 2131231649;
  public static int lb_card_shadow_focused = 2131231650;
  public static int lb_card_shadow_normal = 2131231651;

  public static int lb_background = 2131231648;
  public static int lb_selectable_item_rounded_rect = 2131231690;

  public static int lb_control_button_primary = 2131231652;
  public static int lb_control_button_secondary = 2131231653;

  public static int lb_action_bg = 2131231646;
  public static int lb_action_bg_focused = 2131231647;

  public static int lb_headers_right_fading = 2131231654;

  /**
   * 2131231670 falls between lb_ic_play_fit (2131231669) and lb_ic_replay (2131231671), since the
   * underscore in "play_" sorts before the "b" in "playback".
   */
  public static int lb_ic_playback_loop = 2131231670;
  public static int lb_ic_actions_right_arrow = 2131231655;
  public static int lb_playback_now_playing_bar = 2131231687;
  public static int lb_playback_progress_bar = 2131231688;
  public static int lb_in_app_search_shadow_focused = 2131231684;
  public static int lb_in_app_search_shadow_normal = 2131231685;
  public static int lb_in_app_search_bg = 2131231683;
  public static int lb_onboarding_start_button_background = 2131231686;
  public static int lb_speech_orb = 2131231691;
  public static int lb_search_orb = 2131231689;
  public static int lb_text_dot_one = 2131231692;
  public static int lb_text_dot_one_small = 2131231693;
  public static int lb_text_dot_two = 2131231694;
  public static int lb_text_dot_two_small = 2131231695;

  public static int lb_ic_fast_forward = 2131231657;
  public static int lb_ic_fast_rewind = 2131231658;
  public static int lb_ic_replay = 2131231671;
  public static int lb_ic_skip_previous = 2131231677;
  public static int lb_ic_skip_next = 2131231676;
  public static int lb_ic_stop = 2131231678;
  public static int lb_ic_pause = 2131231666;
  public static int lb_ic_play = 2131231668;
  public static int lb_ic_play_fit = 2131231669;
  public static int lb_ic_loop = 2131231662;
  public static int lb_ic_loop_one = 2131231663;
  public static int lb_ic_shuffle = 2131231675;
  public static int lb_ic_more = 2131231664;
  public static int lb_ic_thumb_up = 2131231681;
  public static int lb_ic_thumb_down = 2131231679;
  public static int lb_ic_thumb_up_outline = 2131231682;
  public static int lb_ic_thumb_down_outline = 2131231680;
  public static int lb_ic_hq = 2131231660;
  public static int lb_ic_cc = 2131231656;
  public static int lb_ic_pip = 2131231667;

  public static int lb_ic_in_app_search = 2131231661;
  public static int lb_ic_search_mic = 2131231673;
  public static int lb_ic_search_mic_out = 2131231674;
  public static int lb_ic_guidedactions_item_chevron = 2131231659;
  public static int lb_ic_nav_arrow = 2131231665;
  public static int lb_ic_sad_cloud = 2131231672;

  /**
   * No field in this class holds 2131231812, which lies between notification_icon_background
   * (2131231811) and this field at 2131231813.
   */
  public static int notification_template_icon_bg = 2131231813;
  public static int notification_template_icon_low_bg = 2131231814;
  public static int notification_bg = 2131231805;
  public static int notification_bg_low = 2131231806;
  public static int notification_bg_low_normal = 2131231807;
  public static int notification_bg_low_pressed = 2131231808;
  public static int notification_bg_normal = 2131231809;
  public static int notification_bg_normal_pressed = 2131231810;
  public static int notification_icon_background = 2131231811;
  public static int notification_action_background = 2131231804;
  public static int notification_tile_bg = 2131231815;
  public static int notify_panel_notification_icon_bg = 2131231816;
}
