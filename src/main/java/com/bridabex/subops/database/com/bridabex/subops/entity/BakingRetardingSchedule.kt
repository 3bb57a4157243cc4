/*
 * Defines a Room-stored, parcelable record of one scheduled baking run for a store. It holds its
 * keys, timing strings, a JSON blob of predicted counts and a retarder flag. The parcel
 * constructor and writeToParcel must read and write the thirteen fields in the same order, because
 * a Parcel carries no field names. This parcel format writes no fields inherited from the base
 * sync model. Equality and hashing rest on key alone.
 */
package com.bridabex.subops.database.com.bridabex.subops.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridabex.goops.database.entity.sync.BaseBakingSyncModel

import org.jetbrains.annotations.NotNull

@Entity
class BakingRetardingSchedule : BaseBakingSyncModel, Parcelable {
    @PrimaryKey
    @NotNull
    var key: String? = null

    @ColumnInfo(name = "storeKey")
    var storeKey: String? = null

    @ColumnInfo(name = "revisionKey")
    var revisionKey: String? = null

    @ColumnInfo(name = "scheduledStartDate")
    var scheduledStartDate: String? = null

    @ColumnInfo(name = "groupId")
    var groupId: Int? = 0


    @ColumnInfo(name = "day")
    var day: String? = null

    @ColumnInfo(name = "predictedCountsJson")
    var predictedCountsJson: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null


    @ColumnInfo(name = "time")
    var time: String? = null

    @ColumnInfo(name = "typeRawValue")
    var typeRawValue: String? = null

    @ColumnInfo(name = "statusKey")
    var statusKey: String? = null

    @ColumnInfo(name = "bakingOvenKey")
    var bakingOvenKey: String? = null

    // if this schedule came from a retarder
    @ColumnInfo(name = "isFromRetarder")
    var isFromRetarder: Boolean? = false

    constructor() : super()
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        storeKey = parcel.readString()
        revisionKey = parcel.readString()
        scheduledStartDate = parcel.readString()
        // readValue and writeValue are used instead of readInt so that a null groupId survives the
        // round trip. The as? cast turns anything else into null, so a parcelled null comes back
        // as null, not as the declared default 0.
        groupId = parcel.readValue(Int::class.java.classLoader) as? Int
        day = parcel.readString()
        predictedCountsJson = parcel.readString()
        name = parcel.readString()
        time = parcel.readString()
        typeRawValue = parcel.readString()
        statusKey = parcel.readString()
        bakingOvenKey = parcel.readString()
        isFromRetarder = parcel.readValue(Boolean::class.java.classLoader) as? Boolean

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeKey)
        parcel.writeString(revisionKey)
        parcel.writeString(scheduledStartDate)
        parcel.writeValue(groupId)
        parcel.writeString(day)
        parcel.writeString(predictedCountsJson)
        parcel.writeString(name)
        parcel.writeString(time)
        parcel.writeString(typeRawValue)
        parcel.writeString(statusKey)
        parcel.writeString(bakingOvenKey)
        parcel.writeValue(isFromRetarder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two schedules are equal whenever their keys match, even if every other field differs. Two
     * schedules whose keys are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BakingRetardingSchedule) {
            key == other.key
        } else false
    }

    /**
     * Hashes only key, which keeps it consistent with equals; a null key hashes to 0.
     */
    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild instances from a Parcel. createFromParcel
     * hands the work to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BakingRetardingSchedule> {
        override fun createFromParcel(parcel: Parcel): BakingRetardingSchedule {
            return BakingRetardingSchedule(parcel)
        }

        override fun newArray(size: Int): Array<BakingRetardingSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
