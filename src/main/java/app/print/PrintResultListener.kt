package app.print

import printermodel.PrinterResponse

/** Told what the printer answered once a label was handed to it. */
interface PrintResultListener {
    fun onResult(printerResponse: PrinterResponse)
}
