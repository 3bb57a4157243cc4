/*
 * Tracks one order's workflow status, the employee and store behind it, a snooze expiry and when
 * it was last updated, and parcels those values. updatedDateLong is computed on read from
 * updatedDateString whenever that string is non-empty, so the date written to a parcel can come
 * from either source.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.bridabex.goops.utilities.convertToLongForSync

class DeliveryOrderStatus() : Parcelable {
    lateinit var orderId: String
    var status: Int? = 6
    var employeeName: String? = ""
    // a set date string takes precedence over the stored value
    var updatedDateLong: Long? = null
        get() {
            return if (!TextUtils.isEmpty(updatedDateString)) {
                // If the string cannot be converted, the result is 0 rather than the stored field,
                // so a set but unparseable string hides any stored value.
                updatedDateString!!.convertToLongForSync()?:0
            } else {
                field
            }
        }

    var updatedDateString: String? = null
    var storeNumber: String? = null
    var snoozeExpiryDate: Long? = null

    override fun toString(): String {
        return "DeliveryOrder(" +
                "orderId=$orderId, status=$status" +
                ")"
    }

    constructor(parcel: Parcel) : this() {
        orderId = parcel.readString().toString()
        storeNumber = parcel.readString()
        status = parcel.readInt()
        // -1 stands for no snooze expiry
        var time = parcel.readLong()
        snoozeExpiryDate = if(time == -1L) null else time
        employeeName = parcel.readString()
        updatedDateLong = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(storeNumber)
        // A null status is written as 0, so it reads back as 0 rather than null or the default 6.
        parcel.writeInt(status ?: 0)
        parcel.writeLong(snoozeExpiryDate ?: -1)
        parcel.writeString(employeeName)
        // updatedDateString itself is not parcelled, so after reading, the getter returns this
        // flattened value from the backing field.
        parcel.writeLong(updatedDateLong ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryOrderStatus> {
        override fun createFromParcel(parcel: Parcel): DeliveryOrderStatus {
            return DeliveryOrderStatus(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryOrderStatus?> {
            return arrayOfNulls(size)
        }
    }
}
