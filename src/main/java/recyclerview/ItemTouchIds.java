/*
 * Holds one int id, item_touch_helper_previous_elevation, as a non-final static field.
 */
package recyclerview;

public abstract class ItemTouchIds {

  public static int item_touch_helper_previous_elevation = 0x7f0b0650;
}
