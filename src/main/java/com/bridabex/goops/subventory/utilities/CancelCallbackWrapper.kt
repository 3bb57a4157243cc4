/*
 * Adapts an optional ActionCallback to the dialog's cancel listener, and does nothing when the
 * callback is null.
 */
package com.bridabex.goops.subventory.utilities

import callbacks.ActionCallback

class CancelCallbackWrapper(private val callback: ActionCallback?) : ProgressDialogFragment.CancelListener {
    override fun onCancel() {
        callback?.invoke()
    }
}
