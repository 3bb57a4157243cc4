/*
 * Holds one retarder item row as a Room entity that can be parcelled. Each row is keyed by key and
 * carries its index, a raw type number, a name and a deleted flag. Equality is by key, and
 * hashCode tolerates an unset key. writeToParcel and the parcel constructor share one field order,
 * and that order includes the inherited storeNumber.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RetardersItem")
class RetardersItem() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    @ColumnInfo(name = "key")
    lateinit var key: String

    @ColumnInfo(name = "index")
    var index: Int? = 0

    @ColumnInfo(name = "typeRawValue")
    var typeRawValue: Int? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "isDeleted")
    var isDeleted: Boolean? = false

    override fun equals(other: Any?): Boolean {
        return if(other is RetardersItem) {
            this.key == other.key
        } else {
            false
        }
    }

    /**
     * Returns 0 while key is still unset, so the object can be hashed before its key is assigned
     * without throwing.
     */
    override fun hashCode(): Int {
        return if (::key.isInitialized) key.hashCode() else 0
    }

    /**
     * The property's generated setter is named setDeleted, so this explicit method does not clash
     * with it.
     */
    fun setIsDeleted(newValue: Boolean?) {
        this.isDeleted = newValue
    }

    override fun toString(): String {
        return "RetardersItem(key=$key, index=$index, typeRawValue=$typeRawValue, name=$name, isDeleted=$isDeleted)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(index)
        parcel.writeValue(typeRawValue)
        parcel.writeString(name)
        // storeNumber sits between name and isDeleted here, and the constructor reads it back at
        // that same position.
        parcel.writeString(this.storeNumber)
        parcel.writeValue(isDeleted)
    }

    companion object CREATOR : Parcelable.Creator<RetardersItem> {
        override fun createFromParcel(parcel: Parcel): RetardersItem {
            return RetardersItem(parcel)
        }

        override fun newArray(size: Int): Array<RetardersItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        typeRawValue = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        storeNumber = parcel.readString().toString()
        isDeleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }
}
