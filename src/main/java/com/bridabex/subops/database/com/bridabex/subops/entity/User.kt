/*
 * Stores a user key and name with Room. It passes them as a Parcel together with the syncStatus
 * and storeNumber inherited from BaseSyncModel. Equality uses the key only, so users with null
 * keys are equal.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridabex.goops.database.entity.sync.BaseSyncModel

import org.jetbrains.annotations.NotNull

@Entity
class User() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    /**
     * Reads key, name, syncStatus and storeNumber in the order writeToParcel writes them.
     * syncStatus returns as null when null was written.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        name = parcel.readString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        storeNumber = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeValue(syncStatus)
        parcel.writeString(storeNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only key and name, leaving out syncStatus and storeNumber.
     */
    override fun toString(): String = "User(key=$key, name=$name)"

    override fun equals(other: Any?): Boolean {
        if (other !is User) return false
        if (key != other.key) return false
        return true
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
