/*
 * Mutable record of one EPC report: GTIN, read point, EPC list and optional expiry, lot and
 * commission data.
 */
package com.bridabex.goops.sync

data class EPCReporting(
    var requestId: String,
    var gtin: String,
    var expirationDate: Long?,
    var reportId: String?,
    var readPoint: String,
    var epcList: ArrayList<String>,
    var lotNumber: String?,
    var packagingDate: String?,
    var commissionJson: String?
)
