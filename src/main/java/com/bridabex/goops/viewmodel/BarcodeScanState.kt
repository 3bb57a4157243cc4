/*
 * Wraps one scanned code and its type as a printer scan event.
 */
package com.bridabex.goops.viewmodel

class BarcodeScanState(
    val barcodeData: PrinterScanData,
) : PrinterScanEvent()
