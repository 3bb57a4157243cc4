/*
 * Represents a sales report as rows of days, each holding hourly values, typed as either a LIVE IQ
 * report or a manual report. Instances come only from the companion factories because the
 * constructor is private; these factories fill the dates, day rows and name, and fix the type. The
 * type drives the editable, totals, decimals and percent flags. toArrayDictJson writes seven
 * header maps at indices 0-6 followed by one map per day, and salesReportInstanceFromJsonTree
 * reads back that same positional layout, so the two must change together. fileName puts the type
 * in the third "__" segment, which reportTypeFromFileName parses back.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.formatDateLongPattern
import com.bridabex.goops.utilities.convertToHA

import java.io.Serializable
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Model object encapsulating Live IQ sales report
 */
class SalesReportModel private constructor() : Serializable {

    /**
     * Holds preformatted date text rather than a Date, because it is substituted directly into
     * report names.
     */
    var from: String? = null
    var to: String? = null
    /**
     * Either VIEW_MODE_UNITS or VIEW_MODE_PERCENTAGES, stored at index 5 of the serialized list.
     */
    @SalesReportViewMode
    var viewMode: Int = VIEW_MODE_UNITS

    /**
     * Indicates if the report is enabled
     */
    var enabled: Boolean? = true

    /**
     * weekday and times within sales report
     */
    var daysOfWeek: ArrayList<BreadReportDate>? = ArrayList()

    /**
     * name of the report
     */
    var name: String = SubWayApplication.getAppContext().getString(StringResources2.sales_report_default_name)
        /**
         * Only code in this class can reassign the name: the factories and the JSON reader.
         */
        private set

    /**
     * version
     */
    var version: Int = CURRENT_REPORT_VERSION

    /**
     * type of report
     */
    @SalesReportType
    var type: Int = REPORT_TYPE_MANUAL
        /**
         * Set only by the companion factories and the JSON reader; the capability flags below are
         * derived from it.
         */
        private set

    /**
     * returns the name of the report
     */
    fun fileDisplayName(): String {
        return name
    }

    /**
     * returns a short display name built from the report's date range
     */
    fun fileDisplayNameSimplified(): String {
        val reportName = SubWayApplication.getAppContext().getString(StringResources2.sales_report_liveiq_name_simplified)
        // The simplified template is filled with from, then to; a null date appears as "null"
        // through String.format.
        return String.format(reportName, from, to)
    }

    /**
     * returns the file name of the report
     */
    fun fileName(store: StoreGoOps?): String {
        // Example: store number 12, manual type and name "Week 1/2" give
        // SalesDataReport__12__1__Week 1_2; a null store puts "null" in the second segment.
        return ("SalesDataReport__" + store?.number + "__" + type + "__" + name)
            .replace("/", "_")
            .replace("\\", "_")
            .replace(":", "_")
    }

    /**
     * Returns true if the sales report is editable.
     */
    val editable: Boolean
        get() = when (type) {
            // Only REPORT_TYPE_MANUAL is editable; unknown type codes read from JSON also fall to
            // false.
            REPORT_TYPE_LIVE_IQ -> false
            REPORT_TYPE_MANUAL -> true
            else -> false
        }

    /**
     * Returns true if the sales report shows totals
     */
    val showsTotals: Boolean
        get() = when (type) {
            // Same mapping as editable: only manual reports show totals.
            REPORT_TYPE_LIVE_IQ -> false
            REPORT_TYPE_MANUAL -> true
            else -> false
        }

    /**
     * Returns true if the report allows the entry of decimal units
     */
    val supportsDecimals: Boolean
        get() = when (type) {
            // Decimal entry follows the same type rule, so LIVE IQ values are whole units here.
            REPORT_TYPE_LIVE_IQ -> false
            REPORT_TYPE_MANUAL -> true
            else -> false
        }

    /**
     * Returns true if the report can show units as a percentage of the total day's sales
     */
    val supportsPercentView: Boolean
        get() = when (type) {
            // Percent view is likewise limited to manual reports.
            REPORT_TYPE_LIVE_IQ -> false
            REPORT_TYPE_MANUAL -> true
            else -> false
        }

