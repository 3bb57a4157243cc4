/*
 * A parcelable pair of an option key and its display name, written to a Parcel as two strings and
 * rebuilt by the nested creator exposed as CREATOR.
 */
package com.bridabex.goops.pricing.layout.manualInput

import android.os.Parcel
import android.os.Parcelable

data class PricingManualInputListOption(val optionKey: String, val displayName: String) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(optionKey)
        out.writeString(displayName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingManualInputListOption> = ListOptionCreator()
    }

    class ListOptionCreator : Parcelable.Creator<PricingManualInputListOption> {
        /**
         * Reads the two strings in the order writeToParcel wrote them, and the !! throws if either
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PricingManualInputListOption =
            PricingManualInputListOption(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PricingManualInputListOption?> =
            arrayOfNulls(size)
    }
}
