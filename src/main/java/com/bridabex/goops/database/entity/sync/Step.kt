/*
 * A step record for sync, filled from server JSON through Gson field names and passed between
 * Android components as a Parcel. The date getters prefer the server strings, so callers reading
 * startDateLong or endDateLong see the parsed string whenever one is present. Equality and hashing
 * look only at key. The Parcel constructor must read values in exactly the order writeToParcel
 * writes them.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

class Step() : BaseSyncModel(), Parcelable {

    lateinit var key: String
    var scheduleKey: String? = null
    var startingUsername: String? = null
    var endingUsername: String? = null
    var stepKey: String? = null
    @SerializedName("activeDate")
    var activeDate: String? = ""
    @SerializedName("startDate")
    var startDateString: String? = null
    @SerializedName("endDate")
    var endDateString: String? = null

    // A non-empty server date string takes precedence over the stored value
    var startDateLong: Long? = null
        get() {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the stored long.
            if (!TextUtils.isEmpty(startDateString)) {
                return startDateString?.let { it.convertToLongForSync() }
            }
            return field
        }

    // A non-empty server date string takes precedence over the stored value
    var endDateLong: Long? = null
        get() {
            if (!TextUtils.isEmpty(endDateString)) {
                return endDateString?.let { it.convertToLongForSync() }
            }
            return field
        }

    constructor(parcel: Parcel) : this() {
        // If the parcel holds a null string, toString() turns it into the text "null", so the
        // lateinit key is always set.
        key = parcel.readString().toString()
        // A missing or non-Int value comes back as null because of the safe cast.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        scheduleKey = parcel.readString()
        startingUsername = parcel.readString()
        endingUsername = parcel.readString()
        stepKey = parcel.readString()
        startDateString = parcel.readString()
        endDateString = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        // Two steps with the same key are equal even when every other field differs.
        return other is Step && this.key == other.key
    }

    /**
     * Equals and hashCode both read the lateinit key, so calling either before key is assigned
     * throws.
     */
    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "Step(key=" + key + ", scheduleKey=" + scheduleKey + ", startingUsername=" + startingUsername +
                ", endingUsername=" + endingUsername + ", stepKey=" + stepKey + ", startDateString=" + startDateString +
                ", endDateString=" + endDateString + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the one the Parcel constructor reads back; reordering or adding a field
        // means changing both in step.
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

    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(parcel)
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
