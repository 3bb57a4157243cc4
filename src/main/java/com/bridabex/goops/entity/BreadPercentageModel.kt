/*
 * Parcelable product share, identified by key and parentKey, with a percentage that defaults to
 * 0.0.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

class BreadPercentageModel() : Parcelable{
    var percentage:Double? = 0.0
    var key:String? = null
    var parentKey:String? = null

    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        parentKey = parcel.readString()
        // The percentage is written last with writeValue, so it is read last, and a null written
        // there comes back as null.
        percentage = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(parentKey)
        parcel.writeValue(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreadPercentageModel> {
        override fun createFromParcel(parcel: Parcel): BreadPercentageModel {
            return BreadPercentageModel(parcel)
        }

        override fun newArray(size: Int): Array<BreadPercentageModel?> {
            return arrayOfNulls(size)
        }
    }

}
