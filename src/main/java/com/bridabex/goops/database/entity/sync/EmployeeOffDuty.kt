package com.bridabex.goops.database.entity.sync

import org.threeten.bp.LocalDate
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID
import re.a_2

/**
 * Data Model for the [Employee  Off duty] table in the database
 *
 */
@Entity(tableName = "employeeOffDuty")
data class EmployeeOffDuty(
    @PrimaryKey @a_2 val key: String = "${UUID.randomUUID()}",
    @a_2 var employeeKey: String = "",
    @a_2 val offDutyDate: LocalDate = LocalDate.now()
): BaseSyncModel()
