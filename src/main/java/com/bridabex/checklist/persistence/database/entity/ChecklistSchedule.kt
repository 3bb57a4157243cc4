/*
 * Links a checklist key to a cron expression, a start date and a nullable end date, with a random
 * UUID string as the default key.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID
import org.threeten.bp.LocalDateTime

data class ChecklistSchedule(
    @Expose
    val key: String = UUID.randomUUID().toString(),

    @Expose
    val checklistKey: String,

    @Expose
    val cronExpression: String,

    @Expose
    val startDate: LocalDateTime,

    @Expose
    val endDate: LocalDateTime?,
) : SyncEntity()
