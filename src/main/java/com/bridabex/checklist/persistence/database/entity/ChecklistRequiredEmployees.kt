/*
 * Ties an employee key to a checklist key and an execution date, with every field marked @Expose
 * for Gson.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalDateTime

/**
 * Only executionDate must be given. An omitted key gets a fresh random UUID for each instance.
 */
data class ChecklistRequiredEmployees(
    @Expose
    var key: String = UUID.randomUUID().toString(),
    @Expose
    var employeeKey: String = "",
    @Expose
    var checklistKey: String = "",
    @Expose
    var executionDate: LocalDateTime,
    @Expose
    var employeeKeyDash : String? = null,
) : SyncEntity()
