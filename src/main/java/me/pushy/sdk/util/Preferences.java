/*
 * Reads and writes single keys in the settings object cached by SdkState, so every method here
 * works on that same store.
 */
package me.pushy.sdk.util;

import android.content.Context;

public abstract class Preferences {
    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return SdkState.getSettings(context).getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return SdkState.getSettings(context).getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return SdkState.getSettings(context).getString(key, defaultValue);
    }

    public static void remove(String key, Context context) {
        // commit() writes synchronously before returning, so a following read sees the change; its
        // boolean result is ignored.
        SdkState.getSettings(context).edit().remove(key).commit();
    }

    public static void putString(String key, String value, Context context) {
        SdkState.getSettings(context).edit().putString(key, value).commit();
    }
}
