/*
 * Pauses the print chain so the user can pick a label size through the injected listener. When the
 * request is connected, it fails immediately with UserInteractionRequiredError and the listener is
 * never called. Otherwise the listener's callback decides the outcome: an error goes to
 * handleError, cancel calls completeRequest instead of passing the request on, and continue calls
 * passToNext.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult
import app.melredor.MelreDorHandler as FillAtPrintTimeCallback
import melredor.LabelSizeSelectionListener
import corerror.UserInteractionRequiredError
import app.error.TypedError

class LabelSizeSelectionHandler(
    appContext: Context,
    private val labelSizeListener: LabelSizeSelectionListener,
) : AppContextHandler(appContext) {

    override fun handleRequest(request: CoRRequest, result: CoRResult, callback: CoRCallback?) {
        confirmInteraction(request as PrintRequest, result, callback)
    }

    protected fun confirmInteraction(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
        if (coRRequest.isConnected) {
            handleError(
                UserInteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"),
                coRRequest,
                coRResult,
                callback,
            )
        } else {
            // The request makes no further progress until the listener invokes one of these
            // callback methods.
            labelSizeListener.requestLabelSizeSelection(object : FillAtPrintTimeCallback {
                override fun onCoRException(coRException: TypedError) {
                    handleError(coRException, coRRequest, coRResult, callback)
                }

                override fun onCancel() {
                    completeRequest(coRRequest, coRResult, callback)
                }

                override fun onContinue() {
                    passToNext(coRRequest, coRResult, callback)
                }
            })
        }
    }
}
