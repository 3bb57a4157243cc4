/*
 * Holds one revision of prepping settings as raw JSON plus its etag, persisted by Room and
 * parcelable. Its parcel order differs from BakingRetardingSettingsRevision: rawJson comes before
 * syncStatus here, so the two formats are not interchangeable. Equality compares key alone.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lidroid.xutils.db.annotation.Unique
import com.bridabex.goops.database.entity.sync.BaseSyncModel

import org.jetbrains.annotations.NotNull

@Entity
class PreppingSettingsRevision : BaseSyncModel , Parcelable {
    @Unique
    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "rawJson")
    var rawJson: String? = null

    @ColumnInfo(name = "etag")
    var etag: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        storeNumber = parcel.readString()
        rawJson = parcel.readString()
        // syncStatus is read through readValue so that a null survives. Its slot is fourth here,
        // after rawJson, matching writeToParcel.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        etag = parcel.readString()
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

    override fun toString(): String {
        return "PreppingSettingsRevision(key=$key, rawJson=$rawJson, etag=$etag)"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PreppingSettingsRevision) {
            key == other.key
        } else false
    }

    /**
     * Android rebuilds instances through this CREATOR. newArray returns an array whose slots are
     * all null until filled.
     */
    companion object CREATOR : Parcelable.Creator<PreppingSettingsRevision> {
        override fun createFromParcel(parcel: Parcel): PreppingSettingsRevision {
            return PreppingSettingsRevision(parcel)
        }

        override fun newArray(size: Int): Array<PreppingSettingsRevision?> {
            return arrayOfNulls(size)
        }
    }
}
