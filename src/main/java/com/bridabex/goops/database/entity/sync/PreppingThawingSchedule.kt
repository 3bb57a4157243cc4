/*
 * Holds one prepping or thawing schedule row as a Room entity that can also be passed between
 * Android components as a Parcelable. Gson maps the startTime and endTime JSON names onto the time
 * strings. The two Long time properties are worked out from those strings on every read, and use
 * their backing fields only when the string is null or empty. Equality and hashing use key alone.
 * The parcel constructor must read fields in exactly the order that writeToParcel writes them.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

@Entity(tableName = "PreppingThawingSchedule")
class PreppingThawingSchedule() : BaseSyncModel(), Parcelable {

    /**
     * Must be assigned before equals, hashCode or toString runs, because all three read it and an
     * unset lateinit throws.
     */
    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "stored_schedule_revisionKey")
    var revisionKey: String? = null

    @SerializedName(value = "startTime")
    @ColumnInfo(name = "startTime")
    var startTimeString: String? = null

    @ColumnInfo(name = "stored_schedule_startDate")
    var scheduledStartDate: String? = null

    @SerializedName(value = "endTime")
    @ColumnInfo(name = "endTime")
    var endTimeString: String? = null

    // Parsed from endTimeString when present, otherwise the stored value
    @ColumnInfo(name = "endTimeLong")
    var endTimeLong: Long? = null
        get() {
            // TextUtils.isEmpty is true for both null and "", so an empty endTimeString falls back
            // to the stored field the same way a null one does.
            return if (!TextUtils.isEmpty(endTimeString)) {
                endTimeString?.convertToLongForSync()
            } else {
                field
            }
        }

    @ColumnInfo(name = "day")
    var day: String? = null

    @Ignore
    var items: String? = null

    @Ignore
    var templateKey: String? = null

    //TODO check if there's a problem with stored vs computed
    @Ignore
    @ColumnInfo(name = "startTimeLong")
    var startTimeLong: Long? = null
        get() {
            // @Ignore stops Room from storing this despite its @ColumnInfo, so the backing field
            // holds only what was set in memory, and a non-empty startTimeString always takes
            // precedence over it.
            return if (!TextUtils.isEmpty(startTimeString)) {
                startTimeString?.convertToLongForSync()
            } else {
                field
            }
        }

    override fun equals(other: Any?): Boolean {
        return if(other is PreppingThawingSchedule) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "PreppingThawingSchedule(key=$key, revisionKey=$revisionKey, startTimeString=$startTimeString, scheduledStartDate=$scheduledStartDate, endTimeString=$endTimeString, day=$day)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * syncStatus is written as a plain int, so a null status comes back as 0 after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(storeNumber)
        parcel.writeString(revisionKey)
        parcel.writeInt(syncStatus ?: 0)
        parcel.writeString(startTimeString)
        parcel.writeString(scheduledStartDate)
        parcel.writeString(endTimeString)
        parcel.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<PreppingThawingSchedule> {
        override fun createFromParcel(parcel: Parcel): PreppingThawingSchedule {
            return PreppingThawingSchedule(parcel)
        }

        override fun newArray(size: Int): Array<PreppingThawingSchedule?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // readString().toString() turns a null string into the text "null" instead of leaving key
        // unset.
        key = parcel.readString().toString()
        storeNumber = parcel.readString().toString()
        revisionKey = parcel.readString()
        syncStatus = parcel.readInt()
        startTimeString = parcel.readString()
        scheduledStartDate = parcel.readString()
        endTimeString = parcel.readString()
        day = parcel.readString()
    }
}
