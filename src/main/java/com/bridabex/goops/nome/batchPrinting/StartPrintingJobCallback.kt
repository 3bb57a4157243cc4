/*
 * Handles the outcome of one printable box's print job inside a batch run. On a result or a
 * cancel, it marks the job handled and stores the request's total as the printed count. It then
 * either calls advancePrintQueue when the request is over the print threshold, or finishes this
 * box itself. Errors are handled inside the dialog's lifecycleScope: a blocked print tears the
 * dialog down and passes blocking data to the kiosk listener, an aborted print only tears it down,
 * and any other error cancels just this box.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.lifecycleScope
import app.error.AppError
import printerrors.PrintBlockedError
import printerrors.PrintAbortedError
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintRequest
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.PrintableBox

class StartPrintingJobCallback(
    private val dialog: BatchPrintingManagerDialog,
    private val printRequest: PrintRequest,
    private val printableBox: PrintableBox
) : PrintCallback {
    override fun onResult(printResult: PrintResult) {
        dialog.batchPrintingViewModel.printState.markJobHandled()
        // Must be computed before setPrintedCount overwrites the old count. For example, a total
        // of 10 with 7 already printed gives 3 duplicates.
        val numOfDuplicates = printRequest.batchCounts.total() - dialog.batchPrintingViewModel.printState.printedCount()
        dialog.batchPrintingViewModel.printState.setPrintedCount(printRequest.batchCounts.total())
        if (dialog.batchPrintingViewModel.isOverPrintThreshold(printRequest)) {
            dialog.advancePrintQueue()
        } else {
            dialog.printQueue?.remove(printableBox)

            // A box is marked LABEL_VOIDED only when duplicates are positive and reach
            // labelVoidThreshold. With a threshold of 2, 3 duplicates mean voided, while 0
            // duplicates mean printed.
            dialog.progressDialogInterface?.updateBatchProgressDialog(printableBox.uuid, false, if (numOfDuplicates > 0 && numOfDuplicates >= AppSettings.labelVoidThreshold) BatchItemPrintingStatus.LABEL_VOIDED else BatchItemPrintingStatus.PRINTED, printableBox.batchItemUniqueID)

            // The next job starts only after this box has left the queue and its progress row has
            // been updated.
            dialog.launchPrintingJobFor()
        }
    }

    override fun onError(coRException: AppError?) {
        dialog.lifecycleScope.b {
            when (coRException) {
                is PrintBlockedError -> {
                    // The queue is cleared before the dialogs close, so no further box gets
                    // launched.
                    dialog.printQueue?.clearQueue()

                    dialog.progressDialogInterface?.dismissDialog()

                    dialog.batchManagerListener?.onBatchDialogDismissed()

                    dialog.dismiss()

                    // Teardown is already done at this point; the kiosk listener is notified only
                    // if the view model, store config, blocking report and listener are all
                    // non-null, and otherwise the block just ends.
                    val briroBexViewModel = dialog.briroBexViewModel ?: return@b

                    val storeConfig = briroBexViewModel.storeConfig ?: return@b

                    val briroBexPrintBlockingReport = briroBexViewModel.blockingReport ?: return@b

                    val kioskListener = dialog.kioskListener ?: return@b

                    kioskListener.onDataLoaded(storeConfig, briroBexPrintBlockingReport)
                }
                is PrintAbortedError -> {
                    dialog.printQueue?.clearQueue()

                    dialog.progressDialogInterface?.dismissDialog()

                    dialog.batchManagerListener?.onBatchDialogDismissed()

                    dialog.dismiss()
                }
                else -> {
                    // This also covers a null error: only this box is cancelled and the batch
                    // keeps going.
                    dialog.onPrintableBoxCancelled(printableBox)
                }
            }
        }
    }

    override fun onCancel() {
        // A cancel records the total as printed just like a result does, but no duplicate count or
        // void status is worked out.
        dialog.batchPrintingViewModel.printState.markJobHandled()
        dialog.batchPrintingViewModel.printState.setPrintedCount(printRequest.batchCounts.total())
        if (dialog.batchPrintingViewModel.isOverPrintThreshold(printRequest)) {
            dialog.advancePrintQueue()
        } else {
            dialog.onPrintableBoxCancelled(printableBox)
        }
    }
}
