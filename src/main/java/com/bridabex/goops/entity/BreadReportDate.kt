package com.bridabex.goops.entity

import com.bridabex.goops.utilities.convertStringToDateHA
import com.bridabex.goops.utilities.convertToHA
import com.bridabex.goops.utilities.toNearestHour
import java.io.Serializable
import java.util.Date

/**
 * The init block runs after the property initializers, so the constructor argument replaces the ""
 * default.
 */
class BreadReportDate(dayOfWeek: String) : Serializable {
    var dayOfWeek: String = ""
    var timeValues: ArrayList<BreadReportTimeValue> = ArrayList()


    /**
     * Builds a new instance and ignores this one. The casts throw if dayOfWeek is missing or not a
     * String. The element type of timeValues is not checked until the elements are used.
     */
    fun objectFromJSON(json: HashMap<String, Any>): Any {

        val instance = BreadReportDate(json["dayOfWeek"] as String)
        instance.timeValues = json["timeValues"] as ArrayList<BreadReportTimeValue>

        return instance
    }

    init {
        this.dayOfWeek = dayOfWeek
    }

    /**
     * Finds the entries whose time formats like each date rounded up to the hour, then sums
     * values from start up to, but not including, end. If neither date matches, both indices are
     * -1 and every value is summed. The equal-index branch needs timeValues to be non-empty for
     * reduce.
     */
    fun prepCount(date1: Date, date2: Date): Double {
        var startTimeCount = 0.0
        var endTimeCount = 0.0

        val startTimeIdx = timeValues.indexOfFirst {
            it.time.convertStringToDateHA().convertToHA() ==
            date1.toNearestHour().convertToHA()
        }
        val endTimeIdx = timeValues.indexOfFirst {
            it.time.convertStringToDateHA().convertToHA() ==
                    date2.toNearestHour().convertToHA()
        }

        // Example with values [1,2,3,4]: start 1 and end 3 give 2+3 = 5.
        if (startTimeIdx < endTimeIdx) {
            val result = timeValues.slice(startTimeIdx.coerceAtLeast(0) until endTimeIdx).map {
                it.value
            }.takeIf { it.isEmpty().not() }?.reduce { acc, next ->
                acc + next
            }?.toDouble() ?: 0.0
            return result
        } else if (startTimeIdx == endTimeIdx) {
            return timeValues.map { n -> n.value }.reduce { acc, next ->
                acc + next
            }.toDouble()
        } else {
            // Sum from the start index to the end, plus from the beginning up to the end index
            startTimeCount = timeValues.slice(startTimeIdx until timeValues.size).map {
                it.value
            }.takeIf { it.isEmpty().not() }?.reduce { acc, next ->
                acc + next
            }.let {  e2 ->
                return@let e2?.toDouble() ?: 0.0
            }

            // When endTimeIdx is 0 the head slice is empty and contributes 0.0.
            endTimeCount =  timeValues.slice(0 until endTimeIdx).map {
                it.value
            }.takeIf { it.isEmpty().not() }?.reduce { acc, next ->
                acc + next
            }.let {  e2 ->
                return@let e2?.toDouble() ?: 0.0
            }

            // Wrap-around example with values [1,2,3,4]: start 3 and end 1 give 4 + 1 = 5.
            return endTimeCount + startTimeCount
        }
    }

    /**
     * The map holds this.timeValues itself, so later changes to either one show through the other.
     */
    fun mapRepresentation(): HashMap<String, Any> {
        return hashMapOf(
            "dayOfWeek" to this.dayOfWeek,
            "timeValues" to this.timeValues
        )
    }

}
