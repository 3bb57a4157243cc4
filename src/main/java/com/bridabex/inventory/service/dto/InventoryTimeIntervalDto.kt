/*
 * Maps a Gson-read interval payload to the domain InventoryTimeInterval, converting the nested
 * deadline DTO through toScheduleTime.
 */
package com.bridabex.inventory.service.dto

import app.inventory.model.InventoryTimeInterval
import com.google.gson.annotations.SerializedName

data class InventoryTimeIntervalDto(
    @SerializedName("key") val key: String?,
    @SerializedName("deadlineTime") val deadlineTime: InventoryTimeScheduleTimeDto?
) {
    fun toDomain(): InventoryTimeInterval {
        // Both fields are required: a null key or null deadlineTime throws IllegalStateException
        // instead of building a partial interval.
        return InventoryTimeInterval(
            key = key ?: throw IllegalStateException("InventoryTimeIntervalDto.key cannot be null"),
            deadlineTime = deadlineTime?.toScheduleTime() ?: throw IllegalStateException("InventoryTimeIntervalDto.deadlineTime cannot be null")
        )
    }
}
