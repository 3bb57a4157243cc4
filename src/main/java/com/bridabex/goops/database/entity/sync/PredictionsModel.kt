/*
 * Groups PredictionArray entries under an activityId and makes the holder Parcelable through the
 * CREATOR companion.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class PredictionsModel() : Parcelable {
    /**
     * Starts as an empty list, but the nullable type lets callers replace it with null.
     */
    var productsArray: ArrayList<PredictionArray>? = arrayListOf()
    var activityId: String? = null

    constructor(parcel: Parcel) : this() {
        activityId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PredictionsModel> {
        override fun createFromParcel(parcel: Parcel): PredictionsModel {
            return PredictionsModel(parcel)
        }

        override fun newArray(size: Int): Array<PredictionsModel?> {
            return arrayOfNulls(size)
        }
    }
}
