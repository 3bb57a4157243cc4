package app.ui.event

/**
 * A problem found while building a label's barcodes, voice pick code or EPC, reported to the user
 * before printing. Errors that share a code are reported once; their messages are sorted by order.
 */
sealed class OrderType(val code: Int, val order: Int) {
    /** A barcode lacks attributes it needs. */
    object DefaultOrder : OrderType(1, 1)

    /** Several barcodes lack attributes. */
    object MultipleOrder : OrderType(2, 2)

    /** A scale weight is too large for its barcode; [weightScale] is its unit. */
    class NetWeightOverflowOrder(val weightScale: String) : OrderType(3, 3)

    /** A price is too large for the scale barcode; [symbol] is its currency symbol. */
    class PriceOrder(val symbol: String, val langRegion: String) : OrderType(4, 4)

    /** A barcode number is too long. */
    class GeneralOverflowOrder : OrderType(5, 5)

    /** The voice pick code lacks attributes. */
    class VoicePickOrder : OrderType(6, 6)

    /** EPCs are generated at print time. */
    object EpcErrorOrder : OrderType(7, 7)
}
