/*
 * Holds ten int fields named for app-update prompt text. They are public static and non-final, so
 * any code can reassign them, and cancel has the same value as ChecklistResources.string.cancel.
 */
package com.bridabex.appupdate;

public abstract class AppUpdateStrings {
  public static int cancel = 2132082987;
  public static int install = 2132083966;
  public static int later = 2132084068;
  public static int new_app_update_ready = 2132084469;
  public static int reset_app_update_snooze = 2132085182;
  public static int restart = 2132085198;
  public static int software_update = 2132085520;
  public static int update_apk_to = 2132085929;
  public static int update_available = 2132085930;
  public static int update_info = 2132085937;
}
