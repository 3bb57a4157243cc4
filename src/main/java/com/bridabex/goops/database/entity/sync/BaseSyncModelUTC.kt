/*
 * Holds the store number, sync status and created and updated times shared by synced records, and
 * moves them through an Android Parcel. Each time has two forms: a string mapped to the JSON names
 * createdDate or updatedDate, and a Long. The Long getters prefer a non-empty string, parsed by
 * parseUtcTimestamp, and return the stored Long only when the string is null or empty. Parcelling
 * writes the string forms, not the Long backing fields.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.parseUtcTimestamp

open class BaseSyncModelUTC() : Parcelable {
    /**
     * Sets the Long backing fields directly; the getters return them only while the matching
     * strings stay null or empty.
     */
    constructor(updatedDateLong: Long?, createdDateLong: Long?, currentStoreNumber: String) : this() {
        this.createdDateUTC = createdDateLong
        this.updatedDateUTCLong = updatedDateLong
        this.storeNumber = currentStoreNumber
    }

    constructor(parcel: Parcel) : this() {
        // The template turns a null read into the text "null", so storeNumber is never null.
        storeNumber = "${parcel.readString()}"
        createdDateUTCString = parcel.readString()
        updatedDateUTCString = parcel.readString()
        // Reads must follow writeToParcel's order: store number, created string, updated string,
        // sync status.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    var createdDateUTC: Long? = null
        get() {
            // A non-empty string wins over any Long already stored in the field.
            if (!createdDateUTCString.isNullOrEmpty())
                return createdDateUTCString?.let { createdDateUTCString -> parseUtcTimestamp(createdDateUTCString) }

            return field
        }

    var updatedDateUTCLong: Long? = null
        get() {
            if (!updatedDateUTCString.isNullOrEmpty())
                return updatedDateUTCString?.let { updatedDateUTCString -> parseUtcTimestamp(updatedDateUTCString) }

            return field
        }
    var storeNumber = ""
    var syncStatus : Int? = 0
    @SerializedName("createdDate")
    private var createdDateUTCString : String? = null
    @SerializedName("updatedDate")
    var updatedDateUTCString : String? = null

    override fun toString(): String {
        return "BaseSyncModel(storeNumber=$storeNumber, createdDateString=${createdDateUTCString}, syncStatus=$syncStatus, updatedDateString=${updatedDateUTCString})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeNumber)
        parcel.writeString(createdDateUTCString)
        parcel.writeString(updatedDateUTCString)
        parcel.writeValue(syncStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseSyncModelUTC> {
        override fun createFromParcel(parcel: Parcel): BaseSyncModelUTC {
            return BaseSyncModelUTC(parcel)
        }

        override fun newArray(size: Int): Array<BaseSyncModelUTC?> {
            return arrayOfNulls(size)
        }
    }
}
