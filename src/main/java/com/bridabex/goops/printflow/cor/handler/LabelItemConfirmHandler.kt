/*
 * Holds a print request until every label element that demands confirmation has been answered.
 * processRequest looks for the first such element, and showConfirmation registers a handler for it
 * with the listener under the element's key. Continuing clears that element's flag and runs
 * processRequest again. The elements are therefore confirmed one at a time until none remain and
 * the request is passed on.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.error.TypedError
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.melredor.MelreDorHandler
import melredor.CustomCodeWarningListener

/**
 * If the label has elements that require confirmation, prompt for yes/no.
 */
class LabelItemConfirmHandler(appContext: Context, private val listener: CustomCodeWarningListener) : AppContextHandler(appContext) {

    private fun findConfirmableItem(printableBox: PrintableBox): LabelItemModel? {
        val template = printableBox.labelTemplate ?: return null
        // The template id is copied onto the template before the reprint check, so it is set even
        // for reprints that skip confirmation.
        template.templateId = printableBox.labelTemplateId
        if (printableBox.isReprint) return null

        val itemModels = mutableListOf<LabelItemModel>()
        // Widget elements are gathered before top-level ones, so a widget element is prompted
        // first.
        template.widgets?.forEach { widget ->
            itemModels.addAll(widget.elements ?: mutableListOf())
        }
        template.elements?.let { itemModels.addAll(it) }

        return itemModels.firstOrNull { it.confirmationRequired == true }
    }

    private fun showConfirmation(request: PrintRequest, result: PrintResult, callback: PrintCallbackBase?, item: LabelItemModel) {
        listener.registerMelreDor(item.key.orEmpty(), object : MelreDorHandler {
            override fun onCoRException(exception: TypedError) {
                handleError(exception, request, result, callback)
            }

            override fun onContinue() {
                item.confirmationRequired = false
                processRequest(request, result, callback)
            }

            // Cancelling ends the request through completeRequest instead of passing it to the
            // next handler.
            override fun onCancel() {
                completeRequest(request, result, callback)
            }
        })
    }

    override fun handleRequest(request: CoRRequest, result: CoRResult, printCallback: PrintCallbackBase?) {
        processRequest(request as PrintRequest, result as PrintResult, printCallback)
    }

    fun processRequest(request: PrintRequest, result: PrintResult, printCallback: PrintCallbackBase?) {
        // Requests that are ready or connected go straight on without any prompt.
        if (request.isReady || request.isConnected) {
            passToNext(request, result, printCallback)
            return
        }

        val confirmableItem = findConfirmableItem(request.originalBox)

        if (confirmableItem == null) {
            passToNext(request, result, printCallback)
            return
        }

        showConfirmation(request, result, printCallback, confirmableItem)
    }
}
