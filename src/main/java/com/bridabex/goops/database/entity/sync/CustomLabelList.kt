/*
 * Holds a label list entry with a key, name, value and removed flag, parceled in the order key,
 * name, removed, value. Inherited fields, storeNumber included, are not written, so they come back
 * at their defaults.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class CustomLabelList : BaseSyncModel, Parcelable {
    lateinit var key: String

    var name: String? = null

    var removed: Boolean? = false

    var value: String? = null

    constructor(): super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        name = parcel.readString()
        // removed reads back as null if the stored value is not a Boolean.
        removed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        value = parcel.readString()
    }

    /**
     * Only key decides equality and the hash, and key must be set before either is used.
     */
    override fun equals(other: Any?) = other is CustomLabelList && key == other.key

    override fun hashCode() = key.hashCode()

    override fun toString(): String {
        return "CustomLabelList(key=$key, name=$name, removed=$removed, value=$value)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeValue(removed)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomLabelList> {
        override fun createFromParcel(parcel: Parcel): CustomLabelList {
            return CustomLabelList(parcel)
        }

        override fun newArray(size: Int): Array<CustomLabelList?> {
            return arrayOfNulls(size)
        }
    }
}
