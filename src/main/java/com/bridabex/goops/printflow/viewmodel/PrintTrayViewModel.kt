/*
 * Supplies two texts for the tray of the request's box, both recomputed on every read from the
 * tray status through Utilities helpers, taking the first element of each returned pair. A missing
 * tray passes a null status to the helpers.
 */
package com.bridabex.goops.printflow.viewmodel

import android.content.Context
import com.bridabex.goops.utilities.Utilities
import app.print.model.PrintRequest

class PrintTrayViewModel(
    private val appContext: Context,
    private val printRequest: PrintRequest
) : PrintFlowBaseViewModel() {
    val trayStatusMessage: String
        get() {
            val printerTray = printRequest.originalBox.tray
            return Utilities.getPrinterStatusText(appContext, printerTray?.status, true).first
        }

    val trayStatusLabel: String
        get() {
            val printerTray = printRequest.originalBox.tray
            return Utilities.getTerminalPrinterStatusText(appContext, printerTray?.status).first
        }
}
