/*
 * Models one prepping schedule entry: the weekdays it runs on, the products it covers, per-day
 * manual amounts, and a clock time turned into minutes and a timestamp. setTime parses the time
 * text through getTimeOrderAndSetDate. createdDefaultItem starts a new entry for today.
 * getJsonDataForDay flattens an entry into a map for one weekday.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.bridabex.goops.utilities.usDefault

import java.util.Calendar
import java.util.Locale
import java.util.UUID

class PreppingSettingsItem() : Parcelable {
    /**
     * Weekday numbers as Calendar.DAY_OF_WEEK gives them, 1 for Sunday through 7 for Saturday.
     */
    var days: ArrayList<Int>? = arrayListOf()
    var productKeys: ArrayList<String> = arrayListOf()

    /**
     * timeAsDate holds epoch milliseconds for today at the parsed hour and minute, and order holds
     * that time as minutes.
     */
    var timeAsDate: Long? = 0
    var order: Int? = 0

    var name: String? = null
    var scheduleId: String? = null // Holds a UUID
    var activity: String? = null
    var time: String? = null
    var liteVersion: Boolean? = null

    // Day -> manual product key -> amount
    var manualPredictionData: HashMap<Int, HashMap<String, Int?>>? = hashMapOf()

    /**
     * Reads fields in the same order writeToParcel writes them. Days, productKeys, liteVersion and
     * manualPredictionData are not parceled and keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        scheduleId = parcel.readString()
        activity = parcel.readString()
        time = parcel.readString()
        timeAsDate = parcel.readValue(Long::class.java.classLoader) as? Long
        order = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Example: "1:32PM" adds 720 for PM, then 1*60, then 32, so order becomes 812 and the calendar
     * is set to 13:32. "12:05AM" gives 5 and "12:05PM" gives 725. Minutes are added to the
     * existing order, so the result counts minutes after midnight only when order was 0. A first
     * word without a colon, or a non-numeric hour, throws.
     */
    private fun getTimeOrderAndSetDate(sortingSettingsItem: PreppingSettingsItem): PreppingSettingsItem {
        val c = Calendar.getInstance(Locale.getDefault().usDefault())

        sortingSettingsItem.time?.let {
            val hourPrefix: String? = it.split(" ")[0]
            // Only the first space-separated word is checked, so the PM suffix must touch the
            // minutes.
            val isPM = hourPrefix?.lowercase()?.endsWith("pm") == true
            var hourString = if (hourPrefix != null) hourPrefix.split(":")[0] else null

            // 12:32 PM is after 1:32 AM
            if (hourString != "12" && hourPrefix != null && hourPrefix.split(":")[1].endsWith("PM")) {
                sortingSettingsItem.order = sortingSettingsItem.order?.plus(720) // 12 hours in mins
            }

            val hours = when {
                hourString == "12" && isPM -> 12
                hourString == "12" && !isPM -> 0
                hourString != null -> if (isPM) hourString.toInt() + 12 else hourString.toInt()
                else -> 0
            }

            if (!isPM && hourString == "12") hourString = "0"
            sortingSettingsItem.order = hourString?.let { hour -> sortingSettingsItem.order?.plus(hour.toInt() * 60) }

            // Keeps only the leading digits, which drops the AM or PM suffix.
            val min = if (hourPrefix != null) hourPrefix.split(":")[1].takeWhile { ch -> ch.isDigit() } else "0"
            c.set(Calendar.HOUR_OF_DAY, hours)
            sortingSettingsItem.order = sortingSettingsItem.order?.plus(min.toInt())
            c.set(Calendar.MINUTE, min.toInt())
        }

        // Seconds and milliseconds keep the current instant's values; with no time text, the
        // timestamp is simply the current time.
        sortingSettingsItem.timeAsDate = c.timeInMillis

        return sortingSettingsItem
    }

    /**
     * Ignores the receiver's state. The new entry runs only on today's weekday and gets a fresh
     * random scheduleId.
     */
    fun createdDefaultItem(orderActivity: String?): PreppingSettingsItem {
        return PreppingSettingsItem().also {
            it.name = orderActivity
            it.activity = "Prepping"
            it.scheduleId = UUID.randomUUID().toString()
            it.productKeys = arrayListOf()
            it.days = arrayListOf()
            it.days?.add(Calendar.getInstance(Locale.getDefault().usDefault()).get(Calendar.DAY_OF_WEEK))
        }
    }

    /**
     * Returns an empty map when the item is not scheduled on day. Example: productKeys [a, b],
     * manual data {2: {a: 5}} and day 2 give products {a: 1, b: 1}, manualProducts {a: 5} and
     * quantity 2.
     */
    fun getJsonDataForDay(day: Int, preppingSettingsItem: PreppingSettingsItem): HashMap<String, Any?> {
        val entry = hashMapOf<String, Any?>()

        if (preppingSettingsItem.days?.contains(day) == true) {
            entry["activity"] = preppingSettingsItem.activity
            entry["status"] = "START"
            entry["id"] = -1
            entry["dateString"] = "$day"
            entry["date"] = "$day"
            entry["quantity"] = preppingSettingsItem.productKeys.size
            entry["type"] = preppingSettingsItem.name
            entry["time"] = preppingSettingsItem.time

            val products = hashMapOf<String, Int?>()
            val manualProducts = hashMapOf<String, Int?>()
            if (preppingSettingsItem.productKeys.isNotEmpty()) {
                for (item in preppingSettingsItem.productKeys) {
                    products[item] = 1 // 1 marks the product as selected

                    // Only keys that have a non-null manual amount for this day are copied.
                    if (preppingSettingsItem.manualPredictionData?.get(day)?.get(item) != null) {
                        manualProducts[item] = preppingSettingsItem.manualPredictionData?.get(day)?.get(item)
                    }
                }
            }
            entry["products"] = products
            entry["manualProducts"] = manualProducts
            entry["liteVersion"] = liteVersion
        }

        return entry
    }


    /**
     * Changes and returns the same item, not a copy. Blank or null input clears time and sets
     * order to zero, but leaves timeAsDate unchanged.
     */
    fun setTime(timeInput: String?, preppingSettingsItem: PreppingSettingsItem): PreppingSettingsItem {
        var newItem = preppingSettingsItem
        if (!TextUtils.isEmpty(timeInput)) {
            newItem.time = timeInput
            newItem = getTimeOrderAndSetDate(newItem)
        }
        else {
            newItem.time = null
            newItem.order = 0
        }

        return newItem
    }

    /**
     * Android finds a Parcelable's Creator through the static CREATOR field, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<PreppingSettingsItem> {
        override fun createFromParcel(parcel: Parcel): PreppingSettingsItem {
            return PreppingSettingsItem(parcel)
        }

        override fun newArray(size: Int): Array<PreppingSettingsItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(scheduleId)
        parcel.writeString(activity)
        parcel.writeString(time)
        parcel.writeValue(timeAsDate)
        parcel.writeValue(order)
    }

    override fun describeContents(): Int {
        return 0
    }
}
