/*
 * Holds one schedule entry in mutable fields, lets it travel between Android components as a
 * Parcelable, and lets it be sorted by its time string. The parcel constructor and writeToParcel
 * must handle the same fields in the same order, and the CREATOR companion passes incoming parcels
 * to that constructor. Only id, the text fields, showDate and templateKey cross a parcel, while
 * the maps, lists, uniqueId, epochDate, revisionKey and unscheduled come back at their defaults.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable

class PreppingThawingScheduleModel() : Parcelable, Comparable<PreppingThawingScheduleModel> {
    var id = 0
    var date: String? = null
    var time: String? = null
    var activity: String? = null
    var type: String? = null
    var quantity: String? = null
    var status: String? = null
    var products: Map<String, Int>? = null
    var productNames: ArrayList<String>? = ArrayList()
    var showDate: Boolean = true
    var uniqueId: String = ""
    var epochDate: Double? = 0.0
    var revisionKey: String? = null
    var unscheduled: Int? = null
    var templateKey: String? = null
    var manualProducts: Map<String, Int>? = null


    /**
     * True only when unscheduled is exactly 1, so null, 0 or any other number gives false.
     */
    val isUnscheduled: Boolean
        get() = unscheduled != null && unscheduled == 1

    override fun toString(): String {
        return "PreppingThawingScheduleModel(id=$id, date=$date, time=$time, activity=$activity, type=$type, quantity=$quantity, status=$status, products=$products, productNames=$productNames, showDate=$showDate, uniqueId='$uniqueId', epochDate=$epochDate, revisionKey=$revisionKey, unscheduled=$unscheduled)"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since any mismatch shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        date = parcel.readString()
        time = parcel.readString()
        activity = parcel.readString()
        type = parcel.readString()
        quantity = parcel.readString()
        status = parcel.readString()
        // Any non-zero byte reads as true, matching the 1 or 0 written out.
        showDate = parcel.readByte() != 0.toByte()
        templateKey = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(activity)
        parcel.writeString(type)
        parcel.writeString(quantity)
        parcel.writeString(status)
        parcel.writeByte(if (showDate) 1 else 0)
        parcel.writeString(templateKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Orders by time descending; entries without a time sort first
    override fun compareTo(other: PreppingThawingScheduleModel): Int {
        // Times compare as plain strings, so "10:00" against "09:30" puts "10:00" first, while an
        // unpadded "9:30" would sort ahead of "10:00".
        return if (time != null && other.time != null) other.time!!.compareTo(time!!)
        else if (time == null && other.time == null) 0
        else if (time == null) -1 else 1
    }

    /**
     * Android finds a Parcelable's creator through this CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<PreppingThawingScheduleModel> {
        override fun createFromParcel(parcel: Parcel): PreppingThawingScheduleModel {
            return PreppingThawingScheduleModel(parcel)
        }

        override fun newArray(size: Int): Array<PreppingThawingScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
