/*
 * Holds the ID of the module's media files XML resource.
 */
package app.mediaviewer;

public abstract class MediaModuleXmlResources
{
    public static int media_module_android_media_files = 2132017162;
}
