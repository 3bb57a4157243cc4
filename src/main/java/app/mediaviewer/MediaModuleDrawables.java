/*
 * Int constants holding the IDs of the module's drawables, including launcher layers, audio, PDF
 * and video media icons, a list divider, a green border and a tab item selector.
 */
package app.mediaviewer;

public abstract class MediaModuleDrawables
{
    public static int delete_icon_checklist = 2131231121;

    public static int image_evidence_close_background = 2131231625;

    public static int list_divider = 2131231700;

    public static int media_module_android_ic_launcher_background = 2131231737;

    public static int media_module_android_ic_launcher_foreground = 2131231738;

    public static int media_module_android_ic_media_module_audio = 2131231739;

    public static int media_module_android_ic_media_module_pdf = 2131231740;

    public static int media_module_android_ic_media_module_video = 2131231741;

    public static int media_module_android_layout_border_green = 2131231742;

    public static int media_module_android_tab_item_selector = 2131231743;
}
