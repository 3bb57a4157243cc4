/*
 * A parcelable pair of an inventory key and a group name, so that it can travel between Android
 * components in bundles or intents.
 */
package com.bridabex.goops.entity

import android.os.Parcel
import android.os.Parcelable

data class PreppingGroupItemsAssociation(
    var inventoryKey: String?,
    var groupName: String?
) : Parcelable {

    /**
     * Reads the strings in the same order that writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inventoryKey)
        parcel.writeString(groupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreppingGroupItemsAssociation> {
        override fun createFromParcel(parcel: Parcel): PreppingGroupItemsAssociation {
            return PreppingGroupItemsAssociation(parcel)
        }

        override fun newArray(size: Int): Array<PreppingGroupItemsAssociation?> {
            return arrayOfNulls(size)
        }
    }

}
