/*
 * Holds a repeating inventory schedule and converts it to a storage entity or a service DTO. The
 * entity carries only the schedule's own fields, with no intervals. Intervals link back through
 * the schedule key they get from InventoryTimeInterval.toIntervalRecord. The DTO nests each
 * interval's DTO instead.
 */
package app.inventory.model

import app.data.entity.InventoryTimeScheduleEntity
import com.bridabex.inventory.service.dto.InventoryTimeScheduleDto
import model.Recurrence
import java.util.UUID

data class InventoryTimeSchedule(
    var key: String = UUID.randomUUID().toString(),
    var repetitionType: Recurrence = Recurrence.Daily,
    var dailyRepetitionMask: Int = 0,
    var daysOfWeek: String? = null,
    var notifyMinutesBeforeEnd: Int? = null,
    var cutOff: Int = 0,
    var inventoryTimeIntervals: List<InventoryTimeInterval> = ArrayList(),
    var notifyBeforeStart: Boolean = false,
    var notifyBeforeEnd: Boolean = false
) {

    /**
     * repetitionType is stored as its code. dailyRepetitionMask goes into the entity but has no
     * field in the DTO.
     */
    fun toRecord(): InventoryTimeScheduleEntity {
        return InventoryTimeScheduleEntity(
            key = key,
            repetitionType = this.repetitionType.code,
            dailyRepetitionMask = this.dailyRepetitionMask,
            daysOfWeek = this.daysOfWeek,
            notifyMinutesBeforeEnd = this.notifyMinutesBeforeEnd,
            cutOff = this.cutOff,
            notifyBeforeStart = notifyBeforeStart,
            notifyBeforeEnd = notifyBeforeEnd
        )
    }

    fun toDto(): InventoryTimeScheduleDto {
        // An empty list gives empty timeIntervals. If any interval has a null deadlineTime, the
        // whole conversion throws IllegalStateException.
        val timeIntervals = this.inventoryTimeIntervals.map { t -> t.toDto() }
        return InventoryTimeScheduleDto(
            key = this.key,
            repetitionType = this.repetitionType.code,
            daysOfWeek = this.daysOfWeek,
            cutOff = this.cutOff,
            notifyBeforeStart = this.notifyBeforeStart,
            notifyBeforeEnd = this.notifyBeforeEnd,
            notifyMinutesBeforeEnd = this.notifyMinutesBeforeEnd,
            timeIntervals = timeIntervals
        )
    }
}
