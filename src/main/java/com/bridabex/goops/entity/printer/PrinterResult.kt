/*
 * Carries the result of a printer query and the label bitmaps passed between Android components.
 * checkIfCanPrint picks the left, right or external printer status from the side string and allows
 * printing only when that status is 0. LabelBitmap is one rendered label with its copy count,
 * template and flags, sent through a Parcel field by field. PreviewResult wraps a list of
 * LabelBitmaps and parcels them through LabelBitmap.CREATOR. Reading must use the same field order
 * as writing.
 */
package com.bridabex.goops.entity.printer

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class PrinterResult {
    /**
     * When this is null, checkIfCanPrint returns false, because null == 0 is false.
     */
    var printerStatus: PrinterStatus? = null
    var labelSizeResult: LabelSizeResult? = null
    /**
     * Compared case-sensitively with "Left" and "Right"; null or any other value selects the
     * external printer.
     */
    var side: String? = null
    /**
     * A separately stored flag that checkIfCanPrint does not read.
     */
    var canPrint: Boolean = true
    var labelTemplate: String? = null

    /** Printing is allowed only when the printer on this result's side reports status 0. */
    fun checkIfCanPrint(): Boolean = when (side) {
        "Left" -> printerStatus?.leftPrinter == 0
        "Right" -> printerStatus?.rightPrinter == 0
        else -> printerStatus?.externalPrinter == 0
    }

     class LabelBitmap : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; the string template turns a
         * null id into the text "null" so the non-null property is always set.
         */
        constructor(parcel: Parcel) : this(
            id = "${parcel.readString()}",
            displayName = parcel.readString(),
            copies = parcel.readInt(),
            bitmap = parcel.readParcelable(Bitmap::class.java.classLoader),
            isItem = parcel.readByte() != 0.toByte(),
            isItemMultiple = parcel.readByte() != 0.toByte(),
            labelTemplateModel = parcel.readSerializable() as? LabelTemplateModel,
            labelTemplateId = parcel.readString(),
            hasFillForAll = parcel.readByte() != 0.toByte(),
            hasFillAtPrintTime = parcel.readByte() != 0.toByte(),
            hasBatchCount = parcel.readByte() != 0.toByte(),
            isSelected = parcel.readByte() != 0.toByte(),
        ) {
        }

        /**
         * One of the three fields that equals and hashCode use.
         */
        var id: String
        var displayName: String?
        var copies: Int
        /**
         * Compared with ==, so equality depends on Bitmap's own equals.
         */
        var bitmap: Bitmap?
        var isItem: Boolean
        var isItemMultiple: Boolean
        /**
         * Sent as a Serializable; the safe cast yields null if the value read is null or of
         * another type.
         */
        val labelTemplateModel: LabelTemplateModel?
        val labelTemplateId: String?

        var hasFillForAll: Boolean
        var hasFillAtPrintTime: Boolean
        var hasBatchCount: Boolean

        /**
         * Mutable and ignored by equals, so toggling it does not change identity.
         */
        var isSelected: Boolean

        constructor(
            id: String,
            displayName: String?,
            copies: Int,
            bitmap: Bitmap?,
            isItem: Boolean,
            isItemMultiple: Boolean,
            labelTemplateModel: LabelTemplateModel?,
            labelTemplateId: String?,
            hasFillForAll: Boolean,
            hasFillAtPrintTime: Boolean,
            hasBatchCount: Boolean,
            isSelected: Boolean,
        ) {
            this.id = id
            this.displayName = displayName
            this.copies = copies
            this.bitmap = bitmap
            this.isItem = isItem
            this.isItemMultiple = isItemMultiple
            this.labelTemplateModel = labelTemplateModel
            this.labelTemplateId = labelTemplateId
            this.hasFillForAll = hasFillForAll
            this.hasFillAtPrintTime = hasFillAtPrintTime
            this.hasBatchCount = hasBatchCount
            this.isSelected = isSelected
        }

        /**
         * Only id, labelTemplateId and bitmap count, so two labels that differ only in copies,
         * name or flags are equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is LabelBitmap
                    && this.id == other.id
                    && this.labelTemplateId == other.labelTemplateId
                    && this.bitmap == other.bitmap
        }

        /**
         * Combines the same three fields as equals, which keeps hashing consistent with equality.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (bitmap?.hashCode() ?: 0)
            return 31 * result + (labelTemplateId?.hashCode() ?: 0)
        }

        /**
         * Booleans go out as bytes 1 or 0, and the parcel constructor reads any nonzero byte as
         * true; a new field must be added at the same position in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeInt(copies)
            parcel.writeParcelable(bitmap, flags)
            parcel.writeByte(if (isItem) 1 else 0)
            parcel.writeByte(if (isItemMultiple) 1 else 0)
            parcel.writeSerializable(labelTemplateModel)
            parcel.writeString(labelTemplateId)
            parcel.writeByte(if (hasFillForAll) 1 else 0)
            parcel.writeByte(if (hasFillAtPrintTime) 1 else 0)
            parcel.writeByte(if (hasBatchCount) 1 else 0)
            parcel.writeByte(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Must be named CREATOR for Parcelable; PreviewResult also passes it to
         * createTypedArrayList.
         */
        companion object CREATOR : Parcelable.Creator<LabelBitmap> {
            override fun createFromParcel(parcel: Parcel): LabelBitmap {
                return LabelBitmap(parcel)
            }

            override fun newArray(size: Int): Array<LabelBitmap?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PreviewResult() : Parcelable {
        constructor(parcel: Parcel) : this() {
            // Falls back to an empty list when the parcel holds a null list.
            bitmaps = parcel.createTypedArrayList(LabelBitmap.CREATOR) ?: arrayListOf()
        }

        var bitmaps: ArrayList<LabelBitmap> = arrayListOf()

        /**
         * Empties the list in place, so any other holder of the same list reference also sees it
         * emptied.
         */
        fun clear(){
            bitmaps.clear()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the count and then each LabelBitmap through its own writeToParcel.
            parcel.writeTypedList(bitmaps)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PreviewResult> {
            override fun createFromParcel(parcel: Parcel): PreviewResult {
                return PreviewResult(parcel)
            }

            override fun newArray(size: Int): Array<PreviewResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
