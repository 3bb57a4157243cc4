package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.model.PrintRequest
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.utilities.AppFlavor
import corerror.NoPrinterFoundError
import corerror.PrinterNotConnectedError
import corresult.CoRCallback
import corresult.CoRResult

/**
 * Checks that the printer the selection step put on the box can be printed on: with no printer
 * the user is sent to pick one, with one that is not connected to connect one (the chain routes
 * both errors). Previews and the preview tray print nowhere and pass; on BohaOps normal devices
 * every known printer counts, as in the selection step.
 */
class GetPrinterConnectionHandler(appContext: Context) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        val box = coRRequest.originalBox
        val printer = box.printerDevice
        when {
            box.isPreview || box.tray?.id.toString() == PrinterSelectionHandler.PREVIEW_TRAY_ID ->
                passToNext(coRRequest, coRResult, coRCallback)
            printer == null ->
                handleError(
                    NoPrinterFoundError("${GetPrinterConnectionHandler::class.java.simpleName} - No printer selected"),
                    coRRequest, coRResult, coRCallback,
                )
            printer.connectionStatus != "CONNECTED" && !(AppFlavor.isBohaOps() && DeviceIdHelper.isNormalDevice()) ->
                handleError(
                    PrinterNotConnectedError("${GetPrinterConnectionHandler::class.java.simpleName} - Printer is not connected"),
                    coRRequest, coRResult, coRCallback,
                )
            else -> passToNext(coRRequest, coRResult, coRCallback)
        }
    }
}
