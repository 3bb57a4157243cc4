/*
 * Holds an oven type record and passes it between Android components as a Parcel; equality depends
 * on key alone.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class OvenType() : BaseSyncModel(), Parcelable {
    /**
     * Must be set before equals, hashCode or writeToParcel runs, or the lateinit access throws.
     */
    lateinit var key: String
    var enabled: Boolean? = false
    var model: String? = null
    var type: String? = null
    var image: String? = null

    /**
     * Reads fields in the same order writeToParcel writes them (key, syncStatus, enabled, model,
     * type, image); changing one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        model = parcel.readString()
        type = parcel.readString()
        image = parcel.readString()
    }

    /**
     * Two instances with the same key are equal even when model, type or image differ, so a hash
     * set or map holds only one per key.
     */
    override fun equals(other: Any?): Boolean {
        return other is OvenType && this.key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "OvenType(key=$key, enabled=$enabled, model=$model, type=$type, image=$image)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(syncStatus)
        parcel.writeValue(enabled)
        parcel.writeString(model)
        parcel.writeString(type)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OvenType> {
        override fun createFromParcel(parcel: Parcel): OvenType {
            return OvenType(parcel)
        }

        override fun newArray(size: Int): Array<OvenType?> {
            return arrayOfNulls(size)
        }
    }
}
