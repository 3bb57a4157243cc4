/*
 * Carries one delivery order's identifiers, times, customer, price, document paths and provider
 * details, and lets it be passed through an Android Parcel. writeToParcel hands the parcel to
 * BaseSyncModel first and then writes this class's own fields. The Parcel constructor reads the
 * class's own fields in that same order, and the CREATOR companion is what Android calls to
 * rebuild instances. Any field that is added or moved has to change in both places at the same
 * position.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable

import com.bridabex.goops.database.entity.sync.BaseSyncModel

class DeliveryOrder() : BaseSyncModel() {
    /**
     * Must be set before it is first read, or Kotlin throws UninitializedPropertyAccessException;
     * toString and writeToParcel both read it.
     */
    lateinit var orderId: String
    var confirmationNumber: String? = null
    var pickupDeliveryTime: Long? = null
    var receivedTime: Long? = null
    var receivedTimeString: String? = null
    var shippingMethod: String? = null
    var customerFirstName: String? = null
    var customerLastName: String? = null
    var totalPrice: String? = null
    var orderNum: String? = null
    var htmlPath: String? = null
    var pdfPath: String? = null
    var providerName: String? = null
    var providerIcon: String? = null
    var orderNotificationURL: String? = null

    override fun toString(): String {
        // The customer's first and last names are not included in this string.
        return "DeliveryOrder(" +
                "orderId=$orderId, " +
                "confirmationNumber=$confirmationNumber, " +
                "pickupDeliveryTime=$pickupDeliveryTime, " +
                "receivedTime=$receivedTime, " +
                "receivedTimeString=$receivedTimeString, " +
                "shippingMethod=$shippingMethod, " +
                "totalPrice=$totalPrice, " +
                "orderNum=$orderNum, " +
                "htmlPath=$htmlPath, " +
                "pdfPath=$pdfPath, " +
                "providerName=$providerName, " +
                "providerIcon=$providerIcon, " +
                "orderNotificationURL=$orderNotificationURL" +
                ")"
    }

    constructor(parcel: Parcel) : this() {
        // Calling toString on a null read yields the text "null", so a missing id comes back as
        // that four-letter string instead of failing.
        orderId = parcel.readString().toString()
        confirmationNumber = parcel.readString()
        // -1 stands for a null time
        var pickupTime = parcel.readLong()
        // A real time of exactly -1 cannot be told apart from null, so it also reads back as null.
        pickupDeliveryTime = if(pickupTime == -1L) null else pickupTime
        var receivedAt = parcel.readLong()
        receivedTime = if(receivedAt == -1L) null else receivedAt
        receivedTimeString = parcel.readString()
        shippingMethod = parcel.readString()
        customerFirstName = parcel.readString()
        customerLastName = parcel.readString()
        totalPrice = parcel.readString()
        orderNum = parcel.readString()
        htmlPath = parcel.readString()
        pdfPath = parcel.readString()
        providerName = parcel.readString()
        providerIcon = parcel.readString()
        orderNotificationURL = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(orderId)
        parcel.writeString(confirmationNumber)
        // Null times are flattened to -1 here, which matches the checks in the Parcel constructor.
        parcel.writeLong(pickupDeliveryTime ?: -1)
        parcel.writeLong(receivedTime ?: -1)
        parcel.writeString(receivedTimeString)
        parcel.writeString(shippingMethod)
        parcel.writeString(customerFirstName)
        parcel.writeString(customerLastName)
        parcel.writeString(totalPrice)
        parcel.writeString(orderNum)
        parcel.writeString(htmlPath)
        parcel.writeString(pdfPath)
        parcel.writeString(providerName)
        parcel.writeString(providerIcon)
        parcel.writeString(orderNotificationURL)
    }

    /**
     * It is named CREATOR so that Kotlin exposes it as the static CREATOR field that Android's
     * Parcel machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryOrder> {
        override fun createFromParcel(parcel: Parcel): DeliveryOrder {
            return DeliveryOrder(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryOrder?> {
            // Every slot starts as null, and the caller fills them.
            return arrayOfNulls(size)
        }
    }
}