    companion object {

        /**
         * Written into every serialized report and used as the default when stored data has no
         * version.
         */
        const val CURRENT_REPORT_VERSION = 1

        /**
         * Type codes are persisted in file names and at index 4 of the serialized list, so
         * existing values must keep their numbers.
         */
        const val REPORT_TYPE_LIVE_IQ = 0
        const val REPORT_TYPE_MANUAL = 1
        const val VIEW_MODE_UNITS = 0
        const val VIEW_MODE_PERCENTAGES = 1

        /**
         * indicates the report view mode between percentages and units
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SalesReportViewMode

        /**
         * indicates the report type
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
        annotation class SalesReportType

        /**
         * returns a SalesReportModel instance from the data contained in LIveIQ report
         */
        fun liveIQBreadReportInstance(breadUsageReport: BreadUsageReport): SalesReportModel {
            val salesReportModel = SalesReportModel()
            // Dates pass through formatDateLongPattern, so the name below uses formatted text; a
            // null source date stays null.
            salesReportModel.from = breadUsageReport.from?.formatDateLongPattern()
            salesReportModel.to = breadUsageReport.to?.formatDateLongPattern()
            salesReportModel.enabled = breadUsageReport.enabled
            salesReportModel.daysOfWeek = breadUsageReport.reportDates
            // The LIVE IQ name template receives the formatted from and to dates in that order.
            salesReportModel.name = String.format(
                SubWayApplication.getAppContext().getString(StringResources2.sales_report_liveiq_name),
                salesReportModel.from,
                salesReportModel.to)
            salesReportModel.type = REPORT_TYPE_LIVE_IQ
            return salesReportModel
        }

        /**
         * returns a SalesReportModel instance from the data contained in BreadReportModel
         */
        fun liveIQBreadReportInstance(breadReportModel: BreadReportModel): SalesReportModel {
            val salesReportModel = SalesReportModel()
            // Unlike the BreadUsageReport overload, from and to are taken as already-formatted
            // strings without reformatting.
            salesReportModel.from = breadReportModel.from
            salesReportModel.to = breadReportModel.to
            salesReportModel.enabled = breadReportModel.enabled
            salesReportModel.daysOfWeek = breadReportModel.daysOfWeek
            salesReportModel.name = String.format(
                SubWayApplication.getAppContext().getString(StringResources2.sales_report_liveiq_name),
                salesReportModel.from,
                salesReportModel.to)
            salesReportModel.type = REPORT_TYPE_LIVE_IQ
            return salesReportModel
        }

        /**
         * returns a SalesReportModel instance of a simple sales report from current date to today's date
         */
        fun manualSalesReportInstance(reportName: String): SalesReportModel {
            val salesReportModel = SalesReportModel()
            // Both dates are today, so a new manual report covers one day until edited.
            salesReportModel.from = Date().formatDateLongPattern()
            salesReportModel.to = Date().formatDateLongPattern()
            salesReportModel.daysOfWeek = ArrayList()
            // shortWeekdays is indexed from Calendar.SUNDAY (1), so its unused slot 0 is removed
            // by the blank filter, leaving seven US abbreviations starting with Sun.
            val weekdays = DateFormatSymbols(Locale.US).shortWeekdays.filter {
                it.isNotBlank()
            }

            val days = weekdays.toMutableList()
            // Rotating left by offset minus one moves the configured week start to the front:
            // offset 2 rotates by -1 giving Mon through Sun, offset 1 leaves Sun first.
            Collections.rotate(days, -(WeekStartCalculator.getAltStartOffset() - 1))

            // Add times, fixed to 6am
            val times = ArrayList<String>()
            val cal: Calendar = Calendar.getInstance()
            cal.time = Date(0)
            // Hour 5 plus one increment before the first read makes the first label 6am; the 24
            // iterations then run from 6am through 5am.
            cal.set(Calendar.HOUR_OF_DAY, 5)
            for (i in 0..23) {
                cal.add(Calendar.HOUR_OF_DAY, 1)

                val timeString = cal.time.convertToHA()

                times.add(timeString)
            }

            for (weekDay in days) {
                val dayOfWeek = BreadReportDate(weekDay)
                // Each day gets its own new time-value objects, all starting at 0.0, in the same
                // hourly order.
                times.forEach {
                    dayOfWeek.timeValues.add(BreadReportTimeValue(it, 0.0))
                }
                salesReportModel.daysOfWeek?.add(dayOfWeek)
            }
            salesReportModel.name = reportName
            salesReportModel.type = REPORT_TYPE_MANUAL
            return salesReportModel
        }

        /**
         * Expects the toArrayDictJson layout, with headers at indices 0-6 and days from index 7;
         * getJSONObject throws JSONException if any of the first seven entries is missing or not
         * an object. Missing name, type, viewMode or version fall back to the defaults given,
         * while from, to and enabled use the optString and optBoolean defaults.
         */
        fun salesReportInstanceFromJsonTree(jsonSalesReport: JSONArray): SalesReportModel? {
            val salesReportModel = SalesReportModel()

            salesReportModel.from = jsonSalesReport.getJSONObject(0).optString("from")
            salesReportModel.to = jsonSalesReport.getJSONObject(1).optString("to")
            salesReportModel.enabled = jsonSalesReport.getJSONObject(2).optBoolean("enabled")
            salesReportModel.name = jsonSalesReport.getJSONObject(3).optString("name", SubWayApplication.getAppContext().getString(StringResources2.sales_report_default_name))
            salesReportModel.type = jsonSalesReport.getJSONObject(4).optInt("type", REPORT_TYPE_MANUAL)
            salesReportModel.viewMode = jsonSalesReport.getJSONObject(5).optInt("viewMode", VIEW_MODE_UNITS)
            salesReportModel.version = jsonSalesReport.getJSONObject(6).optInt("version", CURRENT_REPORT_VERSION)

            val dayOfWeekList = ArrayList<BreadReportDate>()

            for (i in 7 until jsonSalesReport.length()) {
                val innerJson = jsonSalesReport.getJSONObject(i)
                val dayOfWeek = innerJson.optString("dayOfWeek")
                val reportDate = BreadReportDate(dayOfWeek)
                // A day entry without a timeValues array makes getJSONArray throw.
                val timeValuesJsonList = innerJson.getJSONArray("timeValues")
                val timeValuesList = ArrayList<BreadReportTimeValue>()
                for (j in 0 until timeValuesJsonList.length()) {
                    val timeValueJson = timeValuesJsonList.getJSONObject(j)
                    val time = timeValueJson.optString("time")
                    // optDouble yields NaN when the value is missing or not numeric.
                    val value = timeValueJson.optDouble("value")

                    timeValuesList.add(BreadReportTimeValue(time, value))
                }
                reportDate.timeValues = timeValuesList

                dayOfWeekList.add(reportDate)
            }
            salesReportModel.daysOfWeek?.addAll(dayOfWeekList)

            // Returns null when there are no days or the first day has no time values; later days
            // are not checked, so callers must handle a rejected report.
            return if (salesReportModel.daysOfWeek?.firstOrNull()?.timeValues.isNullOrEmpty()) {
                null
            } else {
                salesReportModel
            }
        }

        /**
         * extracts report type from file name
         */
        fun reportTypeFromFileName(fileName: String): Int {
            // Reads the third "__" segment written by fileName; for example,
            // SalesDataReport__12__0__x gives 0. Names with fewer segments default to manual, but
            // a non-numeric third segment makes toInt throw NumberFormatException.
            return fileName.split("__").getOrNull(2)?.toInt() ?: REPORT_TYPE_MANUAL
        }
    }

