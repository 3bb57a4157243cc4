/*
 * Stores a store row through Room and passes it as a Parcelable. Only storeNumber and syncStatus
 * cross the parcel, so a store rebuilt from a parcel has both dates at 0.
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
class Store() : Parcelable {

    constructor(parcel: Parcel) : this() {
        storeNumber = parcel.readString()
        // Pairs with writeInt below. syncStatus is a non-null Int, so no null marker is written or
        // read.
        syncStatus = parcel.readInt()
    }

    /**
     * Primary key of the table, and its type is String?, so Kotlin allows null here even though
     * the column is annotated not-null.
     */
    @PrimaryKey
    @NotNull
    var storeNumber:String?=null

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "storeCreatedDate")
    var createdDate:Long?=0

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "storeUpdatedDate")
    var updatedDate:Long?=0

    @ColumnInfo(name = "storeSyncStatus")
    var syncStatus:Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeNumber)
        parcel.writeInt(syncStatus)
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
