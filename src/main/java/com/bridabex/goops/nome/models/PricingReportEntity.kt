/*
 * Holds one pricing print report record in mutable, mostly nullable fields. Each field carries
 * Gson's @Expose, so it is included when Gson is set to honour that annotation. The class
 * implements Parcelable so Android can pass it between components. writeToParcel writes all
 * nineteen fields in declaration order, and the secondary constructor reads them back in that same
 * order, so the two must always change together. The CREATOR companion is how Android rebuilds
 * instances through that constructor.
 */
package com.bridabex.goops.nome.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import java.math.BigDecimal

class PricingReportEntity(
    @Expose public var id: String,

    @Expose public var caption: String?,

    @Expose public var barcode: String?,

    @Expose public var productId: String?,

    @Expose public var employeeName: String?,

    @Expose public var count: Int?,

    @Expose public var printMode: String?,

    @Expose public var storeNumber: String?,

    @Expose public var printSessionId: String?,

    @Expose public var subLocationNumber: String?,

    @Expose public var currentPrice: BigDecimal?,

    @Expose public var originalPrice: BigDecimal?,

    @Expose public var date: Long?,

    @Expose public var displayWidth: Float?,

    @Expose public var displayHeight: Float?,

    @Expose public var currency: String?,

    @Expose public var labelId: String?,

    @Expose public var printingScheme: String?,

    @Expose public var syncStatus: Int? = 0
) : Parcelable {
    /**
     * Reads each field in the exact order writeToParcel wrote it. Strings use readString. Nullable
     * numbers use readValue with a safe cast, so a null written by writeValue comes back as null.
     * id is always written from a non-null property, so toString() only turns the nullable read
     * result into the non-null String the primary constructor needs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal,
        parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
    ) {
    }

    /**
     * writeValue stores a type tag next to each boxed number, so null and the exact boxed type
     * survive the round trip. BigDecimal has no dedicated tag and goes through Parcel's
     * Serializable path.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(caption)
        parcel.writeString(barcode)
        parcel.writeString(productId)
        parcel.writeString(employeeName)
        parcel.writeValue(count)
        parcel.writeString(printMode)
        parcel.writeString(storeNumber)
        parcel.writeString(printSessionId)
        parcel.writeString(subLocationNumber)
        parcel.writeValue(currentPrice)
        parcel.writeValue(originalPrice)
        parcel.writeValue(date)
        parcel.writeValue(displayWidth)
        parcel.writeValue(displayHeight)
        parcel.writeString(currency)
        parcel.writeString(labelId)
        parcel.writeString(printingScheme)
        parcel.writeValue(syncStatus)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name, which Kotlin exposes as a static field.
     */
    companion object CREATOR : Parcelable.Creator<PricingReportEntity> {
        override fun createFromParcel(parcel: Parcel): PricingReportEntity {
            return PricingReportEntity(parcel)
        }

        /**
         * The slots stay null until the platform fills them with instances from createFromParcel.
         */
        override fun newArray(size: Int): Array<PricingReportEntity?> {
            return arrayOfNulls(size)
        }
    }
}
