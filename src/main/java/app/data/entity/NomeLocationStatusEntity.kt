/*
 * Holds one stored status row for a location and turns it into the NomeLocationStatus model by
 * copying its fields.
 */
package app.data.entity

import app.inventory.model.NomeLocationStatus
import java.util.Date

data class NomeLocationStatusEntity(
    val key: String,
    val inventoryKey: String,
    val locationNumber: String,
    val reportKey: String,
    val reportDate: Date,
    val submittedBy: String,
    val submittedAt: Date,
    val firstSubmittedAt: Date
) {

    /**
     * Copies every field by name except inventoryKey, which the model is not given, so only the
     * entity keeps that link.
     */
    fun toLocationStatus(): NomeLocationStatus {
        return NomeLocationStatus(
            key = key,
            locationNumber = locationNumber,
            reportDate = reportDate,
            reportKey = reportKey,
            submittedBy = submittedBy,
            submittedAt = submittedAt,
            firstSubmittedAt = firstSubmittedAt
        )
    }

}
