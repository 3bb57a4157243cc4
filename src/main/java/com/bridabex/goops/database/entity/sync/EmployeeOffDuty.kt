package com.bridabex.goops.database.entity.sync

import a50.g_2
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
    @a_2 val offDutyDate: g_2 = g_2.l0()
): BaseSyncModel()
