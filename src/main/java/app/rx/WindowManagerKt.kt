/*
 * Fetches the WindowManager system service from a Context through getSystemService.
 */
package app.rx

import android.content.Context
import android.view.WindowManager

fun Context.getWindowManager(): WindowManager {
    return this.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
}
