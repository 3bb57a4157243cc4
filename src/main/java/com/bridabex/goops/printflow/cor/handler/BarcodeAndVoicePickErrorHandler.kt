/*
 * Checks a print request's label item for dynamic barcode error types. When there are none, or the
 * request is connected, the request moves straight on to the next handler. Otherwise the error
 * types go to the listener, and its continue, cancel or error answer decides the next chain step.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import app.melredor.BarcodeAndVoicePickErrorListener
import app.melredor.MelreDorHandler
import app.error.TypedError
import app.ui.event.OrderType
import com.bridabex.goops.database.kiosk.NomeItem
import corresult.CoRResult

class BarcodeAndVoicePickErrorHandler(
    appContext: Context,
    private val barcodeAndVoicePickErrorHandlerListener: BarcodeAndVoicePickErrorListener
): AppContextHandler(appContext) {
    override fun handleRequest(
        coRRequest: CoRRequest,
        coRResult: CoRResult,
        printCallback: PrintCallbackBase?
    ) {
        // Both casts throw ClassCastException if the chain is given a request or result of another
        // type.
        checkBarcodeErrors(coRRequest as PrintRequest, coRResult as PrintResult, printCallback)
    }

    protected fun checkBarcodeErrors(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        printCallback: PrintCallbackBase?
    ) {
        // This is null when the box entity is not a NomeItem or has no labelCustomData; the
        // preview flag is passed on to choose the error types.
        var errorTypes = (coRRequest.originalBox.entity as? NomeItem)
            ?.labelCustomData
            ?.getDynamicBarcodeErrorType(coRRequest.originalBox.isPreview)

        if (errorTypes.isNullOrEmpty()) {
            passToNext(coRRequest, coRResult, printCallback)
        } else {
            promptForMelreDor(coRRequest, coRResult, printCallback, errorTypes)
        }
    }

    private fun promptForMelreDor(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        printCallback: PrintCallbackBase?,
        errorTypes: Set<OrderType>
    ) {
        // A connected request skips the prompt even when error types were found.
        if (coRRequest.isConnected) {
            passToNext(coRRequest, coRResult, printCallback)
        } else {
            // Continue resumes the chain, cancel ends the request through completeRequest, and an
            // error goes to handleError.
            barcodeAndVoicePickErrorHandlerListener.onBarcodeErrors(errorTypes, object : MelreDorHandler {
                override fun onCoRException(coRException: TypedError) {
                    handleError(coRException, coRRequest, coRResult, printCallback)
                }

                override fun onContinue() {
                    passToNext(coRRequest, coRResult, printCallback)
                }

                override fun onCancel() {
                    completeRequest(coRRequest, coRResult, printCallback)
                }
            })
        }
    }
}
