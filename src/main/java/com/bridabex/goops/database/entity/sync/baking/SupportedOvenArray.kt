/*
 * Describes one oven model with its shelf counts and bread-per-shelf counts for the oven and its
 * proofer, parceled so it can move between Android components. The Parcel constructor reads key,
 * model and ovenTypeRawValue, then the four counts, then isEnabled, which matches writeToParcel.
 * If two of the Int counts were swapped on only one side, reading would still succeed but each
 * value would land in the wrong field.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.bridabex.goops.database.entity.sync.BaseBakingSyncModel

class SupportedOvenArray() : BaseBakingSyncModel(), Parcelable {
	lateinit var key: String
	var model: String? = null
	var numberOfBreadPerShelves: Int? = 0
	var numberOfProoferBreadPerShelves: Int? = 0
	var numberOfProoferShelves: Int? = 0
	var numberOfShelves: Int? = 0
	var ovenTypeRawValue: String? = null
	var isEnabled: Boolean? = null

	constructor(parcel: Parcel) : this() {
		key = parcel.readString().toString()
		model = parcel.readString()
		ovenTypeRawValue = parcel.readString()
		// as? Int gives null when null was written, so an unset count stays null rather than 0.
		numberOfBreadPerShelves = parcel.readValue(Int::class.java.classLoader) as? Int
		numberOfProoferBreadPerShelves = parcel.readValue(Int::class.java.classLoader) as? Int
		numberOfProoferShelves = parcel.readValue(Int::class.java.classLoader) as? Int
		numberOfShelves = parcel.readValue(Int::class.java.classLoader) as? Int
		isEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
	}

	override fun equals(other: Any?): Boolean {
		return if (other is SupportedOvenArray) {
			key == other.key
		} else {
			false
		}
	}

	override fun hashCode(): Int = key.hashCode()

	fun setIsEnabled(newValue: Boolean?) {
		isEnabled = newValue
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeString(model)
		parcel.writeString(ovenTypeRawValue)
		parcel.writeValue(numberOfBreadPerShelves)
		parcel.writeValue(numberOfProoferBreadPerShelves)
		parcel.writeValue(numberOfProoferShelves)
		parcel.writeValue(numberOfShelves)
		parcel.writeValue(isEnabled)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SupportedOvenArray> {
		override fun createFromParcel(parcel: Parcel): SupportedOvenArray {
			return SupportedOvenArray(parcel)
		}

		override fun newArray(size: Int): Array<SupportedOvenArray?> {
			return arrayOfNulls(size)
		}
	}
}
