package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.pricing.utilities.PricingUtils
import com.bridabex.goops.printer.PrintableBox
import app.print.model.PrintAction
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

/**
 * Prints the copies of a label one at a time when the label has a batch count
 */
class CopiesPrintHandler(appContext: Context, private var printRequest: PrintRequest) :
    CoRHandler<PrintRequest, CoRResult>(appContext) {

    private var batchCount: Int = 0
    private var totalCopies: Int = 0

    init {
        val printableBox = printRequest.originalBox
        val batchCounts = printRequest.printAction.batchCounts

        batchCounts.startIndex = 0
        // Runs are counted to batchCopies when it is positive, otherwise to copies; for example
        // batchCopies 0 and copies 3 give endIndex 3.
        batchCounts.endIndex = if (printableBox.batchCopies > 0) {
            printableBox.batchCopies
        } else {
            printableBox.copies
        }

        batchCount = batchCounts.batchCountValue
        // Read before the override below, so a label held to one pass still reports the full copy
        // count as its total.
        totalCopies = batchCounts.endIndex

        val isEditableContainer =
            LabelTemplateHelper.hasEditableItems(printableBox.labelTemplate)
        val isUOM = printableBox.labelTemplate?.isUomBased ?: false
        val hasRFID =
            printableBox.labelTemplate?.let { with(LabelTemplateHelper) { it.hasElementType("RFID.EPC") } } ?: false
        val isWeightAttribute = printableBox.labelTemplate?.let { PricingUtils.getWeightAttributes(it) }?.size?:0 > 0

        //If label is Editable Container && not UOM
        //  OR
        //If not preview && label has RFID
        //  OR
        //Label is Weight Attribute
        if ((isEditableContainer && !isUOM) ||
            (hasRFID && !printableBox.isPreview) ||
            isWeightAttribute
        )
            // These labels get a single pass, because handleRequest loops only while startIndex <
            // endIndex.
            batchCounts.endIndex = 1
    }

    private fun applyBatchNumber(printableBox: PrintableBox, printAction: PrintAction) {
        // Pre-increment, so the first pass prints batchCountValue + 1 and each loop adds one more.
        printableBox.batchCount = ++batchCount

        printableBox.labelTemplate?.let {
            // Uses the action's totalCount when it is set, else the copy count captured at
            // construction.
            with(LabelTemplateHelper) { it.updateBatchCounts(
                batchCount,
                printAction.batchCounts.totalCount ?: totalCopies
            ) }
        }
    }

    /**
     * Print multiple copies of a Label
     * @param coRRequest CoR Request
     * @param coRResult CoR Result
     * @param coRCallback CoR Callback
     */
    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        val printableBox = coRRequest.originalBox
        val isBatchCount = printableBox.labelTemplate?.hasBatchCount() ?: false

        val printAction = printRequest.printAction
        val batchCounts = printRequest.printAction.batchCounts

        // Counted before the check below; with endIndex 3, passes run at startIndex 1, 2 and 3,
        // and only the first two loop back.
        batchCounts.startIndex++
        applyBatchNumber(printableBox, printAction)

        if (isBatchCount) {
            printableBox.copies = 1
            // Each pass prints one copy, and the bitmap from the previous pass is dropped.
            coRRequest.bitmap = null
        }

        //if batch count print multiple copies of a label that has batch count
        if (isBatchCount) {
            if (batchCounts.startIndex < batchCounts.endIndex) {
                printableBox.remainingCopies = 1
                // Sends this pass down the chain, then re-enters this handler for the next copy.
                passToNextWithCallback(coRRequest, coRResult, coRCallback) {
                    handleRequest(
                        coRRequest,
                        coRResult,
                        coRCallback
                    )
                }
                // Returning here keeps passToNext from running a second time for this pass.
                return
            }
        }

        passToNext(coRRequest, coRResult, coRCallback)
    }
}
