/*
 * Calls the dialog's checkAndPrintBatch each time it is invoked.
 */
package com.bridabex.goops.nome.batchPrinting

internal class UpdateAction(private val dialog: BatchPrintingManagerDialog) : () -> Unit {
    override fun invoke() {
        dialog.checkAndPrintBatch()
    }
}
