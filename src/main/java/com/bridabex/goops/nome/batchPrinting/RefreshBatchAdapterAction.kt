package com.bridabex.goops.nome.batchPrinting

/**
 * Wraps refreshPrinters as a plain () -> Unit value.
 */
class RefreshBatchAdapterAction(private val dialog: BatchPrintingManagerDialog) : () -> Unit {
    override fun invoke() {
        dialog.refreshPrinters()
    }
}
