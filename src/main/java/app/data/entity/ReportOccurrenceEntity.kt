package app.data.entity

import java.util.Date

/**
 * Entity for tracking report occurrences
 */
data class ReportOccurrenceEntity(
    val tenantId: String,
    val storeNumber: String,
    val locationNumber: String,
    val reportDate: Date,
    val numberOfOccurrences: Int
)
