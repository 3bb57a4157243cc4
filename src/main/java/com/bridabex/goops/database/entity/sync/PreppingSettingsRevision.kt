/*
 * Holds a prepping settings revision as raw JSON plus an etag, and parcels it together with the
 * storeNumber and syncStatus it inherits from BaseSyncModel.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class PreppingSettingsRevision() : BaseSyncModel(), Parcelable {
    /**
     * Must be set before hashCode, equals or writeToParcel, which all read it.
     */
    lateinit var key: String
    var rawJson: String? = null
    var etag: String? = null

    /**
     * The read order key, storeNumber, rawJson, syncStatus, etag mirrors writeToParcel, so any
     * reordering must change both methods.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        storeNumber = parcel.readString().toString()
        rawJson = parcel.readString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        etag = parcel.readString()
    }

    /**
     * Equality and hash use key only, so revisions with a different etag or rawJson but the same
     * key compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PreppingSettingsRevision && this.key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "PreppingSettingsRevision(key=$key, rawJson=$rawJson, etag=$etag)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeString(rawJson)
        parcel.writeValue(syncStatus)
        parcel.writeString(etag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreppingSettingsRevision> {
        override fun createFromParcel(parcel: Parcel): PreppingSettingsRevision {
            return PreppingSettingsRevision(parcel)
        }

        override fun newArray(size: Int): Array<PreppingSettingsRevision?> {
            return arrayOfNulls(size)
        }
    }
}
