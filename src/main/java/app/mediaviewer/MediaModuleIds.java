/*
 * Int constants holding the IDs of views the media module looks up, such as toolbars, the viewer
 * pager, media player, PDF and photo views, thumbnails, progress bars and error texts.
 */
package app.mediaviewer;

public abstract class MediaModuleIds
{
    public static int appBarLayout = 2131427800;

    /**
     * Holds a different value from MediaModuleStrings.done, so callers must use the class that
     * matches the kind of lookup.
     */
    public static int done = 2131428398;

    public static int exoPlayerViewMedia = 2131428515;

    public static int imageFragmentProgressBar = 2131428802;

    public static int imageRecyclerView = 2131428808;

    public static int imageViewMediaIcon = 2131428815;

    public static int imageViewMediaThumbnail = 2131428816;

    public static int mainRelative = 2131429204;

    public static int main_toolbar = 2131429215;

    public static int mediaDisplayerView = 2131429254;

    public static int mediaDisplayerViewParentLayout = 2131429255;

    public static int pdfViewMedia = 2131429516;

    public static int photoViewMedia = 2131429526;

    public static int progressBar = 2131429646;

    public static int recyclerViewTabsList = 2131429708;

    public static int textError = 2131430191;

    public static int textTitle = 2131430209;

    public static int thumbnailTextError = 2131430394;

    public static int toolbar_title = 2131430540;

    public static int txMediaTitle = 2131430641;

    public static int videoViewWrapper = 2131430731;

    public static int viewListDivider = 2131430745;

    public static int viewPagerFragments = 2131430748;

    public static int webviewVideo = 2131430795;
}
