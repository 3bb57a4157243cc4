/*
 * Holds attribute indexes for the media displayer view. Each named int is a position in the
 * MediaDisplayerView array, from 0 for disableSwipe up to 26 for viewerWidth. They cover list and
 * viewer sizes, margins and padding, plus tab text, swipe and thumbnail options.
 */
package app.mediaviewer;

public abstract class MediaDisplayerViewAttrs
{
    public static int MediaDisplayerView_disableSwipe = 0;

    public static int MediaDisplayerView_hideList = 1;

    public static int MediaDisplayerView_horizontalLayout = 2;

    public static int MediaDisplayerView_horizontalListOrientation = 3;

    public static int MediaDisplayerView_listHeight = 4;

    public static int MediaDisplayerView_listMarginBottom = 5;

    public static int MediaDisplayerView_listMarginLeft = 6;

    public static int MediaDisplayerView_listMarginRight = 7;

    public static int MediaDisplayerView_listMarginTop = 8;

    public static int MediaDisplayerView_listPaddingBottom = 9;

    public static int MediaDisplayerView_listPaddingLeft = 10;

    public static int MediaDisplayerView_listPaddingRight = 11;

    public static int MediaDisplayerView_listPaddingTop = 12;

    public static int MediaDisplayerView_listwidth = 13;

    public static int MediaDisplayerView_tabsTextColor = 14;

    public static int MediaDisplayerView_tabsTextSize = 15;

    public static int MediaDisplayerView_thumbnailPreview = 16;

    public static int MediaDisplayerView_viewerHeight = 17;

    public static int MediaDisplayerView_viewerMarginBottom = 18;

    public static int MediaDisplayerView_viewerMarginLeft = 19;

    public static int MediaDisplayerView_viewerMarginRight = 20;

    public static int MediaDisplayerView_viewerMarginTop = 21;

    public static int MediaDisplayerView_viewerPaddingBottom = 22;

    public static int MediaDisplayerView_viewerPaddingLeft = 23;

    public static int MediaDisplayerView_viewerPaddingRight = 24;

    public static int MediaDisplayerView_viewerPaddingTop = 25;

    public static int MediaDisplayerView_viewerWidth = 26;

    /**
     * Holds 27 attribute IDs in ascending order, and position n belongs to the index constant
     * whose value is n. The constants and this array must change together, or a lookup by index
     * will pick the wrong attribute.
     */
    public static int[] MediaDisplayerView = new int[]{
        2130969235,
        2130969519,
        2130969535,
        2130969536,
        2130969741,
        2130969744,
        2130969745,
        2130969746,
        2130969747,
        2130969749,
        2130969750,
        2130969751,
        2130969752,
        2130969763,
        2130970354,
        2130970355,
        2130970459,
        2130970582,
        2130970583,
        2130970584,
        2130970585,
        2130970586,
        2130970587,
        2130970588,
        2130970589,
        2130970590,
        2130970591};
}
