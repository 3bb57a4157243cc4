/*
 * Turns the adapter's remove callback into a call to the dialog's preview printing, passing the
 * possibly null entity on unchanged.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal class PreviewPrintListener(
    private val dialog: BatchPrintingManagerDialog
) : BatchDetailsAdapter.OnDetailsRemoveListener {

    override fun onRemove(batchDetailsEntity: NomeBatchDetailsEntity?) {
        dialog.startPreviewPrinting(
            batchDetailsEntity
        )
    }

}
