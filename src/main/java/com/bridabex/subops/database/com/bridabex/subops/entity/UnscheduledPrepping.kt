/*
 * Holds an unscheduled prepping entry that Room stores, Gson reads from JSON, and Android passes
 * as a Parcel. The start time, end time and end date arrive as JSON strings in ignored fields.
 * startTimeLong, endTimeLong and endDateLong return the converted string when it is non-empty and
 * their stored column otherwise. The items list stays in memory only. Parcel reads and writes
 * share one field order, and equality uses the key alone.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.utilities.convertToLongForSync

import org.jetbrains.annotations.NotNull

@Entity
class UnscheduledPrepping() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "revisionKey")
    var revisionKey: String? = ""

    @ColumnInfo(name = "activity")
    var activity: String? = null

    @SerializedName("dateString")
    var dateString: String? = null

    @ColumnInfo(name = "date")
    var date: String? = null

    @ColumnInfo(name = "time")
    var time: String? = null

    @SerializedName("endTime")
    @Ignore
    var endTimeString: String? = null

    @SerializedName("startTime")
    @Ignore
    var startTimeString: String? = null

    @SerializedName("endDate")
    @Ignore
    var endDateString: String? = null

    /**
     * With startTimeString null or "", the getter returns the stored field; with any other text it
     * returns convertToLongForSync of that text. A value assigned to this property is not seen
     * while the string is non-empty.
     */
    @ColumnInfo(name = "startTimeLong")
    var startTimeLong: Long? = null
        get() = if (!this.startTimeString.isNullOrEmpty()) startTimeString!!.convertToLongForSync() else field

    @ColumnInfo(name = "endTimeLong")
    var endTimeLong: Long? = null
        get() = if (!this.endTimeString.isNullOrEmpty()) endTimeString!!.convertToLongForSync() else field

    @ColumnInfo(name = "endDateLong")
    var endDateLong: Long? = null
        get() = if (!this.endDateString.isNullOrEmpty()) endDateString!!.convertToLongForSync() else field

    /**
     * Starts at 0.0. As a non-null Double, it goes through the Parcel as a raw double with no null
     * marker.
     */
    @ColumnInfo(name = "epochDate")
    var epochDate: Double = 0F.toDouble()

    @ColumnInfo(name = "type")
    var type: String? = null

    /**
     * Defaults to 0 but may be null. writeValue and readValue carry that null through the Parcel.
     */
    @ColumnInfo(name = "quantity")
    var quantity: Int? = 0

    /**
     * Neither a column nor parcelled, so a copy made from a Parcel has items set to null.
     */
    @Ignore
    var items: ArrayList<PreppingThawingItem>? = null

    /**
     * Reads in the same order writeToParcel writes, starting with activity rather than key. Moving
     * one call on either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        activity = parcel.readString()
        dateString = parcel.readString()
        date = parcel.readString()
        endTimeString = parcel.readString()
        startTimeString = parcel.readString()
        endDateString = parcel.readString()
        epochDate = parcel.readDouble()
        key = parcel.readString()
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        time = parcel.readString()
        type = parcel.readString()
        revisionKey = parcel.readString()
    }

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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The key alone decides equality, so two entries with null keys are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UnscheduledPrepping) return false
        if (key != other.key) return false
        return true
    }

    /**
     * Android looks up this CREATOR to rebuild entries from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnscheduledPrepping> {
        override fun createFromParcel(parcel: Parcel): UnscheduledPrepping {
            return UnscheduledPrepping(parcel)
        }

        override fun newArray(size: Int): Array<UnscheduledPrepping?> {
            return arrayOfNulls(size)
        }
    }
}
