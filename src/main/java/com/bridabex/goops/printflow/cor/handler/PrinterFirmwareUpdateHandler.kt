/*
 * Stands in the print chain before printing: it checks unconnected, non-preview requests for a
 * GoLabel BLE printer with a device address, and every path then passes the request on. A suspend
 * helper waits, shows a connecting status through the listener, waits again and then connects the
 * request's printer through the GL printer SDK. PendingReconnect bundles the chain state for that
 * connect call.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.error.TypedError
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import app.printer2.PrinterModelChecks
import app.melredor.PrinterFirmwareUpdateListener
import app.melredor.MelreDorHandler
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import corresult.CoRResult
import kotlinx.coroutines.delay

class PrinterFirmwareUpdateHandler(
    appContext: Context,
    private val printerFirmwareUpdateHandlerListener: PrinterFirmwareUpdateListener
): AppContextHandler(appContext) {

    private val preferences = AppSharedPreferences.getInstance(appContext)
    /**
     * Status prompts receive this handler, whose three methods do nothing, so the user's answer to
     * a prompt does not change the chain.
     */
    private val callback = object : MelreDorHandler {
        override fun onCoRException(coRException: TypedError) {
        }

        override fun onContinue() {
        }

        override fun onCancel() {
        }
    }

    override fun handleRequest(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        // Both casts throw ClassCastException if the chain is given a request or result of another
        // type.
        promptForUpdate(coRRequest as PrintRequest, coRResult as PrintResult, printCallback)
    }

    protected fun promptForUpdate(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        printCallback: PrintCallbackBase?
    ) {
        // Connected or preview requests pass straight on, and the other branch also ends in
        // passToNext.
        if (!coRRequest.isConnected && !coRRequest.originalBox.isPreview) {
            if (PrinterModelChecks.isGoLabelBleDevice(coRRequest.originalBox.printerDevice?.type)) {
                // A null device or address gives a blank label, so the SDK lookup below is
                // skipped.
                val label: String = coRRequest.originalBox.printerDevice?.deviceAddress ?: ""
                if (label.isNotEmpty()) {
                    val fullPrinterUpdate = PrinterSDKFactory().getGLPrinterSDK()
                }
            }
            passToNext(coRRequest, coRResult, printCallback)
        } else {
            passToNext(coRRequest, coRResult, printCallback)
        }
    }

    private suspend fun reconnectToPrinter(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        printCallback: PrintCallbackBase?
    ) {
        // Two waits of 15,000 ms each, 30 seconds in all, surround the connecting status, and the
        // connect call starts only after the second wait.
        delay(15000)
        val connectingMessage = appContext.getString(StringResources2.str_connecting)
        printerFirmwareUpdateHandlerListener.showStatus(connectingMessage, callback)
        delay(15000)
        // Without a printer device the function returns here and dispatches nothing to
        // printCallback.
        val connectionDevice = coRRequest.originalBox.printerDevice
            ?: return

        val printerSDK = PrinterSDKFactory().getGLPrinterSDK()
        printerSDK.connect(appContext, connectionDevice.abstract(), PendingReconnect(this, coRRequest, coRResult, printCallback))
    }

    /**
     * Holds this handler with the request, result and callback for the connect call.
     */
    class PendingReconnect(
        val handler: PrinterFirmwareUpdateHandler, val coRRequest: PrintRequest,
        val coRResult: PrintResult, val printCallback: PrintCallbackBase?)

    companion object {
        /**
         * 1000 × 60 × 60 = 3,600,000 ms.
         */
        private const val oneHourInMilliseconds = 1000L * 60 * 60
    }
}
