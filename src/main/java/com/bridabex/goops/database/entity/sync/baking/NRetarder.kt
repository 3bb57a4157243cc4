/*
 * Describes one retarder, with its index, per-shelf bread count, name and removal flag, as a
 * parcelable sync model. Its parcel layout is key, index, bread count, name, storeNumber, then
 * isRemoved. syncStatus from BaseSyncModel is not included, and the Parcel constructor reads the
 * values back in the same order.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NRetarder() : BaseSyncModel(), Parcelable {
    var index: Int? = 0
    var numberOfBreadInShelf: Int? = 0
    var name: String? = null
    /**
     * Starts as false, so a new retarder counts as present until setIsRemoved or a parcel supplies
     * another value, which may be null.
     */
    var isRemoved: Boolean? = false

    lateinit var key: String

    fun setIsRemoved(newValue: Boolean?) {
        this.isRemoved = newValue
    }

    companion object CREATOR : Parcelable.Creator<NRetarder> {
        override fun createFromParcel(parcel: Parcel): NRetarder {
            return NRetarder(parcel)
        }

        override fun newArray(size: Int): Array<NRetarder?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(index)
        parcel.writeValue(numberOfBreadInShelf)
        parcel.writeString(name)
        parcel.writeString(storeNumber)
        parcel.writeValue(isRemoved)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        key = ("${parcel.readString()}")
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        numberOfBreadInShelf = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        storeNumber = ("${parcel.readString()}")
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Identity is the key only, and key must be assigned before equals or hashCode is called.
     */
    override fun equals(other: Any?): Boolean {
        return other is NRetarder && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "NRetarder(key=$key, index=$index, numberOfBreadInShelf=$numberOfBreadInShelf, name=$name, isRemoved=$isRemoved)"
    }
}
