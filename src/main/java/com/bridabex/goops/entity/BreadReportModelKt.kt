/*
 * Copies a SalesReportModel's date range, enabled flag and days into a new BreadReportModel,
 * accepting only type 0 and throwing IllegalStateException for any other type.
 */
@file:JvmName("BreadReportModelKt")

package com.bridabex.goops.entity

fun SalesReportModel.toBreadReportModel(): BreadReportModel {
    if (this.type != 0) {
        throw IllegalStateException("Only LiveIQ reports can be converted to a bread report")
    }

    val breadReport = BreadReportModel()

    breadReport.from = this.from
    breadReport.to = this.to
    breadReport.enabled = this.enabled
    breadReport.daysOfWeek = this.daysOfWeek

    return breadReport
}
