/*
 * Settings revision that holds an etag and raw JSON text. It equals others by key only and can be
 * passed through an Android Parcel.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class BakingRetardingSettingsRevision() : BaseSyncModel(), Parcelable {
    lateinit var key: String

    var etag: String? = null
    var rawJson: String? = null

    override fun equals(other: Any?): Boolean {
        return other is BakingRetardingSettingsRevision
            && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "BakingRetardingSettingsRevision(key=$key, etag=$etag, rawJson=$rawJson)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes key, the inherited storeNumber and syncStatus, then etag and rawJson; the Parcel
     * constructor reads them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeValue(syncStatus)
        parcel.writeString(etag)
        parcel.writeString(rawJson)
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        storeNumber = parcel.readString().toString()
        // A value that is not an Int is read as null because of the safe cast.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        etag = parcel.readString()
        rawJson = parcel.readString()
    }


    companion object CREATOR : Parcelable.Creator<BakingRetardingSettingsRevision> {
        override fun createFromParcel(parcel: Parcel): BakingRetardingSettingsRevision {
            return BakingRetardingSettingsRevision(parcel)
        }

        override fun newArray(size: Int): Array<BakingRetardingSettingsRevision?> {
            return arrayOfNulls(size)
        }


    }
}
