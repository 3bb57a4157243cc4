/*
 * Gates four Android log levels behind static switches and writes every message under one tag.
 * refreshLevel sets the switches, and the static block sets them at class load to level 2, which
 * is Log.VERBOSE, so all four start enabled; passing Log.WARN (5) would leave only the e and w
 * methods active.
 */
package com.bridabex.goops.subventory.utilities;

import android.util.Log;

public class SubwayLog {

  private static boolean ERROR = false;
  private static boolean WARNING = false;
  private static boolean INFO = false;
  private static boolean VERBOSE = false;

  static {
    refreshLevel(2);
  }

  /**
   * Enables the log methods whose level is at or above the given level.
   *
   * @param level {@link android.util.Log} level to use.
   */
  public static void refreshLevel(int level) {
    ERROR = level <= Log.ERROR;
    WARNING = level <= Log.WARN;
    INFO = level <= Log.INFO;
    VERBOSE = level <= Log.VERBOSE;
  }

  private static final String TAG = "com.bridabex.ops";

  public static void i(String format, Object... objects) {
    if (!INFO) {
      return;
    }
    // String.format runs only when arguments are given, so a message with a literal percent sign
    // and no arguments is logged unchanged.
    if (objects != null && objects.length > 0) {
      Log.i(TAG, String.format(format, objects));
    } else {
      Log.i(TAG, format);
    }
  }

  public static void e(String format, Object... objects) {
    if (!ERROR) {
      return;
    }
    if (objects != null && objects.length > 0) {
      Log.e(TAG, String.format(format, objects));
    } else {
      Log.e(TAG, format);
    }
  }

  public static void v(String format, Object... objects) {
    if (!VERBOSE) {
      return;
    }
    if (objects != null && objects.length > 0) {
      Log.v(TAG, String.format(format, objects));
    } else {
      Log.v(TAG, format);
    }
  }

  public static void w(String format, Object... objects) {
    if (!WARNING) {
      return;
    }
    if (objects != null && objects.length > 0) {
      Log.w(TAG, String.format(format, objects));
    } else {
      Log.w(TAG, format);
    }
  }
}
