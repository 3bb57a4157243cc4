package com.bridabex.goops.viewmodel

/** A scan that PrinterScanViewModel hands on to its collector. */
data class PrinterScanEvent(val data: PrinterScanData)
