/*
 * Defines a step record that Room stores, Gson can fill from JSON, and Android can pass between
 * components as a Parcel. JSON supplies the start and end dates as strings in ignored fields. The
 * Long column getters use the converted string when it is non-empty and the stored column value
 * otherwise. The Parcel constructor and writeToParcel must keep one field order, and equality
 * depends on the key alone.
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
import com.bridabex.goops.utilities.convertToLongForSync

import org.jetbrains.annotations.NotNull

@Entity
class Step() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "scheduleKey")
    var scheduleKey: String? = null

    @ColumnInfo(name = "startingUsername")
    var startingUsername: String? = null

    @ColumnInfo(name = "endingUsername")
    var endingUsername: String? = null

    @ColumnInfo(name = "stepKey")
    var stepKey: String? = null

    // Falls back to the stored value when no start date string was received
    @ColumnInfo(name = "startDateLong")
    var startDateLong: Long? = null
        get() = if (!this.startDateString.isNullOrEmpty()) startDateString!!.convertToLongForSync() else field

    /**
     * Not a column and not written to the Parcel, so activeDate lives only in memory and in JSON.
     */
    @Ignore
    @SerializedName("activeDate")
    var activeDate: String? = ""

    /**
     * This string replaces the stored column value only while it is non-empty. Null or "" makes
     * startDateLong return its own field.
     */
    @SerializedName("startDate")
    @Ignore
    var startDateString: String? = null

    // Falls back to the stored value when no end date string was received
    @ColumnInfo(name = "endDateLong")
    var endDateLong: Long? = null
        get() = if (!this.endDateString.isNullOrEmpty()) endDateString!!.convertToLongForSync() else field

    @SerializedName("endDate")
    @Ignore
    var endDateString: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, since one mismatch would shift
     * every later field. syncStatus comes back null when null was written, because as? Int yields
     * null.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        scheduleKey = parcel.readString()
        startingUsername = parcel.readString()
        endingUsername = parcel.readString()
        stepKey = parcel.readString()
        startDateString = parcel.readString()
        endDateString = parcel.readString()
    }

    /**
     * Only the date strings travel, not startDateLong or endDateLong. On the receiving side, those
     * getters rebuild their values from the strings when they are non-empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(syncStatus)
        parcel.writeString(scheduleKey)
        parcel.writeString(startingUsername)
        parcel.writeString(endingUsername)
        parcel.writeString(stepKey)
        parcel.writeString(startDateString)
        parcel.writeString(endDateString)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "Step(key=$key, scheduleKey=$scheduleKey, startingUsername=$startingUsername, endingUsername=$endingUsername, stepKey=$stepKey, startDateString=$startDateString, endDateString=$endDateString)"

    /**
     * Steps with the same key are equal whatever their other fields hold, and two Steps with null
     * keys are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Step) return false
        if (key != other.key) return false
        return true
    }

    /**
     * Android looks up this CREATOR to rebuild Step objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(parcel)
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
