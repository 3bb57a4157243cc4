/*
 * Keeps per-product bread counts for one schedule as a Room entity that can also be passed in a
 * Parcel. The counts are nullable Ints written with writeValue, so nulls round-trip. storeNumber
 * from the sync base class travels with them in third position. activeDate is left out of both the
 * table and the parcel, so it exists only in memory, for instance when Gson fills it under the
 * activeDate name. Equality and hashing use key alone.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

import org.jetbrains.annotations.NotNull

@Entity
class BreadCount : BaseSyncModel, Parcelable {
    @PrimaryKey // Identity
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "scheduleKey")
    var scheduleKey: String? = null

    @ColumnInfo(name = "individualBreads")
    var individualBreads: Int? = 0

    @ColumnInfo(name = "pans")
    var pans: Int? = 0

    @ColumnInfo(name = "productKey")
    var productKey: String? = null

    @ColumnInfo(name = "total")
    var total: Int? = 0

    @ColumnInfo(name = "bakingKey")
    var bakingKey: String? = null

    @ColumnInfo(name = "retarderKey")
    var retarderKey: String? = null

    @SerializedName("activeDate")
    @Ignore
    var activeDate: String? = ""

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        scheduleKey = parcel.readString()
        storeNumber = parcel.readString()
        // Reads must mirror writeToParcel. storeNumber sits between scheduleKey and the counts, so
        // reordering either side shifts every later value.
        individualBreads = parcel.readValue(Int::class.java.classLoader) as? Int
        pans = parcel.readValue(Int::class.java.classLoader) as? Int
        productKey = parcel.readString()
        total = parcel.readValue(Int::class.java.classLoader) as? Int
        bakingKey = parcel.readString()
        retarderKey = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(scheduleKey)
        parcel.writeString(storeNumber)
        parcel.writeValue(individualBreads)
        parcel.writeValue(pans)
        parcel.writeString(productKey)
        parcel.writeValue(total)
        parcel.writeString(bakingKey)
        parcel.writeString(retarderKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreadCount> {
        override fun createFromParcel(parcel: Parcel): BreadCount {
            return BreadCount(parcel)
        }

        override fun newArray(size: Int): Array<BreadCount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Omits bakingKey, retarderKey and storeNumber from the text.
     */
    override fun toString(): String {
        return "BreadCount(key=$key, scheduleKey=$scheduleKey, individualBreads=$individualBreads, pans=$pans, productKey=$productKey, total=$total)"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is BreadCount) {
            key == other.key
        } else false
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }
}