    /**
     * Uses the same keys the JSON reader looks up: dayOfWeek, plus timeValues as a list of
     * time/value maps.
     */
    private fun dictionaryRepresentation(breadReportDate: BreadReportDate): HashMap<String, Any> {
        return hashMapOf(
            "dayOfWeek" to breadReportDate.dayOfWeek,
            "timeValues" to breadReportDate.timeValues.map { dictionaryRepresentation(it) }
        )
    }

    private fun dictionaryRepresentation(breadReportTimeValue: BreadReportTimeValue): HashMap<String, Any> {
        return hashMapOf(
            "time" to breadReportTimeValue.time,
            "value" to breadReportTimeValue.value
        )
    }

    /**
     * Returns an empty list, without the header, when daysOfWeek is null.
     */
    fun toArrayDictJson(): ArrayList<HashMap<String, Any>> {
        val allTimeValues = daysOfWeek?.map {
            dictionaryRepresentation(it)
        }

        if (allTimeValues != null) {

            val updatedList = ArrayList<HashMap<String, Any>>(allTimeValues)
            // Inserting at fixed indices 0-6 shifts the day maps to start at 7, matching the
            // reader; a null from or to is written as the text "null" by the string template.
            updatedList.add(0, hashMapOf("from" to "$from"))
            updatedList.add(1, hashMapOf("to" to "$to"))
            // A null enabled is stored as false.
            updatedList.add(2, hashMapOf("enabled" to (enabled ?: false)))
            updatedList.add(3, hashMapOf("name" to name))
            updatedList.add(4, hashMapOf("type" to type))
            updatedList.add(5, hashMapOf("viewMode" to viewMode))
            updatedList.add(6, hashMapOf("version" to version))

            return updatedList
        } else {
            return arrayListOf()
        }
    }
}
