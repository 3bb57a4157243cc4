/*
 * Pairs an int array of attribute ids with index constants. Each RecyclerView_ constant is the
 * position of its id in the array, so index 3 selects 0x7f040315, the same value as
 * AttrIds.fastScrollEnabled. Reordering the array without renumbering the indexes would make each
 * index read a different attribute.
 */
package recyclerview;

public abstract class RecyclerViewStyleable {

  public static int RecyclerView_android_orientation = 0;
  public static int RecyclerView_android_clipToPadding = 1;
  public static int RecyclerView_android_descendantFocusability = 2;
  public static int RecyclerView_fastScrollEnabled = 3;
  public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static int RecyclerView_layoutManager = 8;
  public static int RecyclerView_reverseLayout = 9;
  public static int RecyclerView_spanCount = 10;
  public static int RecyclerView_stackFromEnd = 11;
  /**
   * The first three entries belong to the android_ indexes 0 to 2, and the remaining nine follow
   * AttrIds in order.
   */
  public static int[] RecyclerView = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f040315, 0x7f040316, 0x7f040317, 0x7f040318,
      0x7f040319, 0x7f040427, 0x7f0405fd, 0x7f040685, 0x7f040694
  };
}
