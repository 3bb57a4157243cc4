/*
 * Converts integer codes 0 to 3 into stock movement kinds; Unknown carries -1, but any unmatched
 * code maps to it.
 */
package model

enum class StockMovement(var code: Int) {
    OnHand(0),
    Delivery(1),
    Transfer(2),
    Waste(3),
    Unknown(-1);

    companion object {
        fun fromCode(value: Int): StockMovement {
            return when (value) {
                0 -> OnHand
                1 -> Delivery
                2 -> Transfer
                3 -> Waste
                else -> Unknown
            }
        }
    }
}
