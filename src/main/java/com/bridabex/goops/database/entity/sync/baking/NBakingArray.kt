/*
 * Represents one baking entry for sync and stores its count and percentage data as raw JSON text,
 * not parsed objects. The class is Parcelable. The secondary constructor restores every written
 * field, including the inherited storeNumber and syncStatus, in the order writeToParcel emits
 * them. Any field added to one side must be added at the same position on the other. Equality and
 * hashing rest only on key.
 */
package com.bridabex.goops.database.entity.sync.baking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class NBakingArray () : BaseSyncModel(), Parcelable {

    /**
     * Must be assigned before equals or hashCode run, because both read it.
     */
    lateinit var key: String
    var groupId: Int? = 0

    @SerializedName("activeDate")
    var activeDate: String? = ""

    var time: String? = null
    var breadSettingsType: String? = null
    var activity: String? = null
    var revisionKey: String? = null

    var scheduledStartDate: String? = null
    var predictionDate: String? = null
    var totalBakingBreadCountJSONData: String? = null
    var productPercentagesJSONData: String? = null
    /**
     * Nullable so that an unknown state stays separate from false. writeValue and readValue carry
     * that null through the parcel.
     */
    var requiresCounting: Boolean? = null
    var bakingRetardingScheduleKey: String? = null

    constructor(parcel: Parcel) : this() {
        // Calling toString on a null read gives the text "null", so key is always initialized
        // after unparceling.
        key = parcel.readString().toString()
        storeNumber = parcel.readString().toString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        groupId = parcel.readValue(Int::class.java.classLoader) as? Int
        time = parcel.readString()
        breadSettingsType = parcel.readString()
        activity = parcel.readString()
        revisionKey = parcel.readString()
        scheduledStartDate = parcel.readString()
        predictionDate = parcel.readString()
        totalBakingBreadCountJSONData = parcel.readString()
        productPercentagesJSONData = parcel.readString()
        requiresCounting = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        bakingRetardingScheduleKey = parcel.readString()
    }

    override fun equals(other: Any?): Boolean = other is NBakingArray
            && key == other.key

    override fun hashCode(): Int = key.hashCode()

    /**
     * Lists the main fields for logging. It leaves out storeNumber, syncStatus,
     * productPercentagesJSONData and bakingRetardingScheduleKey.
     */
    override fun toString(): String {
        return "NBakingArray(key=$key, groupId=$groupId, time=$time, breadSettingsType=$breadSettingsType, activity=$activity, revisionKey=$revisionKey, scheduledStartDate=$scheduledStartDate, predictionDate=$predictionDate, totalBakingBreadCountJSONData=$totalBakingBreadCountJSONData)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeValue(syncStatus)
        parcel.writeValue(groupId)
        parcel.writeString(time)
        parcel.writeString(breadSettingsType)
        parcel.writeString(activity)
        parcel.writeString(revisionKey)
        parcel.writeString(scheduledStartDate)
        parcel.writeString(predictionDate)
        parcel.writeString(totalBakingBreadCountJSONData)
        parcel.writeString(productPercentagesJSONData)
        parcel.writeValue(requiresCounting)
        parcel.writeString(bakingRetardingScheduleKey)
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NBakingArray> {
        override fun createFromParcel(parcel: Parcel): NBakingArray {
            return NBakingArray(parcel)
        }

        override fun newArray(size: Int): Array<NBakingArray?> {
            return arrayOfNulls(size)
        }
    }

}
