package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import app.barcode3.BarcodeScanInterface
import app.barcode3.PrinterErrorInterface
import app.barcode3.PrinterModule
import app.barcode3.TriggerPressInterface
import com.bridabex.goops.printer.integration.PrintersLoggingProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class PrinterScanViewModel @Inject constructor(
) : ViewModel(), BarcodeScanInterface, PrinterErrorInterface, TriggerPressInterface {

    /**
     * Rendezvous channel: a send suspends until a collector takes the value, and receiveAsFlow
     * gives each value to only one collector.
     */
    private val channel = Channel<Any>()
    val flow = channel.receiveAsFlow()

    init {
        // Registers this instance as the scan, error and trigger listener; onCleared calls reset
        // to pair with this.
        PrinterModule.configure(
            PrintersLoggingProvider(),
            this,
            this,
            this
        )
    }

    override fun onCleared() {
        println("onCleared - PrinterScanViewModel")
        PrinterModule.reset()
        super.onCleared()
    }
}
