package com.bridabex.goops.utilities

import S7.a_2
import com.google.android.material.snackbar.Snackbar

/**
 * Calls the listener on every dismissal, whatever the dismiss event was.
 */
class SnackbarDismissListener (private val listener: a_2) : Snackbar.Callback() {
    override fun onDismissed(snackbar: Snackbar, event: Int) {
        listener.a()
    }
}
