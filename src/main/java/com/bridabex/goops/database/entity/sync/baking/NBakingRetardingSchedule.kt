/*
 * Carries one retarding schedule's revision, calculation info and start date as a sync model that
 * can be parcelled. writeToParcel puts key, storeNumber and syncStatus first and the three strings
 * after. The Parcel constructor must read in that same order, or every later field shifts.
 * Equality and hashing use key only.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NBakingRetardingSchedule() : BaseSyncModel(), Parcelable {
    var revisionKey: String? = null
    var calculationInfoKey: String? = null
    var scheduledStartDate: String? = null

    lateinit var key: String

    companion object CREATOR : Parcelable.Creator<NBakingRetardingSchedule> {
        override fun createFromParcel(parcel: Parcel): NBakingRetardingSchedule {
            return NBakingRetardingSchedule(parcel)
        }

        override fun newArray(size: Int): Array<NBakingRetardingSchedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeValue(syncStatus)
        parcel.writeString(revisionKey)
        parcel.writeString(calculationInfoKey)
        parcel.writeString(scheduledStartDate)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        // Wrapping readString in a string template makes the result non-null, so a null written
        // for key or storeNumber comes back as the text null.
        key = ("${parcel.readString()}")
        storeNumber = ("${parcel.readString()}")
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        revisionKey = parcel.readString()
        calculationInfoKey = parcel.readString()
        scheduledStartDate = parcel.readString()
    }

    /**
     * Two schedules with the same key are equal even if their revision or start date differ, so
     * sets and map keys keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        return other is NBakingRetardingSchedule && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "NBakingRetardingSchedule(key=$key, revisionKey=$revisionKey)"
    }

}
