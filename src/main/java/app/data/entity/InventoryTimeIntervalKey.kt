package app.data.entity

import app.inventory.model.InventoryTimeInterval

/**
 * Row of the InventoryTimeInterval table: an interval of a time schedule, naming its deadline time
 * by key.
 */
data class InventoryTimeIntervalKey(
    var key: String,
    var deadlineTimeKey: String,
    var timeScheduleKey: String
) {
    /** The interval without its deadline time, which its reader loads by key. */
    fun toDto(): InventoryTimeInterval = InventoryTimeInterval(key = key)
}
