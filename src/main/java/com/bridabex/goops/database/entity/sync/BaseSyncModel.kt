/*
 * Holds the store number, creation and update dates and sync status that the sync entity classes
 * extend, and moves them through a Parcel. Dates arrive as strings under the JSON names
 * "createdDate" and "updatedDate". The Long accessors convert those strings with
 * convertToLongForSync and fall back to their own backing fields only while the string is null or
 * empty. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

open class BaseSyncModel : Parcelable {
    var storeNumber: String = ""

    @SerializedName("createdDate")
    private var createdDateString: String? = null


    @SerializedName("updatedDate")
    var updatedDateString: String? = null

    var syncStatus: Int? = 0

    // A date string received from the server takes precedence over the stored value.
    var createdDateLong: Long? = null
        get() {
            // While the string is set, assigning createdDateLong has no visible effect, because
            // this getter keeps returning the converted string.
            return if (!TextUtils.isEmpty(createdDateString)) {
                createdDateString?.convertToLongForSync()
            } else {
                field
            }
        }
    var updatedDateLong: Long? = null
        get() {
            return if (!TextUtils.isEmpty(updatedDateString)) {
                updatedDateString?.convertToLongForSync()
            } else {
                field
            }
        }

    constructor()

    /**
     * The updated date comes before the created date. Both land only in the Long backing fields,
     * so the getters return them while the strings stay null.
     */
    constructor(updatedDateLong: Long?, createdDateLong: Long?, currentStoreNumber: String) : this() {
        this.createdDateLong = createdDateLong
        this.updatedDateLong = updatedDateLong
        this.storeNumber = currentStoreNumber
    }

    constructor(parcel: Parcel) : this() {

        storeNumber = parcel.readString().toString()
        createdDateString = parcel.readString()
        updatedDateString = parcel.readString()
        // A stored value that is not an Int reads back as null.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun toString(): String {
        return "BaseSyncModel(storeNumber=$storeNumber, createdDateString=$createdDateString, syncStatus=$syncStatus, updatedDateString=$updatedDateString)"
    }

    /**
     * Only the date strings are written, not the Long backing fields, so dates given through the
     * Long constructor do not survive a parcel round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeNumber)
        parcel.writeString(createdDateString)
        parcel.writeString(updatedDateString)
        parcel.writeValue(syncStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<BaseSyncModel> {

        override fun createFromParcel(parcel: Parcel): BaseSyncModel {
            return BaseSyncModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseSyncModel?> {
            return arrayOfNulls(size)
        }
    }
}
