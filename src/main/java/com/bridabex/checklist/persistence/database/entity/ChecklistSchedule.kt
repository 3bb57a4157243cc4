package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID
import org.threeten.bp.h_2

/**
 * Key defaults to a new random UUID string; endDate may be null.
 */
data class ChecklistSchedule(
    @Expose
    val key: String = UUID.randomUUID().toString(),

    @Expose
    val checklistKey: String,

    @Expose
    val cronExpression: String,

    @Expose
    val startDate: h_2,

    @Expose
    val endDate: h_2?,
) : SyncEntity()
