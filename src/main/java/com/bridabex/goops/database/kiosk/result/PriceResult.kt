/*
 * Price row for a kiosk item that can be passed between Android components as a Parcelable. The
 * secondary constructor rebuilds an instance from a parcel by reading the fields in exactly the
 * order writeToParcel writes them, so the two must be changed together.
 */
package com.bridabex.goops.database.kiosk.result

import android.os.Parcel
import android.os.Parcelable

data class PriceResult(
        var id: String?,
        var price: Float?,
        var displayOrder: Int? = null,
        var currency: String?,
        var barcode: String? = null,
        var name: String? = null,
        var caption: String? = null,
        var secCaption: String? = null,
        var secName: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PriceResult> {
        override fun createFromParcel(parcel: Parcel): PriceResult {
            return PriceResult(parcel)
        }

        override fun newArray(size: Int): Array<PriceResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Price and displayOrder are read with readValue because writeValue records null, which a
     * primitive read would lose; a value of another type becomes null through as?.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
                 )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(price)
        parcel.writeValue(displayOrder)
        parcel.writeString(currency)
        parcel.writeString(barcode)
        parcel.writeString(name)
        parcel.writeString(caption)
        parcel.writeString(secCaption)
        parcel.writeString(secName)

    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
