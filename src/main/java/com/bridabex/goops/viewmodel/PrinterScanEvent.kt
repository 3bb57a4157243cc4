package com.bridabex.goops.viewmodel

/** A scan that PrinterScanViewModel hands on to its collector; BarcodeScanState is one kind. */
open class PrinterScanEvent(val data: PrinterScanData? = null)
