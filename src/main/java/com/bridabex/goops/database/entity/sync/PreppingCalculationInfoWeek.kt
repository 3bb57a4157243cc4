/*
 * Maps a week of prepping calculation JSON: the week-ending date as text with a derived Date, and
 * the item list under calculationInfo.
 */
package com.bridabex.goops.database.entity.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.parseDateRaw
import java.util.Date

class PreppingCalculationInfoWeek {

    @Expose
    @SerializedName("weekEndingDate")
    var weekEndingDateString: String = ""

    // Always parsed from weekEndingDateString on read; null when parsing fails.
    var weekEndingDateObject: Date? = null
        get() = try {
            weekEndingDateString.parseDateRaw()
        } catch (e: Exception) {
            null
        }

    /**
     * Stays empty when the JSON lacks calculationInfo, since Gson keeps the default.
     */
    @Expose
    @SerializedName("calculationInfo")
    var items: List<PreppingCalculationInfoItem> = ArrayList()

}
