/*
 * Maps stored integer codes to item filters, and any unknown code falls back to
 * InventoryItemsOnly.
 */
package model

enum class ItemFilter(var code: Int) {
    InventoryItemsOnly(0),
    AllItems(1),
    Critical(2);

    companion object {
        fun fromCode(value: Int): ItemFilter {
            return when (value) {
                1 -> AllItems
                2 -> Critical
                else -> InventoryItemsOnly
            }
        }
    }
}
