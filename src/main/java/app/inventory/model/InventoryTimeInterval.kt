/*
 * Turns a schedule interval into a storage record that links it by key to its deadline time and to
 * a schedule, or into a service DTO that nests the deadline time. The key is a random UUID unless
 * the caller passes one.
 */
package app.inventory.model

import app.data.entity.InventoryTimeIntervalKey
import com.bridabex.inventory.service.dto.InventoryTimeIntervalDto
import java.util.UUID

data class InventoryTimeInterval(
    var key: String = UUID.randomUUID().toString(),
    var deadlineTime: InventoryTimeScheduleTime? = null,
) {

    fun toIntervalRecord(timeScheduleKey: String): InventoryTimeIntervalKey {
        // deadlineTime must be set before either conversion runs. If it is null, both throw
        // IllegalStateException.
        val deadlineTime = this.deadlineTime
            ?: throw IllegalStateException("InventoryTimeInterval.deadlineTime cannot be null")
        // The record keeps only the deadline time's key. The time's own fields go into a separate
        // record.
        return InventoryTimeIntervalKey(
            key = key,
            deadlineTimeKey = deadlineTime.key,
            timeScheduleKey = timeScheduleKey
        )
    }

    fun toDto(): com.bridabex.inventory.service.dto.InventoryTimeIntervalDto {
        val deadlineTime = this.deadlineTime
            ?: throw IllegalStateException("InventoryTimeInterval.deadlineTime cannot be null")
        return InventoryTimeIntervalDto(
            key = key,
            deadlineTime = deadlineTime.toDto()
        )
    }
}
