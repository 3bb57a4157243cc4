/*
 * Room entity for the checklistSchedules table that links a cron expression string, a start date
 * and an optional end date to one checklist through checklistKey. Its key defaults to a random
 * UUID string.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID
import org.threeten.bp.LocalDateTime

@Entity(
    tableName = "checklistSchedules",
    foreignKeys = [
        ForeignKey(
            entity = Checklist::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("checklistKey")
        )
    ]
)
data class ChecklistSchedule(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val checklistKey: String,
    @Expose val cronExpression: String,
    @Expose val startDate: LocalDateTime,
    @Expose val endDate: LocalDateTime?
) : SyncEntity()
