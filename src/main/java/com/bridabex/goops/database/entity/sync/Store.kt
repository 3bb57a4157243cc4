/*
 * A store's sync model whose identity is the inherited storeNumber. Only didLoadInventoryTemplates
 * goes through the Parcel.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class Store() : BaseSyncModel(), Parcelable {

    var didLoadInventoryTemplates: Boolean? = null

    constructor(parcel: Parcel) : this() {
        // A missing or non-Boolean value becomes null through the safe cast.
        didLoadInventoryTemplates = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun equals(other: Any?): Boolean {
        // Stores are equal exactly when their storeNumber values are equal.
        return other is Store && this.storeNumber == other.storeNumber
    }

    override fun hashCode(): Int = storeNumber.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(didLoadInventoryTemplates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(parcel)
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }
}
