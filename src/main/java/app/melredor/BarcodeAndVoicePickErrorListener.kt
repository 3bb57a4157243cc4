package app.melredor

import app.ui.event.OrderType

/**
 * Asked to show the dynamic barcode or voice pick errors of the item to print.
 */
interface BarcodeAndVoicePickErrorListener {
    fun onBarcodeErrors(errorTypes: Set<OrderType>, callback: MelreDorHandler)
}
