/*
 * A sync record linking a user key to a step key, passed between components as a Parcel. Identity
 * is the id alone, and the Parcel round trip also carries the inherited syncStatus and
 * storeNumber.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class StepsUser() : BaseSyncModel(), Parcelable {

    lateinit var id: String
    var userKey: String? = null
    var stepKey: String? = null

    constructor(parcel: Parcel) : this() {
        // A null string read becomes the text "null" through toString(), so id is always
        // initialized.
        id = parcel.readString().toString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        userKey = parcel.readString()
        stepKey = parcel.readString()
        // storeNumber is written last and so must be read last. A null here becomes the text
        // "null".
        storeNumber = parcel.readString().toString()
    }

    override fun equals(other: Any?): Boolean {
        return other is StepsUser && this.id == other.id
    }

    /**
     * Reading the lateinit id before it is set throws.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "StepsUser(id=" + id + ", userKey=" + userKey + ", stepKey=" + stepKey + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(syncStatus)
        parcel.writeString(userKey)
        parcel.writeString(stepKey)
        parcel.writeString(storeNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepsUser> {
        override fun createFromParcel(parcel: Parcel): StepsUser {
            return StepsUser(parcel)
        }

        override fun newArray(size: Int): Array<StepsUser?> {
            return arrayOfNulls(size)
        }
    }
}
