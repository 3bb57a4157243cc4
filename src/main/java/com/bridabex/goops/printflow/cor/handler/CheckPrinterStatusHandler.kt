package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.error.TypedError
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import app.printer2.PrinterConfig
import corerror.UserInteractionRequiredError
import corresult.CoRCallback
import corresult.CoRResult
import melredor.CheckPrinterStatusListener

/**
 * Checks the status the chosen tray last reported. A tray that reported anything but ready
 * pauses the chain so the user can resume or cancel; a ready tray, or one with no status yet,
 * passes on.
 */
class CheckPrinterStatusHandler(
    appContext: Context,
    private val checkPrinterStatusListener: CheckPrinterStatusListener,
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        val status = coRRequest.originalBox.tray?.status
        if (coRRequest.originalBox.isPreview || status == null || status == PrinterConfig.PrinterStatus2.READY) {
            passToNext(coRRequest, coRResult, coRCallback)
            return
        }
        // Connected (remote) requests cannot prompt the user, so printing stops with an error.
        if (coRRequest.isConnected) {
            handleError(
                UserInteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"),
                coRRequest, coRResult, coRCallback,
            )
            return
        }
        checkPrinterStatusListener.onErrorPrinterNotReady(object : MelreDorHandler {
            override fun onCoRException(coRException: TypedError) {
                handleError(coRException, coRRequest, coRResult, coRCallback)
            }

            override fun onCancel() {
                completeRequest(coRRequest, coRResult, coRCallback)
            }

            override fun onContinue() {
                passToNext(coRRequest, coRResult, coRCallback)
            }
        })
    }
}
