package com.bridabex.goops.viewmodel

import app.barcode3.BarcodeType

private suspend inline fun PrinterScanViewModel.sendScan(
        barcodeType: BarcodeType?,
        scanData: String
) {

    // A null barcode type is still sent, tagged "UNKNOWN_PRINTER_SCAN".
    val printerBarcodeType = barcodeType?.toString() ?: "UNKNOWN_PRINTER_SCAN"
    channel.send(element = PrinterScanEvent(PrinterScanData(scanData, printerBarcodeType)))
}
