package app.melredor

import app.melredor.MelreDorHandler

/**
 * Shows the firmware update step's status message.
 */
interface PrinterFirmwareUpdateListener {
    fun showStatus(message: String, callback: MelreDorHandler)
}
