/*
 * Int constants holding the IDs of the module's text: close and done labels, load-error messages
 * per media type, media type titles, and the explanations and titles used when requesting storage
 * and location permissions.
 */
package app.mediaviewer;

public abstract class MediaModuleStrings
{
    public static int close = 2132083075;

    /**
     * Holds a different value from MediaModuleIds.done despite the shared name.
     */
    public static int done = 2132083529;

    public static int error_loading_PDF = 2132083676;

    public static int error_loading_audio = 2132083677;

    public static int error_loading_image = 2132083680;

    public static int error_loading_video = 2132083683;

    public static int media_module_android_image = 2132084317;

    public static int media_module_android_media_viewer = 2132084318;

    public static int media_module_android_pdf = 2132084319;

    public static int media_module_android_video = 2132084320;

    public static int media_permission_external_storage_post_explanation_partially_denied = 2132084323;

    public static int media_permission_external_storage_post_explanation_permanently_denied = 2132084324;

    public static int media_permission_external_storage_pre_explanation = 2132084325;

    public static int media_permission_external_storage_title = 2132084326;

    public static int not_enough_storage = 2132084542;

    public static int permission_location_post_explanation_partially_denied = 2132084642;

    public static int permission_location_post_explanation_permanently_denied = 2132084643;

    public static int permission_location_pre_explanation = 2132084644;

    public static int permission_location_title = 2132084645;
}
