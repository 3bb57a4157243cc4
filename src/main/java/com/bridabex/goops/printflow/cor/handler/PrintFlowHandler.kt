package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.config.AppConstants
import app.error.TypedError
import app.melredor.EpcDuplicateHandlerListener
import app.melredor.MelreDorHandler
import app.melredor.PrinterErrorHandlerListener
import app.print.PrintResultListener
import app.print.model.PrintRequest
import app.ui.event.Content
import com.bridabex.goops.manager.PrinterManager
import com.bridabex.goops.printer.OpsPrinterDevice
import corresult.CoRCallback
import corresult.CoRResult
import printermodel.PrinterResponse

/**
 * The print step of the chain: sends the drawn label to the box's printer through PrinterManager (a preview passes on).
 * A failed print on a label with EPCs goes to the EPC listener, any other failure to the printer
 * error listener; either answers with continue (print again), cancel or an error.
 */
class PrintFlowHandler(
    appContext: Context,
    private val epcDuplicateHandlerListener: EpcDuplicateHandlerListener,
    private val printerErrorHandlerListener: PrinterErrorHandlerListener,
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        val printableBox = coRRequest.originalBox
        // A preview is drawn to be shown, not printed: the printer would take (and recycle) its bitmap.
        if (printableBox.isPreview) return passToNext(coRRequest, coRResult, coRCallback)
        val printType = when (printableBox.printableModule) {
            OpsPrinterDevice.PrintableModule.Timers, OpsPrinterDevice.PrintableModule.Prepping -> AppConstants.LabelingMode.PREPPING_TIMERS
            OpsPrinterDevice.PrintableModule.CustomLabels -> AppConstants.LabelingMode.CUSTOM_LABELS
            else -> AppConstants.LabelingMode.LABELING
        }
        PrinterManager(appContext).printBitmap(
            printableBox, printableBox.printerDevice, coRRequest.bitmap, 0, printableBox.labelTemplate,
            isTimeLabel = printableBox.printableModule == OpsPrinterDevice.PrintableModule.Timers,
            printType = printType,
            callback = object : PrintResultListener {
                override fun onResult(printerResponse: PrinterResponse) {
                    coRRequest.sentToPrinter = true
                    coRRequest.hasSucceeded = printerResponse.success
                    if (printerResponse.success) {
                        passToNext(coRRequest, coRResult, coRCallback)
                        return
                    }
                    val retry = object : MelreDorHandler {
                        override fun onCoRException(coRException: TypedError) {
                            handleError(coRException, coRRequest, coRResult, coRCallback)
                        }

                        override fun onCancel() {
                            completeRequest(coRRequest, coRResult, coRCallback)
                        }

                        override fun onContinue() {
                            handleRequest(coRRequest, coRResult, coRCallback)
                        }
                    }
                    if (printableBox.epcGeneratedList?.epcs.isNullOrEmpty()) {
                        printerErrorHandlerListener.onPrinterError(Content(null), retry)
                    } else {
                        epcDuplicateHandlerListener.onEpcError(null, retry)
                    }
                }
            },
            printerErrorHandlerListener = printerErrorHandlerListener
        )
    }
}
