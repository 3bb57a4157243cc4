/*
 * Holds one retarding record of the baking sync data as a Parcelable, with its bread counts kept
 * as a raw JSON string. writeToParcel and the Parcel constructor share a field order that differs
 * from the declaration order: groupId comes second, and bakingRetardingScheduleKey comes after
 * typeRawValue. A field added on one side must go at the same position on the other, or every
 * later read shifts. Two instances are equal whenever their keys match, whatever the other fields
 * hold.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NRetarding() : BaseSyncModel(), Parcelable {
	lateinit var key: String
	var breadCountJSONData: String? = null
	var bakingRetardingScheduleKey: String? = null
	var scheduledStartDate: String? = null
	var activity: String? = null
	var breadSettingsType: String? = null
	var predictionDate: String? = null
	var revisionKey: String? = null
	var time: String? = null
	var typeRawValue: String? = null
	var requiresCounting: Boolean? = null
	var groupId: Int? = 0
	var statusRawValue: String? = null
	var markedForSync: Int? = 0
	@SerializedName("activeDate")
	var activeDate: String? = ""

	/**
	 * readString().toString() turns a missing key into the text "null". activeDate is not read, so
	 * it stays at its empty default.
	 */
	constructor(parcel: Parcel) : this() {
		key = parcel.readString().toString()
		groupId = parcel.readValue(Int::class.java.classLoader) as? Int
		breadCountJSONData = parcel.readString()
		scheduledStartDate = parcel.readString()
		activity = parcel.readString()
		breadSettingsType = parcel.readString()
		predictionDate = parcel.readString()
		revisionKey = parcel.readString()
		time = parcel.readString()
		typeRawValue = parcel.readString()
		bakingRetardingScheduleKey = parcel.readString()
		requiresCounting = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
		// A value written as null stays null here, because the as? cast yields null for a null or
		// non-Int value; it does not fall back to the 0 default.
		markedForSync = parcel.readValue(Int::class.java.classLoader) as? Int
		statusRawValue = parcel.readString()
	}

	override fun equals(other: Any?): Boolean {
		return if (other is NRetarding) {
			key == other.key
		} else {
			false
		}
	}

	override fun hashCode(): Int = key.hashCode()

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeValue(groupId)
		parcel.writeString(breadCountJSONData)
		parcel.writeString(scheduledStartDate)
		parcel.writeString(activity)
		parcel.writeString(breadSettingsType)
		parcel.writeString(predictionDate)
		parcel.writeString(revisionKey)
		parcel.writeString(time)
		parcel.writeString(typeRawValue)
		parcel.writeString(bakingRetardingScheduleKey)
		parcel.writeValue(requiresCounting)
		parcel.writeValue(markedForSync)
		parcel.writeString(statusRawValue)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NRetarding> {
		override fun createFromParcel(parcel: Parcel): NRetarding {
			return NRetarding(parcel)
		}

		override fun newArray(size: Int): Array<NRetarding?> {
			return arrayOfNulls(size)
		}
	}
}
