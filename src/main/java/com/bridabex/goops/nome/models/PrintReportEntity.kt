/*
 * Holds one print report record, with one field per reported detail, and moves it between Android
 * components as a Parcelable. The parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must change together. @Expose marks each field for Gson
 * when it is set to serialize only annotated fields.
 */
package com.bridabex.goops.nome.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class PrintReportEntity @JvmOverloads constructor(
    @Expose var id: String,
    @Expose var printId: String? = null,
    @Expose var isPrimaryLabel: Boolean? = null,
    @Expose var employeeName: String? = null,
    @Expose var employeeId:  String? = null,
    @Expose var menuId: String? = null,
    @Expose var itemName: String? = null,
    @Expose var variantParentName: String? = null,
    @Expose var itemID: String? = null,
    @Expose var variantParentId: String? = null,
    @Expose var printedKey: String? = null,
    @Expose var date: Long? = null,
    @Expose var nbPrintedLabels: Int? = null,
    @Expose var storeNumber: String? = null,
    @Expose var price: String? = null,
    @Expose var currency: String? = null,
    @Expose var type: String? = null,
    @Expose var parentId: String? = null,
    @Expose var labelType: String? = null,
    @Expose var brandId: String? = null,
    @Expose var expiryDate: Long? = null,
    @Expose var isReprint: Boolean = false,
    @Expose var nomeStoreNumber: String? = null,
    @Expose var syncStatus: Int? = 0,
    @Expose var displayWidth: String? = null,
    @Expose var displayHeight: String? = null,
    @Expose var categoryId: String? = null,
    @Expose var categoryName: String? = null,
    @Expose var addOns: String? = null,
    @Expose var displayWidthMm: String? = null,
    @Expose var displayHeightMm: String? = null,
    /** The point-of-sale type a report fetched from the server is mapped with; it is not parcelled. */
    @Expose var posTypeId: Int? = null
) : Parcelable {
    /**
     * Reads 31 values positionally, matching writeToParcel one for one, so posTypeId falls back to
     * its default of null. Nullable Boolean, Long and Int fields use readValue with a safe cast,
     * so a null that was written comes back as null rather than zero or false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Adding or moving a field means writing it here at the same position the parcel constructor
     * reads it; a mismatch shifts every later value. Boxed nullable numbers and booleans go
     * through writeValue, which records a type tag so null survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(printId)
        parcel.writeValue(isPrimaryLabel)
        parcel.writeString(employeeName)
        parcel.writeString(employeeId)
        parcel.writeString(menuId)
        parcel.writeString(itemName)
        parcel.writeString(variantParentName)
        parcel.writeString(itemID)
        parcel.writeString(variantParentId)
        parcel.writeString(printedKey)
        parcel.writeValue(date)
        parcel.writeValue(nbPrintedLabels)
        parcel.writeString(storeNumber)
        parcel.writeString(price)
        parcel.writeString(currency)
        parcel.writeString(type)
        parcel.writeString(parentId)
        parcel.writeString(labelType)
        parcel.writeString(brandId)
        parcel.writeValue(expiryDate)
        // isReprint is non-null, so a single byte is enough: 1 for true, 0 for false, and any
        // nonzero byte reads back as true.
        parcel.writeByte(if (isReprint) 1 else 0)
        parcel.writeString(nomeStoreNumber)
        parcel.writeValue(syncStatus)
        parcel.writeString(displayWidth)
        parcel.writeString(displayHeight)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(addOns)
        parcel.writeString(displayWidthMm)
        parcel.writeString(displayHeightMm)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which naming the
     * companion object this way provides.
     */
    companion object CREATOR : Parcelable.Creator<PrintReportEntity> {
        override fun createFromParcel(parcel: Parcel): PrintReportEntity {
            return PrintReportEntity(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<PrintReportEntity?> {
            return arrayOfNulls(size)
        }
    }
}
