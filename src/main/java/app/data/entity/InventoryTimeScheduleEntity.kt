package app.data.entity

import app.inventory.model.InventoryTimeSchedule
import model.Recurrence

data class InventoryTimeScheduleEntity(
    var key: String,
    var repetitionType: Int,
    var dailyRepetitionMask: Int,
    var daysOfWeek: String?,
    var notifyMinutesBeforeEnd: Int?,
    var cutOff: Int,
    @get:JvmName("isNotifyBeforeStart") val notifyBeforeStart: Boolean,
    @get:JvmName("isNotifyBeforeEnd") val notifyBeforeEnd: Boolean
) {
    /**
     * The result always has an empty times list, so the caller must fill in the time rows
     * separately. repetitionType is stored as an Int and converted with Recurrence.fromCode.
     */
    fun toDto(): InventoryTimeSchedule {
        return InventoryTimeSchedule(
            key = key,
            repetitionType = Recurrence.fromCode(repetitionType),
            dailyRepetitionMask = dailyRepetitionMask,
            daysOfWeek = daysOfWeek,
            notifyMinutesBeforeEnd = notifyMinutesBeforeEnd,
            cutOff = cutOff,
            inventoryTimeIntervals = emptyList(),
            notifyBeforeStart = notifyBeforeStart,
            notifyBeforeEnd = notifyBeforeEnd
        )
    }
}
