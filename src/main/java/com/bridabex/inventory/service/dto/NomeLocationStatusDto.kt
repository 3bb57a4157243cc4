/*
 * Turns a Gson-mapped location status record into a NomeLocationStatus domain object. A record
 * without a usable report date is dropped as null. Missing strings become empty strings, and each
 * timestamp goes through parseIsoDate.
 */
package com.bridabex.inventory.service.dto

import com.google.gson.annotations.SerializedName
import com.bridabex.inventory.parseIsoDate
import app.inventory.model.NomeLocationStatus
import java.util.Date

data class NomeLocationStatusDto(
    @SerializedName("locationNumber") val locationNumber: String,
    @SerializedName("reportKey") val reportKey: String?,
    @SerializedName("reportDate") val reportDate: String?,
    @SerializedName("submittedBy") val submittedBy: String?,
    @SerializedName("submittedAt") val submittedAt: String?,
    @SerializedName("firstSubmittedAt") val firstSubmittedAt: String?,
) {
    /**
     * firstSubmittedAt falls back to submittedAt before parsing. For example, if firstSubmittedAt
     * is null and submittedAt holds a parseable date, both fields get the same instant.
     */
    fun toStatusReport(): NomeLocationStatus? {
        // Mapping null to an empty string lets a single isBlank check reject null, "" and
        // whitespace-only values such as "  ".
        val safeReportDate = reportDate ?: ""
        if (safeReportDate.isBlank()) return null
        // Unparseable or missing timestamps fall back to the current time
        return NomeLocationStatus(
            locationNumber = locationNumber,
            reportDate = parseIsoDate(safeReportDate) ?: Date(),
            reportKey = reportKey ?: "",
            submittedBy = submittedBy ?: "",
            submittedAt = parseIsoDate(submittedAt) ?: Date(),
            firstSubmittedAt = parseIsoDate(firstSubmittedAt ?: submittedAt) ?: Date(),
        )
    }
}
