package com.bridabex.goops.printflow.cor.handler

import app.error.TypedError
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

class DprReportCallback(
    private val missingDprHandler: MissingDprHandler,
    private val coRRequest: PrintRequest,
    private val coRResult: CoRResult,
    private val coRCallback: CoRCallback?,
) : MelreDorHandler {

    override fun onCoRException(coRException: TypedError) =
        missingDprHandler.handleError(coRException, coRRequest, coRResult, coRCallback)

    override fun onCancel() = missingDprHandler.completeRequest(coRRequest, coRResult, coRCallback)
    /**
     * Relays the DPR report prompt's outcome back to the MissingDprHandler that raised it, routing
     * errors and cancellation through that handler with the stored request, result and callback.
     */
    override fun onContinue() {
        // Continuing is rejected by throwing, so this prompt only ends by error or cancel.
        throw UnsupportedOperationException("Continue not supported when there is a missing DPR report")
    }
}
