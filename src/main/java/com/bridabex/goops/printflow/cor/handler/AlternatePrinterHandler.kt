package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.getDisplayWidthForUnit
import app.error.TypedError
import melredor.CheckAlternatePrinterListener
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult
import app.printer2.PrinterConfig

/**
 * Prompts for an alternate printer when the tray's label size doesn't fit the label to print
 */
class AlternatePrinterHandler(
    appContext: Context,
    private val alternatePrinterHandlerListener: CheckAlternatePrinterListener
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    /**
     * Prompts the user about an alternate printer, unless the request is connected or has already succeeded
     * @param coRRequest The request to process
     * @param coRResult The result of processing the request
     * @param coRCallback Followup actions
     */
    private fun promptAlternatePrinter(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        // Only intercept new local requests
        if (coRRequest.isConnected || coRRequest.hasSucceeded == true) {
            passToNext(coRRequest, coRResult, coRCallback)
            return
        }

        // The user's choice decides the outcome: continue passes on, cancel completes the request,
        // and an error goes to handleError.
        alternatePrinterHandlerListener.show(object : MelreDorHandler {
            override fun onCoRException(coRException: TypedError) =
                handleError(coRException, coRRequest, coRResult, coRCallback)

            override fun onCancel() = completeRequest(coRRequest, coRResult, coRCallback)
            override fun onContinue() = passToNext(coRRequest, coRResult, coRCallback)
        })
    }

    /**
     * If printer tray not having correct alternate settings
     * @param coRRequest The request to process
     * @param coRResult The result of processing the request
     * @param coRCallback Followup actions
     */
    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        // Proceed to the next CoR item in the chain if we have a test print
        val box = coRRequest.originalBox
        // Previews never prompt.
        if (box.isPreview) {
            passToNext(coRRequest, coRResult, coRCallback)
            return
        }

        // Handle auto-printing settings from Settings in Timers
        if (coRRequest.requestOrigin == PrintRequest.RequestOrigin.Timers && !AppSettings.isTimersAlternatePrinterEnabled()) {
            // Timer prints skip the prompt unless the alternate-printer setting is on.
            passToNext(coRRequest, coRResult, coRCallback)
            return
        }

        val alternateLabelSize = box.tray?.alternativeLabelSize

        if (alternateLabelSize != null) {
            // A template that asks for the alternative size prompts on any non-continuous tray,
            // even if the sizes match.
            if (box.labelTemplate?.useAlternativeSize == true) {
                if (box.tray?.labelType != PrinterConfig.LabelType.CONTINUOUS) {
                    promptAlternatePrinter(coRRequest, coRResult, coRCallback)
                    return
                }
            }
        }

        // If tray alternative size is defined, isn't the assigned one, and the box's label size differs from the assigned one
        if (alternateLabelSize != null &&
            alternateLabelSize != box.tray?.assignedLabelSize &&
            box.labelSizeResult?.id != box.tray?.assignedLabelSize?._getId()
        ) {
            // CONTINUOUS printing
            if (box.tray?.labelType == PrinterConfig.LabelType.CONTINUOUS) {
                // Both widths are in the display unit. A null on only one side counts as different
                // and prompts; two nulls pass.
                val labelWidth = box.labelSizeResult?.getWidthForUOM()
                val assignedWidth = box.tray?.assignedLabelSize?.getDisplayWidthForUnit()

                // For continuous printing, we should prompt an alternative only if there is incompatible template/roll combination
                if (labelWidth != assignedWidth) {
                    promptAlternatePrinter(coRRequest, coRResult, coRCallback)
                } else {
                    passToNext(coRRequest, coRResult, coRCallback)
                }
            } else {
                promptAlternatePrinter(coRRequest, coRResult, coRCallback)
            }
            // Both branches above have already settled the request.
            return
        }

        // Without an alternative size, or when the label already fits the assigned size, there is
        // no prompt.
        passToNext(coRRequest, coRResult, coRCallback)
    }
}
