package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import corerror.RequiredAttributesMissingError
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

class RequiredAttributesHandler(appContext: Context) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    /**
     * Checks required attributes and requests for printing to continue or abort printing
     * @param coRRequest The request to let through to onward request handlers
     * @param coRResult The result of processing the request
     * @param coRCallback Followup actions
     */
    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        // Checks top-level items and their direct children only. An item counts as missing when it
        // is required and its value is null or blank. A null template or item list gives null.
        val requiredAttributesNotFoundArray = coRRequest.originalBox.labelTemplate?.elements?.any {
            (it.required == true && it.value.isNullOrBlank()) ||
                    (it.compositeFields?.any { it1-> it1.required == true && it1.value.isNullOrBlank() } == true)
        }
        // Compared with true because the result is nullable; null lets the print go on.
        if(requiredAttributesNotFoundArray == true) {
            handleError(RequiredAttributesMissingError("Some Required Attributes To Print Label Were Found Null - Aborting Print"),
                coRRequest, coRResult, coRCallback)
        } else {
            passToNext(coRRequest, coRResult, coRCallback)
        }
    }
}
