/*
 * Holds one template print-history entry and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, with id
 * written and read last.
 */
package com.bridabex.goops.nome.models

import android.os.Parcel
import android.os.Parcelable

/** this is class objects for nome template print history items **/
data class NomeTemplateHistory(
    var printReportId: String,
    var entityId: String?,
    var templateId: String?,
    var templateName: String?,
    var labelTemplateJson: String?,
    var nbPrintedLabels: Int? = null
) :
    Parcelable {
    /**
     * Declared outside the constructor, so it is left out of the data class's equals, hashCode,
     * copy and toString, and travels only as the parcel's final int.
     */
    var id = 0

    constructor(parcel: Parcel) : this(
        java.lang.String.valueOf(
            parcel.readString()
        ),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(printReportId)
        parcel.writeString(entityId)
        parcel.writeString(templateId)
        parcel.writeString(templateName)
        parcel.writeString(labelTemplateJson)
        // writeValue keeps a null count intact; the constructor reads it back with readValue.
        parcel.writeValue(nbPrintedLabels)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NomeTemplateHistory> {
        override fun createFromParcel(parcel: Parcel): NomeTemplateHistory {
            return NomeTemplateHistory(parcel)
        }

        override fun newArray(size: Int): Array<NomeTemplateHistory?> {
            return arrayOfNulls(size)
        }
    }
}
