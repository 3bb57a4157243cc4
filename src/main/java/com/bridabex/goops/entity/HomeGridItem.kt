/*
 * Android Parcelable state for one home-screen grid tile. It writes position, badge count, running
 * time and two flags in a fixed order and reads them back in that same order, so the two sequences
 * must stay in step.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

class HomeGridItem() : Parcelable {

    var licensed:Boolean? = true
    var comingSoon:Boolean? = false
    var position: Int? = null
    var badgeCount = 0
    var runningTimeInMilliseconds: Long? = null


    /**
     * The nullable fields are read with readValue and a safe cast, so a value written as null
     * comes back as null and does not fall back to the defaults.
     */
    constructor(parcel: Parcel) : this() {
        position = parcel.readValue(Int::class.java.classLoader) as? Int
        badgeCount = parcel.readInt()
        runningTimeInMilliseconds = parcel.readValue(Long::class.java.classLoader) as? Long
        licensed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        comingSoon = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * The write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(position)
        parcel.writeInt(badgeCount)
        parcel.writeValue(runningTimeInMilliseconds)
        parcel.writeValue(licensed)
        parcel.writeValue(comingSoon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR when it rebuilds a parcel.
     */
    companion object CREATOR : Parcelable.Creator<HomeGridItem> {
        override fun createFromParcel(parcel: Parcel): HomeGridItem {
            return HomeGridItem(parcel)
        }

        override fun newArray(size: Int): Array<HomeGridItem?> {
            return arrayOfNulls(size)
        }
    }
}
