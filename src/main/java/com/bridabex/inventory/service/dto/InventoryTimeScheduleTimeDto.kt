/*
 * Maps a Gson-deserialized schedule time point into InventoryTimeScheduleTime. Only key is
 * required, and each time component passes through unchanged, so a null field stays null in the
 * domain object.
 */
package com.bridabex.inventory.service.dto

import app.inventory.model.InventoryTimeScheduleTime
import com.google.gson.annotations.SerializedName

data class InventoryTimeScheduleTimeDto(
    @SerializedName("key") private val key: String?,
    @SerializedName("second") private val second: Int?,
    @SerializedName("minute") private val minute: Int?,
    @SerializedName("hour") private val hour: Int?,
    @SerializedName("dayOfWeek") private val dayOfWeek: Int?,
    @SerializedName("day") private val day: Int?,
    @SerializedName("month") private val month: Int?
) {
    fun toScheduleTime(): InventoryTimeScheduleTime {
        // A missing key throws IllegalStateException from error(); the message names the domain
        // type rather than this DTO.
        val scheduleTimeKey = key ?: error("InventoryTimeScheduleTime.key cannot be null")
        return InventoryTimeScheduleTime(
            key = scheduleTimeKey,
            second = second,
            minute = minute,
            hour = hour,
            dayOfWeek = dayOfWeek,
            day = day,
            month = month,
        )
    }
}
