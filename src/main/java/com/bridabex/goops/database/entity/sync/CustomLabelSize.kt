/*
 * Holds a label size as width, height and unit strings, compared by value and parceled in that
 * order. Inherited fields are not parceled.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class CustomLabelSize : BaseSyncModel, Parcelable {
    var width: String = ""

    var height: String = ""

    var unit: String = ""

    constructor():super()

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes the text "null" through toString.
        width = parcel.readString().toString()
        height = parcel.readString().toString()
        unit = parcel.readString().toString()
    }

    override fun equals(other: Any?) = other is CustomLabelSize && width == other.width && height == other.height && unit == other.unit

    /**
     * Combines the three hashes as (w*31 + h)*31 + u, consistent with equals. For width "1",
     * height "2" and unit "3" that is (49*31 + 50)*31 + 51 = 48690.
     */
    override fun hashCode(): Int = (width.hashCode() * 31 + height.hashCode()) * 31 + unit.hashCode()

    override fun toString(): String {
        return "CustomLabelTemplate(width=$width, height=$height, unit=$unit)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomLabelSize> {
        override fun createFromParcel(parcel: Parcel): CustomLabelSize {
            return CustomLabelSize(parcel)
        }

        override fun newArray(size: Int): Array<CustomLabelSize?> {
            return arrayOfNulls(size)
        }
    }
}
