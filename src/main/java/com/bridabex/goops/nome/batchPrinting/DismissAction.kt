/*
 * Closes the dialog when printing is enabled; otherwise it re-enables printing and leaves the
 * dialog open.
 */
package com.bridabex.goops.nome.batchPrinting

internal class DismissAction(private val dialog: BatchPrintingManagerDialog) : () -> Unit {
    override fun invoke() {
        if (dialog.isPrintEnabledOf()) {
            dialog.dismiss()
        } else {
            dialog.setPrintEnabled(true)
        }
    }
}
