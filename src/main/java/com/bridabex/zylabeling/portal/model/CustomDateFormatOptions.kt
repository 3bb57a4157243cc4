/*
 * Turns a date into a label display string, driven by a type tag and a raw JSON payload. For the
 * custom day-of-week type, each call parses the payload into seven per-day strings and returns the
 * one for the date's weekday. Any other type, or a missing day entry, gives an empty string.
 */
package com.bridabex.zylabeling.portal.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CustomDateFormatOptions(
    @Expose @SerializedName("type")
    private val type: String? = null,
    @Expose @SerializedName("customDateFormatData")
    private val jsonCustomDateFormatData: JsonElement? = null
) {
    companion object {
        const val typeCustomDayOfWeek = "customDayOfWeek"

        /**
         * Locale.US fixes the abbreviations to English ones such as "Mon" and "Fri", which the
         * weekday match below depends on; the formatter uses the default time zone.
         */
        private fun formatShortDay(date: Date, locale: Locale = Locale.US): String {
            val formatter = SimpleDateFormat("E", locale)
            return formatter.format(date)
        }
    }

    fun getDisplayValueForDate(date: Date): String {
        return when (type) {
            // The JSON is parsed again on every call; a null payload leaves customDateFormatData
            // null, so the safe calls make every day resolve to null.
            typeCustomDayOfWeek -> {
                // Parse Custom Values
                val customDateFormatData: CustomDateFormatDataDOW? = Gson().fromJson(
                    jsonCustomDateFormatData,
                    object : TypeToken<CustomDateFormatDataDOW>() {}.type
                )

                var dowString: String? = null
                // Display Custom Day of Week String Value
                when (formatShortDay(date)) {
                    "Fri" -> dowString = customDateFormatData?.friday
                    "Mon" -> dowString = customDateFormatData?.monday
                    "Sat" -> dowString = customDateFormatData?.saturday
                    "Sun" -> dowString = customDateFormatData?.sunday
                    "Thu" -> dowString = customDateFormatData?.thursday
                    "Tue" -> dowString = customDateFormatData?.tuesday
                    "Wed" -> dowString = customDateFormatData?.wednesday
                }
                // Example: a Saturday date formats as "Sat", and with a payload lacking "saturday"
                // the result is an empty string rather than null.
                dowString ?: ""
            }
            else -> {""}
        }
    }

    data class CustomDateFormatDataDOW(
        @Expose @SerializedName("monday")
        val monday: String? = null,
        @Expose @SerializedName("tuesday")
        val tuesday: String? = null,
        @Expose @SerializedName("wednesday")
        val wednesday: String? = null,
        @Expose @SerializedName("thursday")
        val thursday: String? = null,
        @Expose @SerializedName("friday")
        val friday: String? = null,
        @Expose @SerializedName("saturday")
        val saturday: String? = null,
        @Expose @SerializedName("sunday")
        val sunday: String? = null
    )
}
