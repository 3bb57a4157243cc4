/*
 * Links the printer and barcode module to the UI. When created, the view model registers itself
 * with PrinterModule, and it releases the module in onCleared. sendScan labels scan data with its
 * barcode type and sends it into a channel that flow exposes to a collector.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import app.barcode3.BarcodeScanInterface
import app.barcode3.BarcodeType
import app.barcode3.PrinterErrorInterface
import app.barcode3.PrinterModule
import app.barcode3.TriggerPressInterface
import com.bridabex.goops.printer.integration.PrintersLoggingProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class PrinterScanViewModel @Inject constructor(
) : ViewModel(), BarcodeScanInterface, PrinterErrorInterface, TriggerPressInterface {

    private val channel = Channel<Any>()
    val flow = channel.receiveAsFlow()

    /**
     * The same instance is passed as the scan, printer error and trigger press handler.
     */
    init {
        PrinterModule.initialize(
            PrintersLoggingProvider(),
            this,
            this,
            this
        )
    }

    override fun onCleared() {
        println("onCleared - PrinterScanViewModel")
        // The module is released here so it does not keep a reference to this cleared view model.
        PrinterModule.deinitialize()
        super.onCleared()
    }

    private suspend inline fun PrinterScanViewModel.sendScan(
            barcodeType: BarcodeType?,
            scanData: String
    ) {

        // A missing barcode type becomes the label "UNKNOWN_PRINTER_SCAN", so the event always
        // carries a type string.
        val printerBarcodeType = barcodeType?.toString() ?: "UNKNOWN_PRINTER_SCAN"
        channel.send(element = PrinterScanEvent(PrinterScanData(scanData, printerBarcodeType)))
    }
}
