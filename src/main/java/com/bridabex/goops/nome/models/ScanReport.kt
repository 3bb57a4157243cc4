/*
 * Holds one scan record that moves between Android components as a Parcelable and converts to a
 * ScanReportDto. The parcel constructor must read fields in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package com.bridabex.goops.nome.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.bridabex.goops.nome.dto.ScanReportDto
import com.bridabex.goops.utilities.formatDateUtcX

class ScanReport(
        @Expose
        private var id: String,
        @Expose
        private var status: String,
        @Expose
        var date: Long,
        @Expose
        var barcode: String?,
        @Expose
        var caption: String?,
        @Expose
        var productId: String?,
        @Expose
        var syncStatus: Int? = 0
) : Parcelable {

    /**
     * A null id or status read here becomes the text "null" through the string template, which
     * keeps these two parameters non-null.
     */
    constructor(parcel: Parcel) : this(
            "${parcel.readString()}",
            "${parcel.readString()}",
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    fun getId(): String {
        return id
    }

    fun setId(value: String) {
        id = value
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(value: String) {
        status = value
    }

    fun mapToDto(): ScanReportDto {
        // The fourth dto argument is always 1, whatever syncStatus holds, and date is formatted by
        // formatDateUtcX.
        return ScanReportDto(id, status, date.formatDateUtcX(), 1, barcode, caption, productId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeLong(date)
        parcel.writeString(barcode)
        parcel.writeString(caption)
        parcel.writeString(productId)
        // writeValue keeps a null syncStatus null across the parcel round trip.
        parcel.writeValue(syncStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanReport> {
        override fun createFromParcel(parcel: Parcel): ScanReport {
            return ScanReport(parcel)
        }

        override fun newArray(size: Int): Array<ScanReport?> {
            return arrayOfNulls(size)
        }
    }

}
