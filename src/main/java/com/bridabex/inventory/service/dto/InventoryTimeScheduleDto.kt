/*
 * Turns a Gson-deserialized schedule payload into the InventoryTimeSchedule domain model and fills
 * in defaults for absent fields. Every constructor property is nullable, so a missing JSON key
 * arrives as null. toSchedule is the only conversion point, and it fails only when key is absent.
 */
package com.bridabex.inventory.service.dto

import app.inventory.model.InventoryTimeSchedule
import com.google.gson.annotations.SerializedName
import model.Recurrence
import model.WeekDay

data class InventoryTimeScheduleDto(
    @SerializedName("key") private val key: String?,
    @SerializedName("repetitionType") private val repetitionType: Int?,
    @SerializedName("daysOfWeek") private val daysOfWeek: String?,
    @SerializedName("cutOff") private val cutOff: Int?,
    @SerializedName("notifyBeforeStart") private val notifyBeforeStart: Boolean?,
    @SerializedName("notifyBeforeEnd") private val notifyBeforeEnd: Boolean?,
    @SerializedName("notifyMinutesBeforeEnd") private val notifyMinutesBeforeEnd: Int?,
    @SerializedName("timeIntervals") private val timeIntervals: List<InventoryTimeIntervalDto>?
) {
    fun toSchedule(): InventoryTimeSchedule {
        // error throws IllegalStateException, so a payload without key aborts the whole conversion
        // instead of producing a partial schedule.
        val scheduleKey = key ?: error("InventoryTimeScheduleTime.key cannot be null")
        // A missing repetitionType is replaced by Daily's code before the lookup, so fromCode
        // always receives a value.
        val recurrence = Recurrence.fromCode(repetitionType ?: Recurrence.Daily.code)
        // A null daysOfWeek is parsed as an empty string into the bitmask, while daysOfWeek keeps the
        // original value, null included.
        val days = WeekDay.toBitmask(WeekDay.parseDays(daysOfWeek.orEmpty()))

        // Absent cutOff becomes 0, absent notify flags become false and absent intervals become an
        // empty list, but notifyMinutesBeforeEnd stays null.
        return InventoryTimeSchedule(
            key = scheduleKey,
            repetitionType = recurrence,
            dailyRepetitionMask = days,
            daysOfWeek = daysOfWeek,
            cutOff = cutOff ?: 0,
            notifyMinutesBeforeEnd = notifyMinutesBeforeEnd,
            notifyBeforeStart = notifyBeforeStart ?: false,
            notifyBeforeEnd = notifyBeforeEnd ?: false,
            inventoryTimeIntervals = timeIntervals?.map { it.toDomain() } ?: emptyList()
        )
    }
}
