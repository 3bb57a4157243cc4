package com.bridabex.goops.database.kiosk

/**
 * startMax parses value again on every read, so changes to value show immediately.
 */
data class DynamicCustomField(
    var id: String,
    var name: String? = null,
    var type: Int? = null,
    var value: String? = null,
    var isRemoved: Boolean = false
) {
    // Parsed from the JSON held in value; null when it is missing or incomplete.
    val startMax: CustomFieldStartMax?
        get() = CustomFieldStartMax.getStartMax(value)
}
