/*
 * Holds a label template with a key, name, removed flag, a version that defaults to 3, and a json
 * string. It parcels key, name, storeNumber, removed, version and json in that order, leaving out
 * the dates and syncStatus. Instances are compared by key alone.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class CustomLabelTemplate : BaseSyncModel, Parcelable {
    lateinit var key: String

    var name: String? = null

    var removed: Boolean? = false

    var version: Int = 3

    var json: String? = null

    constructor(): super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        name = parcel.readString()
        storeNumber = parcel.readString().toString()
        removed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // The cast is not nullable, so this throws if the stored value is not an Int.
        // writeToParcel always writes a non-null Int here.
        version = parcel.readValue(Int::class.java.classLoader) as Int
        json = parcel.readString()
    }

    /**
     * key is lateinit, so equals and hashCode throw if it was never set.
     */
    override fun equals(other: Any?) = other is CustomLabelTemplate && key == other.key

    override fun hashCode() = key.hashCode()

    override fun toString(): String {
        return "CustomLabelTemplate(key=$key, name=$name, removed=$removed, version=$version, json=$json)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(storeNumber)
        parcel.writeValue(removed)
        parcel.writeValue(version)
        parcel.writeString(json)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomLabelTemplate> {
        override fun createFromParcel(parcel: Parcel): CustomLabelTemplate {
            return CustomLabelTemplate(parcel)
        }

        override fun newArray(size: Int): Array<CustomLabelTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
