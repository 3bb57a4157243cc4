/*
 * Gatekeeps printing on a selected, connected printer. A request flagged as connected aborts with
 * an interaction-required error, and an empty split-tray list aborts with a printer-not-connected
 * error. Otherwise the selection listener is shown, and its callbacks end the step: errors go to
 * handleError, cancel completes, continue passes on.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.printer.OpsPrinterDevice
import corerror.UserInteractionRequiredError as InteractionRequiredError
import corerror.PrinterNotConnectedError
import app.error.TypedError
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult
import app.melredor.MelreDorHandler as FillAtPrintTimeCallback
import app.melredor.PrinterSelectionListener

class PrinterConnectionHandler(appContext: Context, private val printerSelectionHandlerListener: PrinterSelectionListener) : CoRHandler<PrintRequest, CoRResult>(appContext) {
	override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
		if (coRRequest.isConnected) {
			handleError(InteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"), coRRequest, coRResult, callback)
			return
		}
		// This check runs before the listener is shown, so no selection prompt appears without
		// trays.
		if (OpsPrinterDevice.splitTrays().isEmpty()) {
			handleError(PrinterNotConnectedError(PrinterConnectionHandler::class.java.simpleName + " - Printer is not connected"), coRRequest, coRResult, callback)
			return
		}

		printerSelectionHandlerListener.showMelreDor(object : FillAtPrintTimeCallback {
			// The success lambda is handed to handleMelreDor along with the request state, so
			// resuming is left to that method.
			override fun onMelreDor(coRException: TypedError, onMelreDorSuccess: () -> Unit) {
				this@PrinterConnectionHandler.handleMelreDor(coRException, coRRequest, coRResult, callback, onMelreDorSuccess)
			}

			override fun onCoRException(coRException: TypedError) {
				this@PrinterConnectionHandler.handleError(coRException, coRRequest, coRResult, callback)
			}

			override fun onCancel() {
				this@PrinterConnectionHandler.completeRequest(coRRequest, coRResult, callback)
			}

			override fun onContinue() {
				this@PrinterConnectionHandler.passToNext(coRRequest, coRResult, callback)
			}
		})
	}
}
