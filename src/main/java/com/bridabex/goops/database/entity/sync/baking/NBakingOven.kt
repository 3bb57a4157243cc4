/*
 * Holds one baking oven's settings as a sync model that can pass between Android components as a
 * Parcelable. The no-arg constructor makes an empty object. The Parcel constructor rebuilds one by
 * reading fields in exactly the order writeToParcel writes them, including storeNumber and
 * syncStatus inherited from BaseSyncModel. Identity is the key alone, so key must be assigned
 * before equals, hashCode, toString or writeToParcel runs.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NBakingOven() : BaseSyncModel(), Parcelable {
    var index: Int? = 0
    var model: String? = null
    var numberOfBreadPerShelf: Int? = 0
    var numberOfShelves: Int? = 0
    var name: String? = null
    var isRemoved: Boolean? = null

    /**
     * Reading this lateinit property before it is set throws, which makes it a precondition for
     * every key-based method below.
     */
    lateinit var key: String

    /**
     * The JVM setter generated for a property named isRemoved is setRemoved, so this adds a setter
     * under the setIsRemoved name.
     */
    fun setIsRemoved(newValue: Boolean?) {
        this.isRemoved = newValue
    }

    companion object CREATOR : Parcelable.Creator<NBakingOven> {
        override fun createFromParcel(parcel: Parcel): NBakingOven {
            return NBakingOven(parcel)
        }

        override fun newArray(size: Int): Array<NBakingOven?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(index)
        parcel.writeString(model)
        parcel.writeValue(numberOfBreadPerShelf)
        parcel.writeValue(numberOfShelves)
        parcel.writeString(name)
        parcel.writeValue(isRemoved)
        parcel.writeString(storeNumber)
        parcel.writeValue(syncStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        key = ("${parcel.readString()}")
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        model = parcel.readString()
        numberOfBreadPerShelf = parcel.readValue(Int::class.java.classLoader) as? Int
        numberOfShelves = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        storeNumber = ("${parcel.readString()}")
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun equals(other: Any?): Boolean {
        return other is NBakingOven && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "NBakingOven(key=$key, index=$index, model=$model, numberOfBreadPerShelf=$numberOfBreadPerShelf, numberOfShelves=$numberOfShelves, name=$name, isRemoved=$isRemoved)"
    }

}
