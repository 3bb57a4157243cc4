/*
 * Holds one named setting as a key, a name and a string value in a Room table, and can be
 * parcelled along with the inherited storeNumber. Equality and hashing both use only key.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
class SettingsEntity() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "value")
    var value: String? = null

    override fun equals(other: Any?): Boolean {
        return if(other is SettingsEntity) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "SettingsEntity(key=$key, name=$name, value=$value)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is key, storeNumber, name, value, and the parcel constructor reads in the same
     * order, so changing one without the other shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(this.storeNumber)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SettingsEntity>  {
        override fun createFromParcel(parcel: Parcel): SettingsEntity {
            return SettingsEntity(parcel)
        }

        override fun newArray(size: Int): Array<SettingsEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // A null key or storeNumber read back from the parcel becomes the text "null" through
        // toString.
        key = parcel.readString().toString()
        storeNumber = parcel.readString().toString()
        name = parcel.readString()
        value = parcel.readString()
    }
}
