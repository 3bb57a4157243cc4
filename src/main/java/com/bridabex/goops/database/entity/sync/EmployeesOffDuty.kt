package com.bridabex.goops.database.entity.sync

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.UUID
import re.a_2

/**
 * An instance built without a key gets a fresh random UUID string.
 */
data class EmployeesOffDuty(
        @a_2 val key: String = UUID.randomUUID().toString(),
        @a_2 var employeeKey: String = "",
        @a_2 val offDutyDateUTC: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC),
        @a_2 var isRemoved: Boolean = false,
        @a_2 var storeNumber: String? = null,
        @a_2 var createdDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
        @a_2 var updatedDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC))
