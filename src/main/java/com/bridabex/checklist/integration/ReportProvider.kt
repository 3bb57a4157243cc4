/*
 * Supplies report styling: two table colors, optional address and logo, and per-style-code colors.
 */
package com.bridabex.checklist.integration

interface ReportProvider {

    val primaryTableColor: String
    val secondaryTableColor: String
    val shopAddress: String?
    val headerLogoPath: String?

    fun getReportStyleColors(styleCode: String): String

}
