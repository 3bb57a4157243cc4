package service.callbacks

import app.label7.PrinterConfig

/**
 * Receives the printers a listing found, as one complete list (empty while not connected).
 */
interface PrinterListListener {
    fun onListPrintersResults(printerLists: List<PrinterConfig>)
}
