package com.bridabex.goops;

/**
 * These are R.plurals ids. Resolve them with getQuantityString and a count;
 * getString does not apply to them.
 */
public abstract class PluralResources {
    public static int media_module_items_type_files =
            R.plurals.media_module_items_type_files;
    public static int media_module_items_type_image =
            R.plurals.media_module_items_type_image;
    public static int media_module_items_type_video =
            R.plurals.media_module_items_type_video;
    public static int number_hours = R.plurals.number_hours;
    public static int number_minutes = R.plurals.number_minutes;
    public static int number_seconds = R.plurals.number_seconds;
    public static int pending_alarms = R.plurals.pending_alarms;
    public static int styles_failed = R.plurals.styles_failed;
    public static int video_size_error = R.plurals.video_size_error;
}
