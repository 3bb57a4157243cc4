/*
 * Holds one prep item's names, measure counts, conversion factor and flags, so it can be sorted by
 * name and passed between Android components as a Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, called through CREATOR, reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both lists together.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

data class PreppingItemDataForCounts (
    var itemName: String? = null,
    var inventoryItemKey: String? = null,
    var sourceMeasureName: String? = null,
    var targetMeasureName: String? = null,
    var sourceMeasureCount: Double? = 0.0,
    var targetMeasureCount: Double? = 0.0,
    var factor: Double? = 0.0,
    var isCambros: Boolean,
    var disableBottlesContainers: Boolean = false,
    var productImageName: String? = null,
    var printBarcode: String? = null
): Comparable<PreppingItemDataForCounts>, Parcelable {
    /**
     * Each read must match the matching write in writeToParcel, or later fields shift and get the
     * wrong values. Counts use readValue, so a null written there comes back as null. For the
     * booleans, any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(inventoryItemKey)
        parcel.writeString(sourceMeasureName)
        parcel.writeString(targetMeasureName)
        // writeValue records the value's type along with it, so a null count survives the round
        // trip; writeDouble would not accept a null.
        parcel.writeValue(sourceMeasureCount)
        parcel.writeValue(targetMeasureCount)
        parcel.writeValue(factor)
        parcel.writeByte(if (isCambros) 1 else 0)
        parcel.writeByte(if (disableBottlesContainers) 1 else 0)
        parcel.writeString(productImageName)
        parcel.writeString(printBarcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Orders by itemName ignoring case, e.g. "apple" before "Banana". A null name sorts before
     * any non-null name, and two null names compare equal.
     */
    override fun compareTo(other: PreppingItemDataForCounts): Int {
        return if (this.itemName != null && other.itemName != null) {
            this.itemName!!.compareTo(other.itemName!!, true)
        } else if (this.itemName == null && other.itemName == null) {
            0
        } else if (this.itemName == null) {
            -1
        } else {
            1
        }
    }

    /**
     * Android looks for this CREATOR field to rebuild instances, and single objects or arrays,
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PreppingItemDataForCounts> {
        override fun createFromParcel(parcel: Parcel): PreppingItemDataForCounts {
            return PreppingItemDataForCounts(parcel)
        }

        override fun newArray(size: Int): Array<PreppingItemDataForCounts?> {
            return arrayOfNulls(size)
        }
    }

}
