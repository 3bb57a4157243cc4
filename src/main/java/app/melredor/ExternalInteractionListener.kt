package app.melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the Bluetooth permission step to open the printer settings; the handler goes on from the user's answer.
 */
interface ExternalInteractionListener {
    fun requestInteraction(callback: MelreDorHandler)
}
