/*
 * Wraps one string so it can be passed through a Parcel; writeToParcel and the Parcel constructor
 * write and read that single string in the same order.
 */
package com.bridabex.goops.utilities

import android.os.Parcel
import android.os.Parcelable

class TextParcelable(val text: String) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextParcelable> {
        override fun createFromParcel(parcel: Parcel): TextParcelable {
            return TextParcelable(parcel)
        }

        override fun newArray(size: Int): Array<TextParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
