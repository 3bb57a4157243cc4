/*
 * Maps one row of the daily_production_reports table, a daily production report for a tenant,
 * store and location, and converts it to the BriroBexReport domain model.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.inventory.model.BriroBexReport
import model.Status2
import java.util.Date

/**
 * The unique index allows only one row per combination of reportDate, tenantId, storeNumber and
 * locationNumber. Because reportDate is a Date, two reports on the same day with different times
 * are distinct values and do not conflict.
 */
@Entity(
    tableName = "daily_production_reports",
    indices = [
        Index(value = ["tenantId"]),
        Index(value = ["storeNumber"]),
        Index(value = ["locationNumber"]),
        Index(value = ["status"]),
        Index(value = ["reportDate", "tenantId", "storeNumber", "locationNumber"], unique = true)
    ]
)
data class BriroBexReportEntity(
    @PrimaryKey
    var key: String,

    @ColumnInfo(index = true)
    var eveningCountKey: String?,

    @ColumnInfo(index = true)
    var morningCountKey: String?,

    @ColumnInfo(index = true)
    var throwAwayCountKey: String?,

    @ColumnInfo(index = true)
    var carryOverCountKey: String?,

    var tenantId: String,
    var storeNumber: String,
    var locationNumber: String,

    var reportDate: Date,
    var dueDate: Date,

    var status: Int,
    var submittedAt: Date?,
    var submittedBy: String?,

    var syncStatus: Int,

    @ColumnInfo(name = "created_date")
    val createdDate: Date,

    @ColumnInfo(name = "updated_date")
    val updatedDate: Date,
) {
    fun toDomain(): BriroBexReport {
        // The four count keys are left out of the domain object. The stored integer status is
        // turned back into a Status2 through Status2.fromCode.
        return BriroBexReport(
            key = key,

            tenantId = tenantId,
            storeNumber = storeNumber,
            locationNumber = locationNumber,
            reportDate = reportDate,
            dueDate = dueDate,

            status = Status2.fromCode(status),
            submittedAt = submittedAt,
            submittedBy = submittedBy,

            syncStatus = syncStatus,

            createdDate = createdDate,
            updatedDate = updatedDate
        )
    }
}
