/*
 * Gson-exposed record of an employee's off-duty UTC date, with a removal flag, an optional store
 * number and UTC creation and update stamps.
 */
package com.bridabex.goops.database.entity.sync

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.UUID
import com.google.gson.annotations.Expose

data class EmployeesOffDuty(
        @Expose val key: String = UUID.randomUUID().toString(),
        @Expose var employeeKey: String = "",
        @Expose val offDutyDateUTC: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC),
        @Expose var isRemoved: Boolean = false,
        @Expose var storeNumber: String? = null,
        @Expose var createdDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
        @Expose var updatedDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC))
