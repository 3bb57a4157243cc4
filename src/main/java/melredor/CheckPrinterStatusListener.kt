package melredor

import app.melredor.MelreDorHandler

/**
 * Told by the printer status step that the printer is not ready, to resume or cancel.
 */
interface CheckPrinterStatusListener {
    fun onErrorPrinterNotReady(callback: MelreDorHandler)
}
