/*
 * Holds one location's report-submission status and converts it either to a storage entity tied to
 * an inventory or to a transfer object. A new instance gets a random UUID key unless one is given.
 * The entity keeps that key, while the transfer object drops it and turns every date into an ISO
 * string.
 */
package app.inventory.model

import app.data.entity.NomeLocationStatusEntity
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.dto.NomeLocationStatusDto
import java.util.Date
import java.util.UUID

data class NomeLocationStatus(
    val key: String = UUID.randomUUID().toString(),
    val locationNumber: String,
    val reportDate: Date,
    val reportKey: String,
    var submittedBy: String,
    var submittedAt: Date,
    val firstSubmittedAt: Date
) {
    /**
     * inventoryKey comes from the caller and is not stored on this object. Every other field is
     * copied across unchanged.
     */
    fun toInventory(inventoryKey: String): NomeLocationStatusEntity {
        return NomeLocationStatusEntity(
            key = key,
            inventoryKey = inventoryKey,
            locationNumber = locationNumber,
            reportKey = reportKey,
            reportDate = reportDate,
            submittedBy = submittedBy,
            submittedAt = submittedAt,
            firstSubmittedAt = firstSubmittedAt
        )
    }

    /**
     * Dates are converted with formatIsoDate, and the key is not sent.
     */
    fun toDto(): NomeLocationStatusDto {
        return NomeLocationStatusDto(
            locationNumber = locationNumber,
            reportKey = reportKey,
            reportDate = reportDate.formatIsoDate(),
            submittedBy = submittedBy,
            submittedAt = submittedAt.formatIsoDate(),
            firstSubmittedAt = firstSubmittedAt.formatIsoDate()
        )
    }
}
