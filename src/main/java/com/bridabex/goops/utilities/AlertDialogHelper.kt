/*
 * Shows AlertDialogs built from a Context: one with a single OK button that does nothing, one
 * whose positive and negative buttons call the supplied lambdas, and a generic error dialog that
 * loads its title and message from string resources and hands them to the OK-only method. Each
 * method creates a builder, sets the text and buttons, then calls show(), so no dialog reference
 * is returned to the caller.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.bridabex.goops.R

class AlertDialogHelper {
    companion object {
        @JvmStatic
        fun showNoActionAlertDialog(
            context: Context,
            title: String,
            message: String,
            themeResId: Int? = null
        ) {
            // When themeResId is given, this builder is discarded and replaced by one on a
            // ContextThemeWrapper, so the dialog takes that theme; the button label is still read
            // from the unwrapped context.
            var builder = AlertDialog.Builder(context)
            if (themeResId != null) {
                builder = AlertDialog.Builder(ContextThemeWrapper(context, themeResId))
            }
            builder.setTitle(title)
            builder.setMessage(message)
            //noinspection CheckResult
            builder.setPositiveButton(context.getString(R.string.ok)) { _, _ -> }
            builder.show()
        }

        fun showActionAlertDialog(
            context: Context,
            title: String,
            message: String,
            positiveButtonTitle: String,
            negativeButtonTitle: String,
            positiveAction: () -> (Unit),
            negativeAction: () -> (Unit),
            themeResId: Int? = null
        ) {
            var builder = AlertDialog.Builder(context)
            if (themeResId != null) {
                builder = AlertDialog.Builder(ContextThemeWrapper(context, themeResId))
            }
            builder.setTitle(title)
            builder.setMessage(message)
            //noinspection CheckResult
            builder.setNegativeButton(negativeButtonTitle) { _, _ -> negativeAction.invoke() }
            //noinspection CheckResult
            builder.setPositiveButton(positiveButtonTitle) { _, _ -> positiveAction.invoke() }
            // Both button listeners must be set before show(); the dialog closes after either
            // button's lambda runs.
            builder.show()
        }

        /**
         * No themeResId is passed, so this dialog always uses the context's own theme.
         */
        @JvmStatic
        fun showSomethingWentWrongDialog(context: Context) {
            val title = context.getString(R.string.str_error)
            val message = context.getString(R.string.something_went_wrong)
            showNoActionAlertDialog(context, title, message)
        }

    }
}
