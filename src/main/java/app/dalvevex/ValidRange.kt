/*
 * Mutable holder for one server temperature range, filled in place by updateFromJson.
 */
package app.dalvevex

import org.json.JSONObject

class ValidRange (
    var key: String = "",
    var program: String = "",
    var unitOfMeasure: String = "",
    var min: Double? = null,
    var max: Double? = null,
    var minIdeal: Double? = null,
    var maxIdeal: Double? = null,
) {
    /**
     * Key, program and unitOfMeasure must all be present, or it returns null with no field
     * changed. Missing or NaN numbers become null. It returns this object.
     */
    fun updateFromJson(json: JSONObject): ValidRange? {
        val newKey = json.optStringOrNull("key") ?: return null
        val newProgram = json.optStringOrNull("program") ?: return null
        val newUnit = json.optStringOrNull("unitOfMeasure") ?: return null
        key = newKey
        program = newProgram
        unitOfMeasure = newUnit
        min = json.optDoubleOrNull("min")
        max = json.optDoubleOrNull("max")
        minIdeal = json.optDoubleOrNull("minIdeal")
        maxIdeal = json.optDoubleOrNull("maxIdeal")
        return this
    }
}
