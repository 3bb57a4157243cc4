/*
 * Media entry of image or sound type that Gson can read, that equals others by id, and that
 * travels through an Android Parcel.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel

class TimerFile(): BaseSyncModel() {
    /**
     * Must be set before equals, hashCode or toString run, because reading an unset lateinit
     * property throws.
     */
    lateinit var id: String

    var type: Type = Type.Image

    var url: String? = null
    var isRemoved: Boolean = false

    /**
     * Gson maps the JSON values "0" and "1" to Image and Sound.
     */
    enum class Type {
        @SerializedName("0")
        Image,

        @SerializedName("1")
        Sound
    }

    override fun equals(other: Any?): Boolean {
        return other is TimerFile && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TimerFile($id, $type, $url)"
    }

    /**
     * Writes id, url, isRemoved and type, and the Parcel constructor reads them back in this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeValue(isRemoved)
        dest.writeValue(type)
    }

    override fun describeContents() = 0

    /**
     * A null id or url comes back as an empty string, so a null url is not kept through the round
     * trip.
     */
    constructor(parcel: Parcel): this() {
        id = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        type = parcel.readValue(Type::class.java.classLoader) as Type
    }

    companion object CREATOR : Parcelable.Creator<TimerFile> {
        override fun createFromParcel(parcel: Parcel): TimerFile {
            return TimerFile(parcel)
        }

        override fun newArray(size: Int): Array<TimerFile?> {
            return arrayOfNulls(size)
        }
    }
}
