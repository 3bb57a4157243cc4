/*
 * Schedule entry holding store, revision and baking oven keys, a group id, a start date, day,
 * time, type, status and predicted counts JSON. Equality and hashing use key only. The object
 * moves through an Android Parcel, with its thirteen fields written and read in matching order.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class BakingRetardingSchedule() : BaseBakingSyncModel(), Parcelable {
    lateinit var key: String

    var storeKey: String? = null

    var revisionKey: String? = null

    /**
     * Starts at 0, but reading from a Parcel sets it to null when the stored value is not an Int.
     */
    var groupId: Int? = 0
    var scheduledStartDate: String? = null
    var day: String? = null
    var predictedCountsJson: String? = null
    var name: String? = null
    var time: String? = null
    var typeRawValue: String? = null
    var statusKey: String? = null
    var bakingOvenKey: String? = null

    var isFromRetarder: Boolean? = false

    override fun equals(other: Any?): Boolean {
        return other is BakingRetardingSchedule &&
                key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    /**
     * Kotlin names the generated setter of an is-prefixed property setFromRetarder, so this method
     * does not clash with it; it only assigns the property.
     */
    fun setIsFromRetarder(newValue: Boolean?) {
        isFromRetarder = newValue
    }


    /**
     * scheduledStartDate is written before groupId, unlike the declaration order. The constructor
     * reads them the same way, so both places must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeKey)
        parcel.writeString(revisionKey)
        parcel.writeString(scheduledStartDate)
        parcel.writeValue(groupId)
        parcel.writeString(day)
        parcel.writeString(predictedCountsJson)
        parcel.writeString(name)
        parcel.writeString(time)
        parcel.writeString(typeRawValue)
        parcel.writeString(statusKey)
        parcel.writeString(bakingOvenKey)
        parcel.writeValue(isFromRetarder)
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        storeKey = parcel.readString()
        revisionKey = parcel.readString()
        scheduledStartDate = parcel.readString()
        groupId = parcel.readValue(Int::class.java.classLoader) as? Int
        day = parcel.readString()
        predictedCountsJson = parcel.readString()
        name = parcel.readString()
        time = parcel.readString()
        typeRawValue = parcel.readString()
        statusKey = parcel.readString()
        bakingOvenKey = parcel.readString()
        isFromRetarder = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BakingRetardingSchedule> {
        override fun createFromParcel(parcel: Parcel): BakingRetardingSchedule {
            return BakingRetardingSchedule(parcel)
        }

        override fun newArray(size: Int): Array<BakingRetardingSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
