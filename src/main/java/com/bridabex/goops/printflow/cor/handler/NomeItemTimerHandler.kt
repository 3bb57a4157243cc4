package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository

/**
 * Triggers the timer of a nome item when its primary label is printed.
 * Reprints, previews and non-primary labels skip this step and only pass the request on.
 */
class NomeItemTimerHandler(
    appContext: Context,
    private val nomeItemTimerDetailsRepository: NomeItemTimerDetailsRepository,
) : AppContextHandler(appContext) {

    override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, callback: PrintCallbackBase?) {
        // A request or result of another type fails the cast and throws before anything is
        // recorded.
        recordTimerDetails(coRRequest as PrintRequest, coRResult as PrintResult, callback)
    }

    /**
     * Records timer details if needed and then passes to the next handler
     */
    protected fun recordTimerDetails(coRRequest: PrintRequest, coRResult: PrintResult, callback: PrintCallbackBase?) {
        // Only a primary label that is neither a reprint nor a preview triggers the timer.
        if (!coRRequest.originalBox.isReprint && !coRRequest.originalBox.isPreview && coRRequest.originalBox.isPrimaryLabel) {
            val printableEntity = coRRequest.originalBox.entity
            // An entity that is not a NomeItem is passed as null.
            nomeItemTimerDetailsRepository.triggerTimerIfNeeded(
                printableEntity as? NomeItem,
                coRRequest.originalBox.labelCustomData.itemRecipeResult,
                coRRequest.subtitle,
                coRRequest.title,
            )
        }

        // Runs on every path, so the chain continues whether or not a timer was triggered.
        passToNext(coRRequest, coRResult, callback)
    }
}
