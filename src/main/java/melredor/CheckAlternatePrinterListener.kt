package melredor

import app.melredor.MelreDorHandler

/**
 * Asked to warn that the tray's label size does not fit, so another printer may be chosen.
 */
interface CheckAlternatePrinterListener {
    fun show(callback: MelreDorHandler)
}
