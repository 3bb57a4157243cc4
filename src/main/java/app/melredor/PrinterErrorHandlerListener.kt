package app.melredor

import app.ui.event.Content

/**
 * Told by the printing step when the job starts, and when the printer reports an error.
 */
interface PrinterErrorHandlerListener {
    fun onPrintStarted()

    fun onPrinterError(printerErrorEventType: Content, callback: MelreDorHandler)
}
