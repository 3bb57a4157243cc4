/*
 * Stores one shelf of a retarder, linked to it through retarderKey, with its index and removal
 * flag, as a parcelable sync model. writeToParcel ends with storeNumber. The Parcel constructor
 * reads key, retarderKey, index, isRemoved and storeNumber in that order.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NRetarderShelf() : BaseSyncModel(), Parcelable {
    var retarderKey: String? = null
    var index: Int? = 0
    /**
     * The flag is read back as Boolean? with as?, so a written null stays null instead of becoming
     * false.
     */
    var isRemoved: Boolean? = false

    lateinit var key: String
    fun setIsRemoved(newValue: Boolean?) {
        this.isRemoved = newValue
    }

    companion object CREATOR : Parcelable.Creator<NRetarderShelf> {
        override fun createFromParcel(parcel: Parcel): NRetarderShelf {
            return NRetarderShelf(parcel)
        }

        override fun newArray(size: Int): Array<NRetarderShelf?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(retarderKey)
        parcel.writeValue(index)
        parcel.writeValue(isRemoved)
        parcel.writeString(storeNumber)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        key = ("${parcel.readString()}")
        retarderKey = parcel.readString()
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        storeNumber = ("${parcel.readString()}")
    }

    override fun equals(other: Any?): Boolean {
        return other is NRetarderShelf && key == other.key
    }

    /**
     * The hash uses key only, matching equals, so shelves with the same key occupy a single set
     * entry.
     */
    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "NRetarderShelf(key=$key, retarderKey=$retarderKey, index=$index, isRemoved=$isRemoved)"
    }


}
