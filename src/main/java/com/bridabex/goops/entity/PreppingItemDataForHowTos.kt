/*
 * Carries one prep item's name, image references, video URL and document list across Android
 * Parcels. The Parcel constructor reads the four strings and then the list in the same order that
 * writeToParcel writes them, so the two must stay in step.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

data class PreppingItemDataForHowTos (
    var itemName: String? = null,
    var preparationImageUrl: String? = null,
    var preparationImage: String? = null,
    var preparationVideoUrl: String? = null,
    var prepDocuments: ArrayList<String>? = ArrayList()
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(preparationImageUrl)
        parcel.writeString(preparationImage)
        parcel.writeString(preparationVideoUrl)
        parcel.writeStringList(prepDocuments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreppingItemDataForHowTos> {
        override fun createFromParcel(parcel: Parcel): PreppingItemDataForHowTos {
            return PreppingItemDataForHowTos(parcel)
        }

        override fun newArray(size: Int): Array<PreppingItemDataForHowTos?> {
            return arrayOfNulls(size)
        }
    }

}
