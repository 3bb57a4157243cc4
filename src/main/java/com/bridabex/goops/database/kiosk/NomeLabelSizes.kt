/*
 * Holds one label size: its dimensions, with separate millimetre display values, its flags, the
 * store and tenant it belongs to, and its type and names. Gson fills it from JSON keys such as
 * "type", "name" and "displayNameMm". Other code reads and updates it through the
 * underscore-prefixed LabelInfo accessors. Android passes it between components as a Parcelable,
 * and equality depends on id alone.
 */
package com.bridabex.goops.database.kiosk

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.label4.LabelInfo

/**
 * Because equals and hashCode are overridden below, only the generated copy, toString and
 * componentN functions cover every constructor parameter.
 */
data class NomeLabelSizes(
    var id: String,
    var width: Float? = null,
    var height: Float? = null,
    var displayWidth: Float? = null,
    var displayHeight: Float? = null,
    var displayWidthMm: Float? = null,
    var displayHeightMm: Float? = null,
    var isRemoved: Boolean = false,
    var isRfid: Boolean = false,
    var storeNumber: String?,
    var tenantId: String?,
    @SerializedName("type")
    var labelType: Int? = 0,
    @SerializedName("name")
    var labelName: String? = null,
    @SerializedName("displayNameMm")
    var labelNameMm: String? = null
): LabelInfo, Parcelable {
    /**
     * Of the properties declared in the body, only shouldDisplayName goes through the parcel;
     * after unparcelling, the rest return to the defaults shown here.
     */
    var isHardcodedLabel = false

    var shouldDisplayName = false

    /**
     * Defaults to "in" until _setLabelSizeUnit changes it; LabelInfo exposes no getter for it.
     */
    var labelSizeUnit: String = "in"

    // How a hardcoded size is drawn: a middle line, filling the page, its icon, rotation and thumbnail.
    var includeMiddle = false
    var fillPage = false
    var iconFileName: String? = null
    var rotationAngle = 0
    var thumbnailImage: String? = null

    /**
     * Reads each field in exactly the order and encoding writeToParcel uses; reordering either
     * side shifts every later value. A null isRfid falls back to false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
        // Read after the primary constructor runs because writeToParcel writes this byte last.
        shouldDisplayName = parcel.readByte() != 0.toByte()
    }


    override fun _getId() = id

    override fun _getWidth() = width

    override fun _getHeight() = height

    override fun _getDisplayWidth() = displayWidth

    override fun _getDisplayHeight() = displayHeight

    override fun _getDisplayWidthMm() = displayWidthMm

    override fun _getDisplayHeightMm() = displayHeightMm

    override fun _getIsRfid() = isRfid

    override fun _getLabelType() = labelType

    override fun _getName() = labelName

    override fun _getShouldDisplayName() = shouldDisplayName

    override fun _getIsHardcodedLabel() = isHardcodedLabel

    override fun _getDisplayNameMm() = labelNameMm

    override fun _setDisplayWidthMm(displayWidthMm: Float?) {
        this.displayWidthMm = displayWidthMm
    }

    override fun _setDisplayHeightMm(displayHeightMm: Float?) {
        this.displayHeightMm = displayHeightMm
    }

    override fun _setShouldDisplayName(shouldDisplay: Boolean) {
        this.shouldDisplayName = shouldDisplay
    }

    fun _setLabelSizeUnit(sizeUnit: String) {
        this.labelSizeUnit = sizeUnit
    }

    fun _setIsHardcodedLabel(isHardcoded: Boolean) {
        this.isHardcodedLabel = isHardcoded
    }

    override fun _setStoreNumber(storeNumber: String) {
        this.storeNumber = storeNumber
    }

    override fun _setTenantId(tenantId: String?) {
        this.tenantId = tenantId
    }

    /**
     * Two instances with the same id are equal even if their sizes or names differ, so sets and
     * maps keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is NomeLabelSizes) {
            this.id == other.id
        } else {
            false
        }
    }

    /**
     * Hashes only id to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue keeps null, so a missing dimension comes back as null rather than zero.
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeValue(displayWidth)
        parcel.writeValue(displayHeight)
        parcel.writeValue(displayWidthMm)
        parcel.writeValue(displayHeightMm)
        // isRemoved is written as a raw byte while isRfid is written as a value; the constructor
        // must read each one the same way.
        parcel.writeByte(if (isRemoved) 1 else 0)
        parcel.writeValue(isRfid)
        parcel.writeString(storeNumber)
        parcel.writeString(tenantId)
        parcel.writeValue(labelType)
        parcel.writeString(labelName)
        parcel.writeString(labelNameMm)
        parcel.writeByte(if (shouldDisplayName) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<NomeLabelSizes> {
        override fun createFromParcel(parcel: Parcel): NomeLabelSizes {
            return NomeLabelSizes(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<NomeLabelSizes?> {
            return arrayOfNulls(size)
        }
    }
}
