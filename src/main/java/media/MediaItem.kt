package media

import android.os.Parcel
import android.os.Parcelable

/**
 * One file the media viewers show: its name, where it is (filePath, thumbnailPath), what it is
 * (type: IMAGE, VIDEO, AUDIO, PDF) and whether it is read from the device or the server
 * (source: LOCAL or ONLINE). Travels between screens as a Parcelable.
 */
data class MediaItem(
    var id: String? = null,
    var name: String? = null,
    var filePath: String? = null,
    val thumbnailPath: String? = null,
    var type: String? = null,
    var source: String? = null,
    var description: String? = null,
    var length: Long? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(filePath)
        parcel.writeString(thumbnailPath)
        parcel.writeString(type)
        parcel.writeString(source)
        parcel.writeString(description)
        parcel.writeValue(length)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
