/*
 * Links an employee key and a checklist key to an execution date, and each new instance gets a
 * fresh random UUID key by default.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class ManagerChecklistReview(
    @Expose var key: String = UUID.randomUUID().toString(),
    @Expose var employeeKey: String = "",
    @Expose var checklistKey: String = "",
    @Expose var executionDate: LocalDateTime,
    @Expose var employeeKeyDash: String? = null
) : SyncEntity()
