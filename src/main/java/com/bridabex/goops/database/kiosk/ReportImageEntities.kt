/*
 * Holds report image records: an image keyed by its hash, made Parcelable so it can pass through
 * Android Parcels, plus an association row linking a template history id to a report image id.
 */
package com.bridabex.goops.database.kiosk

import android.os.Parcel
import android.os.Parcelable

class ReportImageEntities {
    data class ReportImageEntity(
        var imageHash: String,
        var image: String
    ) : Parcelable {
        /**
         * Reads the fields in the same order that writeToParcel writes them, so changing either
         * order swaps hash and image.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageHash)
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReportImageEntity> {
            override fun createFromParcel(parcel: Parcel): ReportImageEntity {
                return ReportImageEntity(parcel)
            }

            override fun newArray(size: Int): Array<ReportImageEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ReportImageTemplateHistoryAssoc(
        var id: Int = 0,
        var templateHistoryId: Int,
        var reportImageId: String
    )
}
