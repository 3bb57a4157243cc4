/*
 * Holds a bread report's date range, enabled flag and per-day time values, and turns them into a
 * list of maps and a file name. toArrayDictJson maps each BreadReportDate, and each of its time
 * values, into plain maps, then puts from, to and enabled entries in front. fileName joins a fixed
 * prefix, the store number and both dates with double underscores, falling back to the current
 * date for a missing bound.
 */
package com.bridabex.goops.entity

import app.config.AppConstants
import com.bridabex.goops.utilities.parseDateLongPattern
import com.bridabex.goops.utilities.usDefault
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BreadReportModel : Serializable {
    var from: String? = null
    var to: String? = null
    /**
     * Nullable although it defaults to true; toArrayDictJson writes false when it is null.
     */
    var enabled: Boolean? = true

    var daysOfWeek: ArrayList<BreadReportDate>? = ArrayList()

    private fun dictionaryRepresentation(reportDate: BreadReportDate): HashMap<String, Any> {
        return hashMapOf(
            "dayOfWeek" to reportDate.dayOfWeek,
            "timeValues" to reportDate.timeValues.map {
                // Each time value becomes its own map, so a day's entry holds a list of maps
                // rather than the BreadReportTimeValue objects.
                dictionaryRepresentation(it)
            })
    }

    /**
     * value is written as an Int through toInt.
     */
    private fun dictionaryRepresentation(timeValue: BreadReportTimeValue): HashMap<String, Any> {
        return hashMapOf(
            "time" to timeValue.time,
            "value" to timeValue.value.toInt()
        )
    }

    // Transforms the days of week into an array of JSON dictionaries, preceded by the from, to and enabled entries
    fun toArrayDictJson(): ArrayList<HashMap<String, Any>> {
        // When daysOfWeek is null the function returns an empty list at once, without the from, to
        // and enabled entries.
        val mDaysOfWeek: ArrayList<HashMap<String, Any>> = ArrayList(daysOfWeek?.map {
            dictionaryRepresentation(it)
        } ?: return ArrayList())
        // The three header maps go at indices 0, 1 and 2, so with two days the list is from, to,
        // enabled, day1, day2; a null from or to is written as the text "null" by toString.
        mDaysOfWeek.add(0, hashMapOf("from" to from.toString()))
        mDaysOfWeek.add(1, hashMapOf("to" to to.toString()))
        mDaysOfWeek.add(2, hashMapOf("enabled" to (enabled ?: false)))

        return mDaysOfWeek
    }

    fun fileName(
        store: StoreGoOps?,
    ): String {

        val fileCompoundBy = "__"
        val fileConstant = "LiveIQDailyBreadReport" +
                fileCompoundBy
        val storeNumber = store?.number + fileCompoundBy
        // from is parsed with parseDateLongPattern and reformatted with
        // FORMAT_MM_DD_YYY_UNDERSCORE; when from is null the current date is used.
        val storeFrom =
            SimpleDateFormat(AppConstants.FORMAT_MM_DD_YYY_UNDERSCORE, Locale.getDefault().usDefault()).format(
                from?.let { parseDateLongPattern(it) } ?: Date()
            )
        val storeTo = fileCompoundBy + SimpleDateFormat(AppConstants.FORMAT_MM_DD_YYY_UNDERSCORE, Locale.getDefault().usDefault()).format(
            to?.let { parseDateLongPattern(it) } ?: Date()
        )

        // Result shape: LiveIQDailyBreadReport__, the store number, __, the from date, __, the to
        // date.
        return fileConstant + storeNumber + storeFrom + storeTo
    }

    /** The name a list shows for the report's file: its date range, from - to. */
    fun fileDisplayName(): String = "$from - $to"
}
