/*
 * Holds a digit count and a start value read from the JSON keys Digits and StartValue. getStartMax
 * parses a string and returns the result only when both values are present; otherwise it returns
 * null.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CustomFieldStartMax(
    @SerializedName("Digits")
    var digits: Int?,
    @SerializedName("StartValue")
    var startValue: Long?
) {

    companion object {
        fun getStartMax(value: String?): CustomFieldStartMax? {
            if(!value.isNullOrEmpty()) {
                try {
                    val startMax = Gson().fromJson(value, CustomFieldStartMax::class.java)
                    // Gson leaves missing keys null and returns null for the JSON literal null, so
                    // both cases end in null.
                    if (startMax?.digits != null && startMax.startValue != null) {
                        return startMax
                    }
                } catch (e: Exception) {
                    // Malformed JSON is logged here and then falls through to return null.
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
