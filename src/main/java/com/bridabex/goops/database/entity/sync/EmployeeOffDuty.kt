package com.bridabex.goops.database.entity.sync

import org.threeten.bp.LocalDate
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID
import com.google.gson.annotations.Expose

/**
 * Data Model for the [Employee  Off duty] table in the database
 *
 */
@Entity(tableName = "employeeOffDuty")
data class EmployeeOffDuty(
    @PrimaryKey @Expose val key: String = "${UUID.randomUUID()}",
    @Expose var employeeKey: String = "",
    @Expose val offDutyDate: LocalDate = LocalDate.now()
): BaseSyncModel()
