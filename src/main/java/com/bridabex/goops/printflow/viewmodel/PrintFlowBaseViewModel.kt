package com.bridabex.goops.printflow.viewmodel

import androidx.lifecycle.ViewModel
import app.melredor.MelreDorHandler

abstract class PrintFlowBaseViewModel : ViewModel() {
    /**
     * Null until the host sets it or attachListener is called. Until then every listener?. call in subclasses is
     * dropped.
     */
    var listener: MelreDorHandler? = null

    fun attachListener(listener: MelreDorHandler) {
        this.listener = listener
    }
}
