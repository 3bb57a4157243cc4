package app.camera

import android.content.Context
import com.bridabex.goops.manager.SessionManager

/**
 * The line under the timer settings' toolbar title, where the other settings toolbars show the
 * employee: the signed-in operator's name.
 */
class PrinterOptionsRow(context: Context) {
    val subtitle: String = SessionManager(context).getSessionOperatorName()
}
