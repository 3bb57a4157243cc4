package com.bridabex.goops.nome.batchPrinting

internal class RefreshAction(private val dialog: BatchPrintingManagerDialog) : () -> Unit {
    /**
     * This does not reload anything itself; it calls checkAndPrintBatch.
     */
    override fun invoke() {
        dialog.checkAndPrintBatch()
    }
}
