/*
 * Holds one printing-dates row, identified by key, as a Room entity that can also be passed as a
 * Parcelable. Along with its own fields, it carries the inherited syncStatus and storeNumber
 * through the parcel, and the reading constructor has to follow the write order exactly.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PrintingDates")
class PrintingDates() : BaseSyncModel(), Parcelable {

    @ColumnInfo(name = "activity")
    var activity: String? = null

    @ColumnInfo(name = "how_to_custom_text")
    var howToCustomText: String? = null

    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "value")
    var value: Int? = null

    /**
     * Compares by key only, so two rows with the same key but a different name or value are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is PrintingDates) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "PrintingDates(activity=$activity, howToCustomText=$howToCustomText, key=$key, name=$name, value=$value)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activity)
        parcel.writeString(howToCustomText)
        parcel.writeString(key)
        parcel.writeString(name)
        // writeValue stores a type tag with each value, so a null syncStatus or value survives the
        // round trip instead of becoming 0.
        parcel.writeValue(syncStatus)
        parcel.writeValue(value)
        parcel.writeString(this.storeNumber)
    }

    companion object CREATOR : Parcelable.Creator<PrintingDates> {
        override fun createFromParcel(parcel: Parcel): PrintingDates {
            return PrintingDates(parcel)
        }

        override fun newArray(size: Int): Array<PrintingDates?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        activity = parcel.readString()
        howToCustomText = parcel.readString()
        key = parcel.readString().toString()
        name = parcel.readString()
        // as? Int gives null when the tagged value is not an Int, instead of throwing.
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        value = parcel.readValue(Int::class.java.classLoader) as? Int
        storeNumber = parcel.readString().toString()
    }
}
