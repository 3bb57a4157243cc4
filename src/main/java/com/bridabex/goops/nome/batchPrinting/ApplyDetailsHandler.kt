/*
 * Adapts a batch-details callback so the owning dialog lowers the print quantity for that batch.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal class ApplyDetailsHandler(private val dialog: BatchPrintingManagerDialog) : (NomeBatchDetailsEntity) -> Unit {
    override fun invoke(batchDetails: NomeBatchDetailsEntity) {
        dialog.decrementPrintQuantity(batchDetails)
    }
}
