package app.melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the printer connection step to let the user pick a printer.
 */
interface PrinterSelectionListener {
    fun showMelreDor(callback: MelreDorHandler)
}
