/*
 * Holds one stored schedule time row, a key plus optional second, minute, hour, day-of-week, day
 * and month, and copies it into InventoryTimeScheduleTime.
 */
package app.data.entity

import app.inventory.model.InventoryTimeScheduleTime

data class InventoryTimeScheduleTimeEntity(
    var key: String,
    var minute: Int?,
    var hour: Int?,
    var dayOfWeek: Int?,
    var day: Int?,
    var month: Int?,
    var second: Int?
) {
    fun toDto(): InventoryTimeScheduleTime {
        // Arguments are named, so declaration order is irrelevant; nulls pass through unchanged.
        return InventoryTimeScheduleTime(
            key = key,
            second = second,
            minute = minute,
            hour = hour,
            dayOfWeek = dayOfWeek,
            day = day,
            month = month
        )
    }
}
