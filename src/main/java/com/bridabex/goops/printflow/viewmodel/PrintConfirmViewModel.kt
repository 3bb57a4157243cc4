/*
 * Forwards the user's cancel or continue choice to the listener set on the base view model.
 */
package com.bridabex.goops.printflow.viewmodel

import app.print.model.PrintRequest

class PrintConfirmViewModel(private val printRequest: PrintRequest) : PrintFlowBaseViewModel() {

    fun cancel() {
        listener?.onCancel()
    }

    fun proceed() {
        listener?.onContinue()
    }

}
