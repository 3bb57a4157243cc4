/*
 * Holds a print report entry with a key, template name, user and an optional type marked with
 * CustomLabelTemplateType. Only those four fields are parceled. describeContents, toString and
 * identity-based equals come from the base class and Any.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable

class CustomLabelPrintReport : BaseSyncModel, Parcelable {
    lateinit var key: String

    var templateName: String? = null

    @CustomLabelTemplateType
    var type: Int? = null

    var user: String? = null

    constructor(): super()

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        templateName = parcel.readString()
        // -1 in the parcel stands for a missing type
        type = parcel.readInt().let { if (it == -1) null else it }
        user = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(templateName)
        // A null type is written as -1, the same value as PRINT_TYPE_NONE. A type actually set to
        // -1 therefore also reads back as null.
        parcel.writeInt(type ?: -1)
        parcel.writeString(user)
    }

    companion object CREATOR : Parcelable.Creator<CustomLabelPrintReport> {
        override fun createFromParcel(parcel: Parcel): CustomLabelPrintReport {
            return CustomLabelPrintReport(parcel)
        }

        override fun newArray(size: Int): Array<CustomLabelPrintReport?> {
            return arrayOfNulls(size)
        }

        const val PRINT_TYPE_NONE = -1
        const val PRINT_TYPE_CUSTOM = 0
        const val PRINT_TYPE_CLONE = 1

        @Retention(AnnotationRetention.SOURCE)
        annotation class CustomLabelTemplateType
    }
}
