/*
 * Holds six int dimension ids as public, non-final static fields: three with the fastscroll prefix
 * and three with the item_touch_helper prefix.
 */
package recyclerview;

public abstract class DimenIds {

  public static int fastscroll_default_thickness =
      0x7f0700dd;
  public static int fastscroll_margin =
      0x7f0700de;
  public static int fastscroll_minimum_range =
      0x7f0700df;
  public static int item_touch_helper_max_drag_scroll_per_frame =
      0x7f070105;
  public static int item_touch_helper_swipe_escape_max_velocity =
      0x7f070106;
  public static int item_touch_helper_swipe_escape_velocity =
      0x7f070107;
}
