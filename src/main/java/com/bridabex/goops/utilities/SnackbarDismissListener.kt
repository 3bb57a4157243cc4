/*
 * Runs the given listener whenever the snackbar is dismissed, whatever the dismissal event.
 */
package com.bridabex.goops.utilities

import com.google.android.material.snackbar.Snackbar

class SnackbarDismissListener (private val listener: () -> Unit) : Snackbar.Callback() {
    override fun onDismissed(snackbar: Snackbar, event: Int) {
        listener()
    }
}
