/*
 * Holds the values decoded from an EPC's shared fields, plus the company-prefix digit count.
 */
package app.gs1

data class CommonSegments(
    val filter: Int,
    val gcpLength: Int,
    val companyPrefix: String,
    val itemRefAndIndicator: String,
    val extra: String,
    val serial: String
)
