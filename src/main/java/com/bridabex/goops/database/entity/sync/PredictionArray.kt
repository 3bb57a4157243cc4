/*
 * Carries one product prediction with its ZYKey and parentKey, and parcels those three values for
 * passing between Android components.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class PredictionArray() : Parcelable {
    var prediction: Int? = 0
    var ZYKey: String? = null
    var parentKey: String? = null

    /**
     * The order ZYKey, parentKey, prediction must match writeToParcel; readValue with as? Int
     * keeps a null prediction null instead of turning it into 0.
     */
    constructor(parcel: Parcel) : this() {
        ZYKey = parcel.readString()
        parentKey = parcel.readString()
        prediction = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ZYKey)
        parcel.writeString(parentKey)
        parcel.writeValue(prediction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PredictionArray> {
        override fun createFromParcel(parcel: Parcel): PredictionArray {
            return PredictionArray(parcel)
        }

        override fun newArray(size: Int): Array<PredictionArray?> {
            return arrayOfNulls(size)
        }
    }
}
