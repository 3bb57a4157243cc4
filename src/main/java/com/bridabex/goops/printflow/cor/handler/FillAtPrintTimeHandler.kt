package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.error.TypedError
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import corerror.UserInteractionRequiredError
import corresult.CoRCallback
import corresult.CoRResult
import melredor.FillAtPrintTimeListener

/**
 * Pauses the chain so the user can fill the label's fields that are filled at print time; labels
 * without such fields pass straight on.
 */
class FillAtPrintTimeHandler(
    appContext: Context,
    private val fillAtPrintTimeListener: FillAtPrintTimeListener,
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        if (coRRequest.originalBox.labelTemplate?.hasFillAtPrintTime() != true) {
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
        fillAtPrintTimeListener.onFillAtPrintTime(object : MelreDorHandler {
            override fun onMelreDor(coRException: TypedError, onMelreDorCallback: () -> Unit) {
                handleMelreDor(coRException, coRRequest, coRResult, coRCallback, onMelreDorCallback)
            }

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
