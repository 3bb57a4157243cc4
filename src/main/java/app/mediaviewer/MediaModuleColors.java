/*
 * Int constants holding the IDs of the media module's accent, primary, dark primary and orange
 * colors.
 */
package app.mediaviewer;

public abstract class MediaModuleColors
{
    public static int media_module_android_colorAccent = 2131101079;

    public static int media_module_android_colorPrimary = 2131101080;

    public static int media_module_android_colorPrimaryDark = 2131101081;

    public static int media_module_android_orange = 2131101082;
}
