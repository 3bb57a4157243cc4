/*
 * Holds one retarding shelf row as a Room entity. Each row has its own key, the key of its
 * retarder stored in the retarderEntityId column, and its position index. It can be parcelled,
 * with key, retarderKey, index and storeNumber written and read back in that order.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RetardingShelf")
class RetardingShelf() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "retarderEntityId")
    var retarderKey: String? = null

    /**
     * Starts at 0 but is nullable, and the parcel keeps a null index as null through writeValue.
     */
    @ColumnInfo(name = "index")
    var index: Int? = 0


    /**
     * Equality uses key alone, so shelves with equal keys match even when their retarderKey or
     * index differ.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is RetardingShelf) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun toString(): String {
        return "RetardingShelf(key=$key, retarderKey=$retarderKey, index=$index)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(retarderKey)
        parcel.writeValue(index)
        parcel.writeString(this.storeNumber)
    }

    companion object CREATOR : Parcelable.Creator<RetardingShelf> {
        override fun createFromParcel(parcel: Parcel): RetardingShelf {
            return RetardingShelf(parcel)
        }

        override fun newArray(size: Int): Array<RetardingShelf?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        retarderKey = parcel.readString()
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        storeNumber = parcel.readString().toString()
    }
}
