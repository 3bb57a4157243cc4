/*
 * Stores the processed batch list in the dialog, sorts it, and binds a new adapter and layout
 * manager to the recycler. It dismisses the shared progress dialog once the list is shown, and it
 * uses totalTime only for logging.
 */
package com.bridabex.goops.nome.batchPrinting

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

internal class PrintersUiUpdate(
    private val dialog: BatchPrintingManagerDialog,
    private val batchList: List<NomeBatchDetailsEntity>,
    private val totalTime: Long
) {

    fun update() {
        dialog.setBatchDetails(batchList)
        Log.i("Performance","[TIMING] setPrintersForBatchDetails Total processing time: $totalTime ms. UI has been updated.")
        Log.i("Performance","UI has been updated successfully.")
        dialog.run {
            // The sort reads getBatchDetails after this call, so it works on whatever the dialog
            // holds once display names are updated.
            updateDisplayNames()
            // Sorted by display order, ties kept in display name order.
            setBatchDetails(
                ArrayList(
                    getBatchDetails()
                        .sortedWith(DisplayNameComparator())
                        .sortedWith(DisplayOrderComparator())
                )
            )
            // A new adapter is built on every update, and the preview listener has to be attached
            // to it before it is bound.
            this.batchDetailsAdapter = BatchDetailsAdapter(getBatchDetails())
            val listener = PreviewPrintListener(dialog = this)
            this.batchDetailsAdapter?.setListener(listener)
            batchDetailsRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            batchDetailsRecycler?.adapter = batchDetailsAdapter
        }
        // The progress dialog is dismissed only after the recycler has its adapter.
        ProgressDialogManager.getInstance().dismiss()
    }

}
