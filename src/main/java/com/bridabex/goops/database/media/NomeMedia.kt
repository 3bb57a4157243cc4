/*
 * Describes a media record that Gson fills from JSON, where brandId maps to tenantId and
 * mediaCategoryKey maps to mediaCategoryId, and that Android can carry in a Parcel. The Parcel
 * constructor reads values back by position, so it and writeToParcel must keep the same field
 * order.
 */
package com.bridabex.goops.database.media

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.layout.LayoutItem

data class NomeMedia(
    var id: String,
    var name: String? = null,
    var filePath: String? = null,
    @SerializedName("brandId")
    var tenantId: String? = null,
    var storeNumber: String? = null,
    var type: String? = null,
    var isRemoved: Boolean = false,
    var description: String? = null,
    var length: Long? = 0L,
    @SerializedName("mediaCategoryKey")
    var mediaCategoryId: String? = null
) : LayoutItem(id, name), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(filePath)
        parcel.writeString(tenantId)
        parcel.writeString(storeNumber)
        parcel.writeString(type)
        // isRemoved travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isRemoved) 1 else 0)
        parcel.writeString(description)
        // writeValue, unlike writeLong, lets a null length be written and read back as null.
        parcel.writeValue(length)
        parcel.writeString(mediaCategoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The shown text falls back to an empty string when name is null.
     */
    override fun getText(): String {
        return name ?: ""
    }

    companion object CREATOR : Parcelable.Creator<NomeMedia> {
        override fun createFromParcel(parcel: Parcel): NomeMedia {
            return NomeMedia(parcel)
        }

        override fun newArray(size: Int): Array<NomeMedia?> {
            return arrayOfNulls(size)
        }
    }
}
