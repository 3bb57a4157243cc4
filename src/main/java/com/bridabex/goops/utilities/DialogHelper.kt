/*
 * Shows an alert dialog with a title, a message and a single OK button, optionally styled by a
 * theme resource, and runs an optional callback when OK is pressed.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.bridabex.goops.R

abstract class DialogHelper {

    companion object {
        /**
         * The dialog and button index are ignored. Only the callback runs, and only if it is not
         * null.
         */
        private fun invokeCallback(callback: (() -> Unit)?, di: DialogInterface, which: Int) {
            callback?.invoke()
        }

        fun show(context: Context, title: String, message: String, callback: (() -> Unit)? = null, themeRes: Int? = null) {
            // Wrapping the context in ContextThemeWrapper styles the dialog with themeRes instead
            // of the context's own theme.
            val builder = if (themeRes == null) {
                AlertDialog.Builder(context)
            } else {
                AlertDialog.Builder(ContextThemeWrapper(
                    context, themeRes
                ))
            }
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(context.getString(R.string.ok)) { di, i ->  invokeCallback(callback, di, i) }
            builder.show()
        }
    }
}
