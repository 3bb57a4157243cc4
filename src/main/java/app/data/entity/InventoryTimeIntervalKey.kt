package app.data.entity

/**
 * Row of the InventoryTimeInterval table: an interval of a time schedule, naming its deadline time
 * by key.
 */
data class InventoryTimeIntervalKey(
    var key: String,
    var deadlineTimeKey: String,
    var timeScheduleKey: String
)
