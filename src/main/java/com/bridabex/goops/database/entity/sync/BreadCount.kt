/*
 * Holds one bread count under a key: schedule, product, baking and retarder keys as strings, plus
 * counts of individual breads, pans and a total. It writes its own fields and storeNumber to a
 * Parcel and reads them back in the same order. The inherited dates, syncStatus and activeDate are
 * not parceled.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BreadCount : BaseSyncModel, Parcelable{
    lateinit var key: String

    var scheduleKey: String? = null

    var individualBreads: Int? = 0

    var pans: Int? = 0

    @SerializedName("activeDate")
    var activeDate: String? = ""

    var productKey: String? = null

    var total: Int? = 0
    var bakingKey: String? = null
    var retarderKey: String? = null

    constructor(): super()

    /**
     * This calls the no-arg constructor rather than BaseSyncModel(parcel), because writeToParcel
     * never writes the base layout. Any new field must take the same position here and in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        scheduleKey = parcel.readString()
        storeNumber = parcel.readString().toString()
        individualBreads = parcel.readValue(Int::class.java.classLoader) as? Int
        pans = parcel.readValue(Int::class.java.classLoader) as? Int
        productKey = parcel.readString()
        total = parcel.readValue(Int::class.java.classLoader) as? Int
        bakingKey = parcel.readString()
        retarderKey = parcel.readString()
    }


    /**
     * Equality and the hash use key alone, so two counts with the same key but different totals
     * are equal. Both throw if the lateinit key was never set.
     */
    override fun equals(other: Any?) = other is BreadCount && key == other.key

    override fun hashCode() = key.hashCode()

    override fun toString(): String {
        return "BreadCount(key=$key, scheduleKey=$scheduleKey, individualBreads=$individualBreads, pans=$pans, productKey=$productKey, total=$total)"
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
}
