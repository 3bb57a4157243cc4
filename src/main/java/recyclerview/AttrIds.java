/*
 * Holds ten int attribute ids as public, non-final static fields. Nine of them appear, in the same
 * order, in RecyclerViewStyleable.RecyclerView; recyclerViewStyle is the one left out.
 */
package recyclerview;

public abstract class AttrIds {

  public static int fastScrollEnabled = 0x7f040315;
  public static int fastScrollHorizontalThumbDrawable = 0x7f040316;
  public static int fastScrollHorizontalTrackDrawable = 0x7f040317;
  public static int fastScrollVerticalThumbDrawable = 0x7f040318;
  public static int fastScrollVerticalTrackDrawable = 0x7f040319;
  public static int layoutManager = 0x7f040427;
  public static int recyclerViewStyle = 0x7f0405ee;
  public static int reverseLayout = 0x7f0405fd;
  public static int spanCount = 0x7f040685;
  public static int stackFromEnd = 0x7f040694;
}
