/*
 * Selecting a batch first records it in the view model and then turns off printing on the dialog.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchEntity

internal class SaveBatchHandler(private val dialog: BatchPrintingManagerDialog) : (NomeBatchEntity) -> Unit {
    override fun invoke(batchEntity: NomeBatchEntity) {
        dialog.batchPrintingViewModel.selectBatch(batchEntity)
        dialog.setPrintEnabled(false)
    }
}
