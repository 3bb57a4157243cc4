/*
 * Parcelable baking settings for a day, holding bake entries plus daily and retarding product
 * lists, each starting empty.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

class BakingSettings()  : Parcelable{
    var day:Int? = 0
    var bakingArray: ArrayList<BakingArrayModel>? = ArrayList<BakingArrayModel>()
    var dailyArray: ArrayList<BreadPercentageModel>? = ArrayList<BreadPercentageModel>()
    var retardingArray: ArrayList<RetardingArrayModel>? = ArrayList<RetardingArrayModel>()

    constructor(parcel: Parcel) : this() {
        // readValue returns a boxed value, and the safe cast leaves day null when the stored value
        // was null or not an Int.
        day = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue can record null, which plain writeInt cannot.
        parcel.writeValue(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BakingSettings> {
        override fun createFromParcel(parcel: Parcel): BakingSettings {
            return BakingSettings(parcel)
        }

        override fun newArray(size: Int): Array<BakingSettings?> {
            return arrayOfNulls(size)
        }
    }


}
