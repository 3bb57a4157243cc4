/*
 * Describes one synced inventory file: its key, template key, raw JSON, a loaded flag and creation
 * and deadline dates. The JSON fields "creationDate" and "deadlineDate" fill private date strings.
 * The public Long date properties expose those strings, converted, when they are present. The
 * object can travel in a Parcel through the paired write and read paths, which must keep the same
 * field order.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

class InventoryFile() : BaseSyncModel(), Parcelable {

    /**
     * Must be assigned before equals, hashCode or writeToParcel run, or the lateinit read throws.
     */
    lateinit var key: String

    var templateKey: String? = null

    var rawJson: String? = null

    var isLoaded: Boolean? = false

    fun setIsLoaded(newValue: Boolean?) {
        isLoaded = newValue
    }

    // The server's date string wins over the locally stored value
    var creationgDateLong: Long? = null
        get() = if (!TextUtils.isEmpty(creationDateString)) {
            // Any non-empty string overrides the backing field, so a value assigned to this
            // property is hidden until the string is empty or null.
            creationDateString?.convertToLongForSync()
        } else {
            field
        }

    @SerializedName("creationDate")
    private var creationDateString: String? = null

    // The server's date string wins over the locally stored value
    var deadlineDateLong: Long? = null
        get() = if (!TextUtils.isEmpty(deadlineDateString)) {
            deadlineDateString?.convertToLongForSync()
        } else {
            field
        }

    @SerializedName("deadlineDate")
    private var deadlineDateString: String? = null

    override fun equals(other: Any?): Boolean {
        // Identity is the key alone, so two files with different dates or JSON but the same key
        // are equal.
        return other is InventoryFile && this.key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(templateKey)
        parcel.writeString(rawJson)
        // writeValue keeps a null Boolean distinct from false.
        parcel.writeValue(isLoaded)
        // The date strings and the Long values are both parcelled.
        parcel.writeString(creationDateString)
        parcel.writeString(deadlineDateString)
        // This reads through the getter, so the Long written is the converted string whenever a
        // string exists.
        parcel.writeValue(creationgDateLong)
        parcel.writeValue(deadlineDateLong)
    }

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes the text "null" here.
        key = parcel.readString().toString()
        templateKey = parcel.readString()
        rawJson = parcel.readString()
        // Reads must follow the exact order of writeToParcel.
        isLoaded = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        creationDateString = parcel.readString()
        deadlineDateString = parcel.readString()
        creationgDateLong = parcel.readValue(Long::class.java.classLoader) as? Long
        deadlineDateLong = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    companion object CREATOR : Parcelable.Creator<InventoryFile> {
        override fun createFromParcel(parcel: Parcel): InventoryFile {
            return InventoryFile(parcel)
        }

        override fun newArray(size: Int): Array<InventoryFile?> {
            return arrayOfNulls(size)
        }
    }
}
