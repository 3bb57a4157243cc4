/*
 * Holds one shelf-content record of the baking sync data and lets it pass between Android
 * components as a Parcelable. The Parcel constructor, reached through CREATOR.createFromParcel,
 * reads fields back in the order writeToParcel writes them, including the inherited storeNumber,
 * so the two must change together. Equality and hashCode use only key, which must be assigned
 * before either is called.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NRetarderShelfContent() : BaseSyncModel(), Parcelable {
	lateinit var key: String
	var contentKey: String? = null
	var numberOfBreads: Int? = 0
	var retarderShelfKey: String? = null
	var isRemoved: Boolean? = null
	var retardingKey: String? = null
	var index: Int? = 0
	var bakingBatchKey: String? = null
	/**
	 * Only Gson uses this name: activeDate is not written to the parcel, so a copy read back keeps
	 * the empty default.
	 */
	@SerializedName("activeDate")
	var activeDate: String? = ""	

	/**
	 * A null key or storeNumber in the parcel comes back as the text "null" because of toString().
	 * The Int and Boolean fields use readValue, so a null that was written stays null instead of
	 * reverting to 0.
	 */
	constructor(parcel: Parcel) : this() {
		key = parcel.readString().toString()
		contentKey = parcel.readString()
		numberOfBreads = parcel.readValue(Int::class.java.classLoader) as? Int
		retarderShelfKey = parcel.readString()
		isRemoved = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
		retardingKey = parcel.readString()
		index = parcel.readValue(Int::class.java.classLoader) as? Int
		storeNumber = parcel.readString().toString()
		bakingBatchKey = parcel.readString()
	}		

	override fun equals(other: Any?): Boolean {
		return if (other is NRetarderShelfContent) {
			key == other.key
		} else {
			false
		}
	}			

	fun setIsRemoved(newValue: Boolean?) {
		isRemoved = newValue
	}	

	override fun toString(): String {
		return "NRetarderShelfContent(key=$key, contentKey=$contentKey, numberOfBreads=$numberOfBreads, retarderShelfKey=$retarderShelfKey, isRemoved=$isRemoved, retardingKey=$retardingKey, index=$index)"
	}		

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeString(contentKey)
		parcel.writeValue(numberOfBreads)
		parcel.writeString(retarderShelfKey)
		parcel.writeValue(isRemoved)
		parcel.writeString(retardingKey)
		parcel.writeValue(index)
		parcel.writeString(storeNumber)
		parcel.writeString(bakingBatchKey)
	}		

	override fun describeContents(): Int {
		return 0
	}		

	companion object CREATOR : Parcelable.Creator<NRetarderShelfContent> {
		override fun createFromParcel(parcel: Parcel): NRetarderShelfContent {
			return NRetarderShelfContent(parcel)
		}
		
		override fun newArray(size: Int): Array<NRetarderShelfContent?> {
			return arrayOfNulls(size)
		}
	}

	override fun hashCode(): Int = key.hashCode()
}
