/*
 * Describes one label element's content and layout (position, size, rotation, font and text
 * styling), plus flags for values, checkboxes and removal, and sends it through an Android Parcel.
 * Nullable numbers and flags go through writeValue and readValue, which record a type tag so that
 * null survives the round trip. Strings use writeString, and the two ids use plain longs. The
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable

class LabelEntity() : Parcelable {

    /**
     * this() runs first and applies every property initializer below, so the assignments here
     * override the defaults even though the declarations come later in the class.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // A null name read from the parcel becomes the empty string, which keeps the property
        // non-null.
        customLabelName = parcel.readString() ?:""
        value = parcel.readString()
        // as? turns a value of any other type into null instead of throwing.
        checkbox = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        yPos = parcel.readValue(Int::class.java.classLoader) as? Int
        format = parcel.readString()
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        useValue = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        askLater = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        placeHolder = parcel.readString()
        type = parcel.readString()
        bold = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        italic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fontSize = parcel.readValue(Int::class.java.classLoader) as? Int
        strikethrough = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        rotation = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        underline = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        xPos = parcel.readValue(Int::class.java.classLoader) as? Int
        font = parcel.readString()
        option = parcel.readString()
        removed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        customLabelId = parcel.readLong()
    }

    var id: Long = 0
    /**
     * syncStatus and source are never written to the parcel, so a rebuilt instance has syncStatus
     * 0 and source null.
     */
    var syncStatus: Int? = 0
    var bold: Boolean? = null
    var checkbox: Boolean? = null
    var font: String? = null
    var fontSize: Int? = null
    var format: String? = null
    var height: Int? = null
    var source: ArrayList<String>? = null
    var italic: Boolean? = null
    var option: String? = null
    var placeHolder: String? = null
    var removed: Boolean? = null
    var rotation: Int? = null
    var strikethrough: Boolean? = null
    var type: String? = null
    var underline: Boolean? = null
    var useValue: Boolean? = null
    var value: String? = null
    var xPos: Int? = null
    var yPos: Int? = null
    var width: Int? = null
    var askLater: Boolean? = null
    var customLabelId: Long = 0
    var customLabelName: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(customLabelName)
        parcel.writeString(value)
        parcel.writeValue(checkbox)
        parcel.writeValue(yPos)
        parcel.writeString(format)
        parcel.writeValue(width)
        parcel.writeValue(useValue)
        parcel.writeValue(askLater)
        parcel.writeString(placeHolder)
        parcel.writeString(type)
        parcel.writeValue(bold)
        parcel.writeValue(italic)
        parcel.writeValue(fontSize)
        parcel.writeValue(strikethrough)
        parcel.writeValue(rotation)
        parcel.writeValue(height)
        parcel.writeValue(underline)
        parcel.writeValue(xPos)
        parcel.writeString(font)
        parcel.writeString(option)
        parcel.writeValue(removed)
        // This field is last in both orders; any new field must be added at the same position in
        // the constructor.
        parcel.writeLong(customLabelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelEntity> {
        override fun createFromParcel(parcel: Parcel): LabelEntity {
            return LabelEntity(parcel)
        }

        override fun newArray(size: Int): Array<LabelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
