/*
 * Stores a status row through Room and passes it between Android components as a Parcelable. The
 * parcel constructor and writeToParcel carry only the key, description and sync status, in the
 * same order. A status rebuilt from a parcel therefore keeps createdDate and updatedDate at their
 * default 0.
 */
package com.bridabex.goops.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import android.os.Parcel
import android.os.Parcelable
import com.bridabex.goops.typeconverters.DateConverter
import org.jetbrains.annotations.NotNull

@Entity
class Status() : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side would
     * put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        statusKey = parcel.readString()
        statusDescription = parcel.readString()
        // readValue gives back null when null was written, and the safe cast keeps that as a null
        // syncStatus instead of failing.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }



    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "statusKey")
    var statusKey:String?=null

    @ColumnInfo(name = "statusCreatedDate")
    @TypeConverters(DateConverter::class)
    var createdDate:Long?=0

    @ColumnInfo(name = "statusUpdatedDate")
    @TypeConverters(DateConverter::class)
    var updatedDate:Long?=0

    @ColumnInfo(name = "statusSyncStatus")
    var syncStatus:Int?=0

    @ColumnInfo(name = "statusDescription")
    var statusDescription:String?=null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusKey)
        parcel.writeString(statusDescription)
        parcel.writeValue(syncStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(parcel)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

}
