/*
 * Stores a prepping calculation record under key, with its raw JSON text, and plugs into the
 * parceling that BaseSyncModel declares.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PreppingCalculationInfo() : BaseSyncModel() {
    lateinit var key: String

    /**
     * Gson maps the JSON field activeDate to this property, which defaults to an empty string
     * rather than null.
     */
    @SerializedName("activeDate")
    var activeDate: String? = ""
    var rawJson: String? = null

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        rawJson = parcel.readString()
    }

    /**
     * The base class fields are written first, then key and rawJson.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(key)
        parcel.writeString(rawJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreppingCalculationInfo> {
        override fun createFromParcel(parcel: Parcel): PreppingCalculationInfo {
            return PreppingCalculationInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreppingCalculationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
