/*
 * Holds one unscheduled prepping record for sync, with JSON fields mapped by their Gson names. The
 * three Long properties are computed from their matching time strings whenever those strings are
 * non-empty. The record passes between Android components as a Parcelable. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so both lists must
 * change together. Identity rests on the key alone.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

class UnscheduledPrepping() : BaseSyncModel(), Parcelable {

    var activity: String ?= null

    @SerializedName("dateString")
    var dateString: String ?= null

    var date: String ?= null

    @SerializedName("endTime")
    var endTimeString: String ?= null
    /**
     * Returns the converted endTimeString whenever that string is non-empty. The value last
     * assigned here comes back only when the string is null or empty, so an assignment made while
     * the string is filled stays hidden.
     */
    var endTimeLong: Long ?= null
        get() =
            if (!TextUtils.isEmpty(endTimeString)) {
                endTimeString!!.convertToLongForSync()
            } else {
                field
            }

    @SerializedName("startTime")
    var startTimeString: String ?= null
    /**
     * Follows the same rule as endTimeLong, driven by startTimeString.
     */
    var startTimeLong: Long ?= null
        get() =
            if (!TextUtils.isEmpty(startTimeString)) {
                startTimeString!!.convertToLongForSync()
            } else {
                field
            }

    @SerializedName("endDate")
    var endDateString: String ?= null
    /**
     * Follows the same rule as endTimeLong, driven by endDateString.
     */
    var endDateLong: Long ?= null
        get() =
            if (!TextUtils.isEmpty(endDateString)) {
                endDateString!!.convertToLongForSync()
            } else {
                field
            }

    var epochDate: Double = 0.0
    /**
     * Must be assigned before equals runs, because equals reads it directly. hashCode alone allows
     * an unset key and returns 0 for it.
     */
    lateinit var key: String

    var time: String ?= null
    var type: String ?= null
    var quantity: Int ?= 0

    /**
     * items data model object
     */
    var items: ArrayList<PreppingThawingItem> ?= null

    var revisionKey: String? = ""

    constructor(parcel: Parcel) : this() {
        activity = parcel.readString()
        dateString = parcel.readString()
        date = parcel.readString()
        endTimeString = parcel.readString()
        startTimeString = parcel.readString()
        endDateString = parcel.readString()
        epochDate = parcel.readDouble()
        // Calling toString on a null read gives the text "null", so key is always initialized
        // after unparceling.
        key = parcel.readString().toString()
        // writeValue and readValue let a null quantity come back as null, which a plain int write
        // would not allow.
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        time = parcel.readString()
        type = parcel.readString()
        revisionKey = parcel.readString()
    }

    /**
     * Two records with the same key are equal whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean = other is UnscheduledPrepping
            && this.key == other.key

    override fun hashCode(): Int = if (::key.isInitialized) key.hashCode() else 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activity)
        parcel.writeString(dateString)
        parcel.writeString(date)
        parcel.writeString(endTimeString)
        parcel.writeString(startTimeString)
        parcel.writeString(endDateString)
        parcel.writeDouble(epochDate)
        parcel.writeString(key)
        parcel.writeValue(quantity)
        parcel.writeString(time)
        parcel.writeString(type)
        parcel.writeString(revisionKey)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<UnscheduledPrepping> {

        override fun createFromParcel(parcel: Parcel): UnscheduledPrepping {
            return UnscheduledPrepping(parcel)
        }

        override fun newArray(size: Int): Array<UnscheduledPrepping?> {
            return arrayOfNulls(size)
        }

    }
}
