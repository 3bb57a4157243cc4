/*
 * Carries a user's key and name for sync and lets the user cross Android components as a
 * Parcelable. The inherited syncStatus and storeNumber travel in the parcel after key and name,
 * and they are read back in that same order.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

data class User (
    var key: String,
    var name: String ?= null
) : BaseSyncModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString()
    ) {
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        storeNumber = parcel.readString().toString()
    }

    /**
     * Equality ignores name, so User("a", "x") equals User("a", "y"). This overrides the
     * data-class default.
     */
    override fun equals(other: Any?): Boolean = other is User
            && this.key == other.key

    /**
     * The hash depends on key alone, so users that equals treats as equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String = "User(key=$key, name=$name)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeValue(syncStatus)
        parcel.writeString(storeNumber)
    }

    override fun describeContents(): Int {
        return 0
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
