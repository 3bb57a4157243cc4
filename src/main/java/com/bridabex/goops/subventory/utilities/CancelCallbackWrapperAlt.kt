/*
 * Forwards dialog cancellation to an optional ActionCallback; ProgressDialogManager.updateDialog
 * installs this one when it swaps the listener.
 */
package com.bridabex.goops.subventory.utilities

import callbacks.ActionCallback

class CancelCallbackWrapperAlt(private val callback: ActionCallback?) : ProgressDialogFragment.CancelListener {
    override fun onCancel() {
        callback?.invoke()
    }
}
