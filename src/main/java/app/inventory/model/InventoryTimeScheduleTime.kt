/*
 * Holds one point in a schedule as optional second, minute, hour, day-of-week, day and month
 * fields. Both conversions copy these fields unchanged, nulls included, into a storage entity or a
 * DTO under the same key.
 */
package app.inventory.model

import app.data.entity.InventoryTimeScheduleTimeEntity
import com.bridabex.inventory.service.dto.InventoryTimeScheduleTimeDto
import java.util.UUID

data class InventoryTimeScheduleTime(
    var key: String = UUID.randomUUID().toString(),
    var second: Int? = null,
    var minute: Int? = null,
    var hour: Int? = null,
    var dayOfWeek: Int? = null,
    var day: Int? = null,
    var month: Int? = null
) {

    /**
     * Nothing here checks ranges or fills in defaults. A null field stays null, and any
     * out-of-range number passes through as given.
     */
    fun toRecord(): InventoryTimeScheduleTimeEntity {
        return InventoryTimeScheduleTimeEntity(
            key = this.key,
            minute = this.minute,
            hour = this.hour,
            dayOfWeek = this.dayOfWeek,
            day = this.day,
            month = this.month,
            second = this.second
        )
    }

    fun toDto(): InventoryTimeScheduleTimeDto {
        return InventoryTimeScheduleTimeDto(
            key = this.key,
            minute = this.minute,
            hour = this.hour,
            dayOfWeek = this.dayOfWeek,
            day = this.day,
            month = this.month,
            second = this.second
        )
    }
}
