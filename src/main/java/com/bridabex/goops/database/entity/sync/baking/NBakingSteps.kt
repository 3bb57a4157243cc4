/*
 * Records one baking step, with its position, timing, users, status and the key of the next step,
 * as a parcelable sync model. The Parcel constructor reads the thirteen values in the same order
 * writeToParcel writes them. writeToParcel writes neither storeNumber nor syncStatus from
 * BaseSyncModel. Equality depends on key alone.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NBakingSteps() : BaseSyncModel(), Parcelable {
    var position: Int? = 0
    var endTime: String? = null
    var nextStepKey: String? = null
    var name: String? = null
    var startTime: String? = null
    var startingUsername: String? = null
    var endingUsername: String? = null
    var stepKeyRawValue: String? = null
    var stepStatusRawValue: String? = null
    var bakingRetardingScheduleItemKey: String? = null
    var locationViewsUIJSONData: String? = null
    var markedForSync: Int? = 0

    lateinit var key: String

    /**
     * Gson maps the JSON name activeDate here. The field is not written to the parcel, so a copy
     * rebuilt from a parcel keeps its initial value.
     */
    @SerializedName("activeDate")
    var activeDate: String? = ""

    companion object CREATOR : Parcelable.Creator<NBakingSteps> {
        override fun createFromParcel(parcel: Parcel): NBakingSteps {
            return NBakingSteps(parcel)
        }

        override fun newArray(size: Int): Array<NBakingSteps?> {
            return arrayOfNulls(size)
        }
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // writeValue is used for the nullable Int so that null survives the round trip; it is read
        // back through readValue with an as? Int cast.
        parcel.writeValue(position)
        parcel.writeString(endTime)
        parcel.writeString(nextStepKey)
        parcel.writeString(name)
        parcel.writeString(startTime)
        parcel.writeString(startingUsername)
        parcel.writeString(endingUsername)
        parcel.writeString(stepKeyRawValue)
        parcel.writeString(stepStatusRawValue)
        parcel.writeString(bakingRetardingScheduleItemKey)
        parcel.writeString(locationViewsUIJSONData)
        parcel.writeValue(markedForSync)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        key = ("${parcel.readString()}")
        position = parcel.readValue(Int::class.java.classLoader) as? Int
        endTime = parcel.readString()
        nextStepKey = parcel.readString()
        name = parcel.readString()
        startTime = parcel.readString()
        startingUsername = parcel.readString()
        endingUsername = parcel.readString()
        stepKeyRawValue = parcel.readString()
        stepStatusRawValue = parcel.readString()
        bakingRetardingScheduleItemKey = parcel.readString()
        locationViewsUIJSONData = parcel.readString()
        markedForSync = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Steps with equal keys are equal whatever their position or status, and key must be set
     * before this runs.
     */
    override fun equals(other: Any?): Boolean {
        return other is NBakingSteps && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()
}
