/*
 * Carries a schedule ID, retarding ID and retarding time as nullable strings, packed into a Parcel
 * by writeToParcel and rebuilt through CREATOR, which calls the parcel constructor.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

class RetardingArrayModel : Parcelable{
    var scheduleId: String? = null
    var retardingId: String? = null
    var retardingTime: String? = null
    constructor()
    /**
     * Reads fields in the order writeToParcel writes them, retardingId first; a mismatch would
     * silently swap values between fields.
     */
    constructor(parcel: Parcel) : this() {
        retardingId = parcel.readString()
        scheduleId = parcel.readString()
        retardingTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(retardingId)
        parcel.writeString(scheduleId)
        parcel.writeString(retardingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetardingArrayModel> {
        override fun createFromParcel(parcel: Parcel): RetardingArrayModel {
            return RetardingArrayModel(parcel)
        }

        override fun newArray(size: Int): Array<RetardingArrayModel?> {
            return arrayOfNulls(size)
        }
    }

}
