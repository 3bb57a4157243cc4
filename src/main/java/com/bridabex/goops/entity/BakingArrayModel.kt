/*
 * Parcelable bake entry holding ids, a bake time and a list of product percentages. The parcel
 * carries bakeId, scheduleId and bakeTime in that fixed order.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

class BakingArrayModel() : Parcelable {
    /**
     * Starts as an empty list rather than null.
     */
    var productsArray: ArrayList<BreadPercentageModel>? = ArrayList<BreadPercentageModel>()
    var bakeId:String? = null
    var scheduleId:String? = null
    var bakeTime:String? = null

    /**
     * Reads must mirror the order used in writeToParcel, or swapped values land in the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this() {
        bakeId = parcel.readString()
        scheduleId = parcel.readString()
        bakeTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bakeId)
        parcel.writeString(scheduleId)
        parcel.writeString(bakeTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BakingArrayModel> {
        override fun createFromParcel(parcel: Parcel): BakingArrayModel {
            return BakingArrayModel(parcel)
        }

        override fun newArray(size: Int): Array<BakingArrayModel?> {
            return arrayOfNulls(size)
        }
    }


}
