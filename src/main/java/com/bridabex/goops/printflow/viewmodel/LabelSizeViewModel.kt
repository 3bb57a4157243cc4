/*
 * Relays the label size dialog's choice. SETTINGS mode tells the listener to continue, any other
 * mode runs the callback from setPendingCallback, and the chosen box is not used.
 */
package com.bridabex.goops.printflow.viewmodel

import android.content.Context
import app.print.model.PrintRequest
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.PrintableBox

/// The view model for LabelSizeDialogFragment
class LabelSizeViewModel(
    private val appContext: Context,
    val printRequest: PrintRequest,
) : PrintFlowBaseViewModel(), LabelSizeDialogFragment.LabelSizeDialogListener {
    /**
     * Not cleared after running, so each later non-SETTINGS selection runs it again.
     */
    private var pendingCallback: (() -> Unit)? = null

    fun setPendingCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }

    override fun onLabelSizeSelected(mode: LabelSizeDialogFragment.MODE, box: PrintableBox) {
        if (mode == LabelSizeDialogFragment.MODE.SETTINGS) {
            listener?.onContinue()
        } else {
            pendingCallback?.invoke()
        }
    }
}
