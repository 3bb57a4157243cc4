package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import melredor.MissingDprListener
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

/**
 * Asks for a DPR report before printing labels that come from Labeling.
 */
class MissingDprHandler(appContext: Context, private val checkMissingDPRHandlerListener: MissingDprListener) :
    CoRHandler<PrintRequest, CoRResult>(appContext) {

    /**
     * Checks whether a DPR report is missing and asks for it before printing
     * @param coRRequest Request to be processed
     * @param coRResult Result of processing the request
     * @param coRCallback Followup actions
     */
    override fun handleRequest(
        coRRequest: PrintRequest,
        coRResult: CoRResult,
        coRCallback: CoRCallback?
    ) {
        // Proceed to next CoR item in the chain if we have a preview request
        if (coRRequest.requestOrigin != PrintRequest.RequestOrigin.Labeling || coRRequest.originalBox.isPreview) {
            passToNext(coRRequest, coRResult, coRCallback)
        } else {
            // settings is optional; when it is null, or DPR is not available, the request passes
            // on unchanged.
            coRRequest.settings?.invoke { isDprAvailable ->
                if (isDprAvailable) {
                    // From here, only DprReportCallback can end this step.
                    checkMissingDPRHandlerListener.requestDprReport(
                        DprReportCallback(
                            this,
                            coRRequest,
                            coRResult,
                            coRCallback
                        )
                    )
                } else passToNext(coRRequest, coRResult, coRCallback)
            } ?: passToNext(coRRequest, coRResult, coRCallback)
        }
    }
}
