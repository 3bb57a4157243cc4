/*
 * Models one baking batch for sync. It links to its oven through bakingOvenKey and keeps its bread
 * counts as raw JSON text. The class is Parcelable and reads fields in the exact order
 * writeToParcel writes them. It compares and hashes by key alone, so key must be set before either
 * runs.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

/**
 * A batch belonging to a baking, referenced through [bakingKey].
 */
class NBakingBatch () : BaseSyncModel(), Parcelable {

    lateinit var key: String
    var index: Int? = 0
    /**
     * Copies index only once, at construction, so it starts at 0. Later changes to index do not
     * reach it.
     */
    var markedForSync: Int? = index

    @SerializedName("activeDate")
    var activeDate: String? = ""

    var bakingKey: String? = null
    var bakingOvenKey: String? = null
    var scheduledStartDate: String? = null
    var breadCountJSONData: String? = null

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        // readValue with a cast keeps a null index null; an unexpected type also becomes null.
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        bakingKey = parcel.readString()
        bakingOvenKey = parcel.readString()
        // Uses readValue so that a null value set before writing stays null.
        markedForSync = parcel.readValue(Int::class.java.classLoader) as? Int
        scheduledStartDate = parcel.readString()
        breadCountJSONData = parcel.readString()
    }

    override fun equals(other: Any?): Boolean = other is NBakingBatch
            && key == other.key

    override fun hashCode(): Int = key.hashCode()

    /**
     * Required method to write this object to an available parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(index)
        parcel.writeString(bakingKey)
        parcel.writeString(bakingOvenKey)
        parcel.writeValue(markedForSync)
        parcel.writeString(scheduledStartDate)
        parcel.writeString(breadCountJSONData)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NBakingBatch> {
        override fun createFromParcel(parcel: Parcel): NBakingBatch {
            return NBakingBatch(parcel)
        }

        override fun newArray(size: Int): Array<NBakingBatch?> {
            return arrayOfNulls(size)
        }
    }

}
