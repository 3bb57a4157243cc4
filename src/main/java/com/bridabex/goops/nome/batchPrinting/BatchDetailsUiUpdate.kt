package com.bridabex.goops.nome.batchPrinting

import android.util.Log
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal fun batchDetailsUiUpdate(dialog: BatchPrintingManagerDialog, batchDetailsList: MutableList<NomeBatchDetailsEntity>) {
    val batchDetailsList2: MutableList<NomeBatchDetailsEntity>
    // Update the UI with the batch details
    dialog.setBatchDetails(batchDetailsList)

    // Now assign the printers to the batches
    batchDetailsList2 = dialog.getBatchDetails().toMutableList()
    // Printers are assigned to the list read back from the dialog, not to the passed argument.
    dialog.setPrintersForBatchDetails(batchDetailsList2)

    // This is logged only after both steps return.
    Log.i("Performance", "UI has been updated successfully.")
}
