/*
 * Holds one EPC export record; toArray flattens it into six strings in field order, with a null
 * productName becoming empty.
 */
package app.model2

data class EpcExport(
    val gtin: String,
    val productName: String?,
    val commissionedField: String,
    val printDateTime: String,
    val epc: String,
    val commissionStatus: String
) {
    fun toArray(): Array<String> {
        return arrayOf(gtin, productName ?: "", commissionedField, printDateTime, epc, commissionStatus)
    }
}
