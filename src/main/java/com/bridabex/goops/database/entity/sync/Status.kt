/*
 * Holds one status as a key and a description in the statuses table, where the description is
 * stored in a column named Description. It can be parcelled together with its syncStatus. Equality
 * and hashing use key alone.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "statuses")
class Status() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "Description")
    var statusDescription: String? = null

    override fun equals(other: Any?): Boolean {
        return if(other is Status) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "Status(key=$key, Description=$statusDescription)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(statusDescription)
        // syncStatus is written last with a type tag so that null survives the round trip, and
        // storeNumber is not part of this parcel.
        parcel.writeValue(syncStatus)
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(parcel)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        statusDescription = parcel.readString()
        // as? Int returns null when the value read is not an Int.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }
}
