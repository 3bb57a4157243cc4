package com.bridabex.goops.printflow.viewmodel

import androidx.lifecycle.ViewModel
import app.melredor.MelreDorHandler

abstract class PrintFlowBaseViewModel : ViewModel() {
    /**
     * Null until attachListener is called. Until then every listener?. call in subclasses is
     * dropped.
     */
    protected var listener: MelreDorHandler? = null
        private set

    fun attachListener(listener: MelreDorHandler) {
        this.listener = listener
    }
}
