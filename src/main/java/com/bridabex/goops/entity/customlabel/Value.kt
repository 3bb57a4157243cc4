/*
 * Holds an optional numeric string and percentage, which getDualValue scales by an integer factor.
 */
package com.bridabex.goops.entity.customlabel

data class Value(var value: String? = null, var percentage: Float? = null) {
    fun getDualValue(factor: Int?): Value {
        return if (factor != null && factor != 1) {
            // A null or non-numeric value becomes an empty string; "2.5" with factor 2 becomes
            // "5.0".
            val newValue =
                value?.toDoubleOrNull()?.let {
                    (it * factor).toString()
                } ?: ""

            Value(
                value = newValue,
                percentage = percentage?.times(factor)
            )
        } else {
            // A null factor or a factor of 1 returns this same instance, not a copy.
            this
        }
    }
}
