/*
 * Oven record with an enabled flag, an oven type key and a name. It equals others by key only and
 * can be passed through an Android Parcel.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class BakingOven() : BaseSyncModel(), Parcelable {
    lateinit var key: String

    var enabled: Boolean? = false

    var ovenTypeKey: String? = null

    var name: String? = null

    override fun equals(other: Any?): Boolean {
        return other is BakingOven && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "BakingOven(key=$key, enabled=$enabled, ovenTypeKey=$ovenTypeKey, name=$name)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the Parcel constructor: key, the inherited syncStatus,
     * enabled, ovenTypeKey, then name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(syncStatus)
        parcel.writeValue(enabled)
        parcel.writeString(ovenTypeKey)
        parcel.writeString(name)
    }

    /**
     * Boxed values are read with safe casts, so a value of the wrong type becomes null instead of
     * throwing.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        ovenTypeKey = parcel.readString()
        name = parcel.readString()
    }


    companion object CREATOR : Parcelable.Creator<BakingOven> {
        override fun createFromParcel(parcel: Parcel): BakingOven {
            return BakingOven(parcel)
        }

        override fun newArray(size: Int): Array<BakingOven?> {
            return arrayOfNulls(size)
        }
    }
}
