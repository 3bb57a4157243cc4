/*
 * Int constants holding the IDs of layouts for the main activity, the image, PDF and video viewer
 * fragments, and the tab item views.
 */
package app.mediaviewer;

public abstract class MediaModuleLayouts
{
    public static int custom_view = 2131624037;

    public static int media_module_activity_main = 2131624394;

    public static int media_module_android_fragment_image_viewer = 2131624395;

    public static int media_module_android_fragment_pdfreader = 2131624396;

    public static int media_module_android_fragment_video_player = 2131624397;

    public static int media_module_android_image_tab_layout = 2131624398;

    public static int media_module_android_image_text_tab_layout = 2131624399;

    public static int media_module_android_text = 2131624400;

    public static int media_module_image = 2131624401;
}
