/*
 * Receives the outcome of printing one box in a batch and reports it to the batch dialog: errors
 * and cancels mark the box cancelled, and success removes the box and continues the batch.
 */
package com.bridabex.goops.nome.batchPrinting

import app.error.AppError
import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.labelling.PrintableJob
import com.bridabex.goops.printer.PrintableBox
import app.print.PrintCallback as PrintListener
import app.print.PrintResult

class PrintCallback internal constructor(
    private val printableJob: PrintableJob,
    private val box: PrintableBox,
    private val dialog: BatchPrintingManagerDialog
) : PrintListener {

    override fun onError(appError: AppError?) {
        dialog.onPrintableBoxCancelled(box)
    }

    override fun onResult(printResult: PrintResult) {
        printableJob.remove(box)

        val housePrintQueue = dialog.printQueue
        // When there's no queue or no boxes remain in it, the listener is asked to show the batch
        // label preview for the dialog's current box.
        if (housePrintQueue == null || !housePrintQueue.hasBoxes()) {
            val printDialogListener = dialog.printDialogListener
            printDialogListener?.showLabelPreview(
                LabelPreviewDialogFragment.PrintMode.BATCH_PRINTING,
                dialog.currentBox,
                dialog.getLabelName() ?: "",
                dialog.currentBox?.labelTemplate?.printAddonsOnASeparateLabel,
                null
            )
        }

        // Runs on every success, even after the preview, to go on with the next job.
        dialog.startPrintingJob()
    }

    override fun onCancel() {
        dialog.onPrintableBoxCancelled(box)
    }
}
