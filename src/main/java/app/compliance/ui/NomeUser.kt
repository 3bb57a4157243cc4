/*
 * Holds one user's key, names, creation flag and dashed key, and flattens them into a Parcel so
 * lists of users can travel in a Bundle. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them.
 */
package app.compliance.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class NomeUser(
    var employeeKey: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var appCreatedUser: Boolean? = null,
    var employeeKeyDash: String? = null,
) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(employeeKey)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // writeValue keeps a null flag distinct from false, and the constructor reads it back with
        // readValue.
        parcel.writeValue(appCreatedUser)
        parcel.writeString(employeeKeyDash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NomeUser> {
        override fun createFromParcel(parcel: Parcel): NomeUser {
            return NomeUser(parcel)
        }

        override fun newArray(size: Int): Array<NomeUser?> {
            return arrayOfNulls(size)
        }
    }
}
