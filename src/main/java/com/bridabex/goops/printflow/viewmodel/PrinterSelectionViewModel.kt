/*
 * Answers the select printer dialog. A selection runs the request's resultCallback, then the
 * pending callback once, then tells the listener to continue, while a cancel forwards onCancel. A
 * request for the label size dialog stores the box as printableBoxOverride and reports ErrorType10
 * through onMelreDor with an empty callback.
 */
package com.bridabex.goops.printflow.viewmodel

import android.content.Context
import app.error.ErrorType10
import app.print.model.PrintRequest
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.SelectPrinterDialogFragment

/// The view model for SelectPrinterDialogFragment
class PrinterSelectionViewModel(
    private val appContext: Context,
    val printRequest: PrintRequest,
) : PrintFlowBaseViewModel(),
    SelectPrinterDialogFragment.PrinterSelectionListener {
    private var pendingCallback: (() -> Unit)? = null

    fun setPendingCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }

    override fun onPrinterSelected(mode: LabelSizeDialogFragment.MODE, box: PrintableBox) {
        printRequest.resultCallback?.invoke()
        pendingCallback?.invoke()
        // Cleared so a repeated selection does not run it twice.
        pendingCallback = null
        listener?.onContinue()
    }

    override fun onSelectPrinterCancelled(mode: LabelSizeDialogFragment.MODE, box: PrintableBox) {
        listener?.onCancel()
    }

    override fun openLabelSizeDialog(mode: LabelSizeDialogFragment.MODE, box: PrintableBox) {
        printRequest.printableBoxOverride = box
        listener?.onMelreDor(
            ErrorType10("openLabelSizeDialog called in PrinterSelectionViewModel"),
            onMelreDorCallback = {},
        )
    }

    /**
     * Does nothing for either argument.
     */
    override fun openSelectPrinterDialog(mode: LabelSizeDialogFragment.MODE, box: PrintableBox) {}
}
