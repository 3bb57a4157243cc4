package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult

/**
 * Puts the EPCs obtained for the request (its print action's items) into the box's EPC list, which
 * the label is printed with and the EPC save and update steps record.
 */
class EpcFieldHandler(appContext: Context, private val printRequest: PrintRequest) : AppContextHandler(appContext) {
    override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) {
        printRequest.originalBox.epcList = ArrayList(printRequest.printAction.items.map { it.toString() })
        passToNext(coRRequest, coRResult, printCallback)
    }
}
