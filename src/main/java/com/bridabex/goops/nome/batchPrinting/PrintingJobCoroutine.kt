/*
 * Sends the next queued box of a batch to printing: it marks the box in progress in the UI, builds
 * a print request carrying the batch's fail counts, and launches the print activity with result
 * and error callbacks bound to the dialog. Each call prints at most one box, and the batch only
 * goes on through those callbacks.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.labelling.PrintableJob
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import kotlinx.coroutines.delay
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.print.model.PrintAction2

internal class PrintingJobCoroutine(
    private val printableJob: PrintableJob,
    private val dialog: BatchPrintingManagerDialog
) {
    /**
     * Starts the print request coroutine job.
     */
    suspend fun run() {
        // An empty job ends the batch by hiding the progress instead of printing.
        if (!printableJob.hasBoxes()) {
            dialog.hideProgress()
            return
        }
        delay(1000)

        // With no queue, this returns without hiding the progress, unlike the empty-job case.
        val currentBox = dialog.printQueue?.first() ?: return

        // inform ui
        val currentBoxUUID = currentBox.uuid
        val callback = dialog.getProgressDialogInterface()
        callback?.updateStatus(
            currentBoxUUID,
            status = BatchItemPrintingStatus.IN_PROGRESS,
            batchItemUniqueID = currentBox.batchItemUniqueID
        )

        // A box without its own print action gets a default one.
        val action = if (currentBox.printAction != null) currentBox.printAction!! else PrintAction()

        // initiate printing
        val printRequest = PrintRequest(
            action,
            currentBox,
            PrintRequest.RequestOrigin.Labeling,
            PrintAction2.Print
        )
        printRequest.setPaused(false)

        dialog.getBriroBexViewModel()?.let { viewModel ->
            printRequest.setBlockingCallback(
                BlockingCallback(
                    viewModel
                )
            )
        }

        // The per-item count starts fresh for each box, while the per-batch count is seeded from
        // the view model's current print state.
        printRequest.getBatchCounts().resetPerItemFailCount()
        printRequest.getBatchCounts().setPerBatchFailCount(
            dialog.batchPrintingViewModel.printState.value
        )

        printRequest.setResultCallback(
            PrintResultCallback(dialog)
        )

        PrintActivity.launch(SubWayApplication.getAppContext(), printRequest, PrintErrorCallback(
            dialog,
            printRequest,
            currentBox
        ))
    }
}
