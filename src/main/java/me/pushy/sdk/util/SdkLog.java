/*
 * Writes SDK messages to Android's log under one fixed tag, at debug or error level.
 */
package me.pushy.sdk.util;

import android.util.Log;

public abstract class SdkLog {
    private static LogListener mListener;

    public static void debug(String message) {
        // Debug message
        Log.d("PushSdk", message);
    }

    /**
     * Passing the exception makes Log append its stack trace after the message.
     */
    public static void debugWithException(String message, Exception e) {
        // Debug message
        Log.d("PushSdk", message, e);
    }

    public static void error(String message) {
        // Error message
        Log.e("PushSdk", message);
    }

    public static void errorWithException(String message, Exception e) {
        // Error message
        Log.e("PushSdk", message, e);
    }

    public interface LogListener {
    }
}
