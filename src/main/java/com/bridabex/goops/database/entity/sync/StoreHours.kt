/*
 * Opening and closing hours for one day of a store, as a sync record that is passed as a Parcel.
 * Identity is the key alone. The write order in writeToParcel must match the read order in the
 * Parcel constructor.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class StoreHours() : BaseSyncModel(), Parcelable {

    lateinit var key: String
    /**
     * Starts at 0, but after a Parcel read it can be null if the written value was null or not an
     * Int.
     */
    var dayNumber: Int? = 0
    var openingHour: String? = null
    var closingHour: String? = null

    constructor(parcel: Parcel) : this() {
        // A null string read becomes the text "null", so key is always initialized.
        key = parcel.readString().toString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        dayNumber = parcel.readValue(Int::class.java.classLoader) as? Int
        openingHour = parcel.readString()
        closingHour = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        return other is StoreHours && this.key == other.key
    }

    /**
     * Reading the lateinit key before it is assigned throws, in both equals and hashCode.
     */
    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "StoreHours(key=" + key + ", dayNumber=" + dayNumber + ", openingHour=" + openingHour +
                ", closingHour=" + closingHour + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(syncStatus)
        // writeValue keeps a null dayNumber distinct from 0, where a plain int write could not.
        parcel.writeValue(dayNumber)
        parcel.writeString(openingHour)
        parcel.writeString(closingHour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreHours> {
        override fun createFromParcel(parcel: Parcel): StoreHours {
            return StoreHours(parcel)
        }

        override fun newArray(size: Int): Array<StoreHours?> {
            return arrayOfNulls(size)
        }
    }
}
