/*
 * Stores one revision of baking retarding settings as raw JSON with its etag, keyed by key, and
 * makes it parcelable. Parcelling also carries storeNumber and syncStatus from the sync base
 * class, written and read back in the same five-field order. Equality and hashing depend only on
 * key.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridabex.goops.database.entity.sync.BaseSyncModel

import org.jetbrains.annotations.NotNull

@Entity
class BakingRetardingSettingsRevision : BaseSyncModel, Parcelable {
    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "etag")
    var etag: String? = null

    @ColumnInfo(name = "rawJson")
    var rawJson: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        storeNumber=parcel.readString()
        // syncStatus goes through readValue so that a null status survives the round trip. The as?
        // cast yields null for any value that is not an Int.
        val int = parcel.readValue(Int::class.java.classLoader)
        syncStatus = int as? Int
        etag = parcel.readString()
        rawJson = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeValue(syncStatus)
        parcel.writeString(etag)
        parcel.writeString(rawJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is BakingRetardingSettingsRevision) {
            key == other.key
        } else false
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<BakingRetardingSettingsRevision> {
        override fun createFromParcel(parcel: Parcel): BakingRetardingSettingsRevision {
            return BakingRetardingSettingsRevision(parcel)
        }

        override fun newArray(size: Int): Array<BakingRetardingSettingsRevision?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves out storeNumber and syncStatus, so two revisions can print the same text while
     * differing in sync state.
     */
    override fun toString(): String {
        return "BakingRetardingSettingsRevision(key=$key, etag=$etag, rawJson=$rawJson)"
    }
}
