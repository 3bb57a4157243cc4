/*
 * Adapts a batch-details callback so the owning dialog starts preview printing for that batch.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal class DetailsHandler(private val dialog: BatchPrintingManagerDialog) : (NomeBatchDetailsEntity) -> Unit {
    override fun invoke(batchDetails: NomeBatchDetailsEntity) {
        dialog.startPreviewPrinting(batchDetails)
    }
}
