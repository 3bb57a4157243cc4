/*
 * Holds a keyed block of baking calculation data as an unparsed JSON string, parceled as key and
 * then rawJson. Equality and hashCode use only key, which must be set first. activeDate is not
 * parceled, so a copy read back has it as an empty string.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NewBakingCalculationInfoArray() : BaseSyncModel(), Parcelable {
	lateinit var key: String
	var rawJson: String? = null
	@SerializedName("activeDate")
	var activeDate: String? = ""

	constructor(parcel: Parcel) : this() {
		// A null key comes back as the text "null".
		key = parcel.readString().toString()
		rawJson = parcel.readString()
	}

	override fun equals(other: Any?): Boolean {
		return if (other is NewBakingCalculationInfoArray) {
			key == other.key
		} else {
			false
		}
	}

	override fun hashCode(): Int = key.hashCode()

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeString(rawJson)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NewBakingCalculationInfoArray> {
		override fun createFromParcel(parcel: Parcel): NewBakingCalculationInfoArray {
			return NewBakingCalculationInfoArray(parcel)
		}

		override fun newArray(size: Int): Array<NewBakingCalculationInfoArray?> {
			return arrayOfNulls(size)
		}
	}
}
