/*
 * Base for baking sync records. Gson fills the createdDate and updatedDate strings, and the Long
 * getters turn them into timestamps. When a string is null or empty, each getter falls back to its
 * stored value. Only the two strings and syncStatus go through the Parcel.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

open class BaseBakingSyncModel() : Parcelable {
    @SerializedName("createdDate")
    var createdDateString: String? = null

    // A non-empty date string takes precedence over the stored value
    var createdDateLong: Long? = null
        get() {
            // TextUtils.isEmpty treats null and "" alike, so "" returns the stored field.
            // Otherwise the converted string wins, and any value set through the setter is
            // ignored.
            if (!TextUtils.isEmpty(createdDateString)) {
                return createdDateString?.convertToLongForSync()
            }
            return field
        }

    var syncStatus: Int? = 0

    @SerializedName("updatedDate")
    private var updatedDateString: String? = null

    /**
     * Same rule as createdDateLong, using the private updatedDateString, which only Gson or the
     * Parcel constructor fills.
     */
    var updatedDateLong: Long? = null
        get() {
            if (!TextUtils.isEmpty(updatedDateString)) {
                return updatedDateString?.convertToLongForSync()
            }
            return field
        }

    override fun toString(): String {
        return "BaseBakingSyncModel(createdDateString=$createdDateString, syncStatus=$syncStatus, updatedDateString=$updatedDateString)"
    }

    override fun describeContents(): Int = 0

    /**
     * The order created, updated, syncStatus must match the Parcel constructor. The Long backing
     * fields are not written, so after a round trip they are null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdDateString)
        parcel.writeString(updatedDateString)
        parcel.writeValue(syncStatus)
    }

    constructor(parcel: Parcel) : this() {
        createdDateString = parcel.readString()
        updatedDateString = parcel.readString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    companion object CREATOR : Parcelable.Creator<BaseBakingSyncModel> {
        override fun createFromParcel(parcel: Parcel): BaseBakingSyncModel {
            return BaseBakingSyncModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseBakingSyncModel?> {
            return arrayOfNulls(size)
        }
    }
}
