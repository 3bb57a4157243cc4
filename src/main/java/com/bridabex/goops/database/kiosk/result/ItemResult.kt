/*
 * Carries a NomeItem with its colours, style flags, section, two positions and a factor that
 * defaults to 1, and can be passed as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so any new field must be added to both at the same place.
 * equals and hashCode use all ten declared fields, so two results for the same item with different
 * styling are unequal.
 */
package com.bridabex.goops.database.kiosk.result

import android.os.Parcel
import android.os.Parcelable
import com.bridabex.goops.database.kiosk.NomeItem

class ItemResult(
    var item: NomeItem? = null,
    var bgColor: String? = null,
    var section: Int? = null,
    var position: Int? = null,
    var positionSecondary: Int? = null,
    var txtColor: String? = null,
    var isBold: Boolean? = null,
    var isItalic: Boolean? = null,
    var isUnderline: Boolean? = null,
    var factor: Int = 1
) : RecipeItem(), Parcelable {

    /**
     * Starts from the defaults through this() and then overwrites each field. Nullable numbers and
     * flags come back through readValue, so a written null stays null and does not become 0 or
     * false.
     */
    constructor(parcel: Parcel) : this() {
        item = parcel.readParcelable(NomeItem::class.java.classLoader)
        bgColor = parcel.readString()
        section = parcel.readValue(Int::class.java.classLoader) as? Int
        position = parcel.readValue(Int::class.java.classLoader) as? Int
        positionSecondary = parcel.readValue(Int::class.java.classLoader) as? Int
        txtColor = parcel.readString()
        isBold = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isItalic = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isUnderline = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        factor = parcel.readInt()
    }

    fun setIsBold(newValue: Boolean?) {
        isBold = newValue
    }

    fun setIsItalic(newValue: Boolean?) {
        isItalic = newValue
    }

    fun setIsUnderline(newValue: Boolean?) {
        isUnderline = newValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        // At this point other is non-null and of the same class, so the that!! below cannot fail.
        val that = other as ItemResult?

        if (if (item != null) item != that!!.item else that!!.item != null) return false
        if (if (bgColor != null) bgColor != that.bgColor else that.bgColor != null) return false
        if (if (section != null) section != that.section else that.section != null) return false
        if (if (position != null) position != that.position else that.position != null) return false
        if (if (positionSecondary != null) positionSecondary != that.positionSecondary else that.positionSecondary != null) return false
        if (if (txtColor != null) txtColor != that.txtColor else that.txtColor != null) return false
        if (if (isBold != null) isBold != that.isBold else that.isBold != null) return false
        if (if (isItalic != null) isItalic != that.isItalic else that.isItalic != null) return false
        if (if (isUnderline != null) isUnderline != that.isUnderline else that.isUnderline != null) return false
        return factor == that.factor
    }

    /**
     * Folds the fields in the same order as equals with the multiplier 31, and a null field adds
     * 0. For example, with every field null and factor 1 the result is 1.
     */
    override fun hashCode(): Int {
        var result = if (item != null) item.hashCode() else 0
        result = 31 * result + (if (bgColor != null) bgColor.hashCode() else 0)
        result = 31 * result + (if (section != null) section.hashCode() else 0)
        result = 31 * result + (if (position != null) position.hashCode() else 0)
        result = 31 * result + (if (positionSecondary != null) positionSecondary.hashCode() else 0)
        result = 31 * result + (if (txtColor != null) txtColor.hashCode() else 0)
        result = 31 * result + (if (isBold != null) isBold.hashCode() else 0)
        result = 31 * result + (if (isItalic != null) isItalic.hashCode() else 0)
        result = 31 * result + (if (isUnderline != null) isUnderline.hashCode() else 0)
        result = 31 * result + factor
        return result
    }

    /**
     * writeValue stores a type tag ahead of each value, so null survives the round trip. factor is
     * never null and is written as a plain int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(item, flags)
        parcel.writeString(bgColor)
        parcel.writeValue(section)
        parcel.writeValue(position)
        parcel.writeValue(positionSecondary)
        parcel.writeString(txtColor)
        parcel.writeValue(isBold)
        parcel.writeValue(isItalic)
        parcel.writeValue(isUnderline)
        parcel.writeInt(factor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild instances from a parcel, and newArray returns an array of the
     * given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ItemResult> {
        override fun createFromParcel(parcel: Parcel): ItemResult {
            return ItemResult(parcel)
        }

        override fun newArray(size: Int): Array<ItemResult?> {
            return arrayOfNulls(size)
        }
    }
}
