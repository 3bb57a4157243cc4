/*
 * Holds one work order record whose fields are filled from JSON by Gson through the SerializedName
 * keys, and lets the record travel between Android components as a Parcelable. writeToParcel
 * writes every property one after another, and the Parcel constructor reads them back by position
 * alone, with no names or keys. The platform rebuilds the object through CREATOR, which calls that
 * constructor. Any property that is added, removed or reordered must change both writeToParcel and
 * the Parcel constructor in the same place, or every later field is read as the wrong value.
 */
package com.bridabex.goops.helpers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A JSON object
 * that leaves a key out then keeps the default, such as -1 for workOrderId or "NA" for
 * internalTrackingNumber. A key sent as explicit null still sets a nullable field to null.
 */
data class WorkOrdersItem(
    @SerializedName("isUrgent")
    val isUrgent: Boolean = false,

    @SerializedName("storeNumber")
    val storeNumber: String? = null,

    @SerializedName("serviceProviderName")
    val serviceProviderName: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("canCancelWorkOrder")
    val canCancelWorkOrder: Boolean = false,

    @SerializedName("isAwaitingAction")
    val isAwaitingAction: Boolean? = null,

    @SerializedName("manufacturerName")
    val manufacturerName: String? = null,

    @SerializedName("statusName")
    val statusName: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("source")
    val source: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("rating")
    val rating: Int = 0,

    @SerializedName("address1")
    val address1: String? = null,

    @SerializedName("city")
    val city: String? = "",

    @SerializedName("stateCode")
    val stateCode: String? = "",

    @SerializedName("stateName")
    val stateName: String? = "",

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("zip")
    val zip: String? = "",

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("facilityName")
    val facilityName: String? = null,

    @SerializedName("lastActionTime")
    val lastActionTime: String? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("complaintTypeName")
    val complaintTypeName: String? = null,

    @SerializedName("storeEquipmentId")
    val storeEquipmentId: Int? = null,

    @SerializedName("warrantyExpirationDate")
    val warrantyExpirationDate: String? = null,

    @SerializedName("warrantyActiveDate")
    val warrantyActiveDate: String? = null,

    @SerializedName("satelliteNumber")
    val satelliteNumber: Int? = null,

    @SerializedName("contactNumber")
    val contactNumber: String? = null,

    @SerializedName("equipmentModelName")
    val equipmentModelName: String? = null,

    @SerializedName("scheduleFrom")
    val scheduleFrom: String? = null,

    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("latestAdditionalQuote")
    val latestAdditionalQuote: Double = 0.0,

    @SerializedName("latestLaborCost")
    val latestLaborCost: Double = 0.0,

    @SerializedName("latestPartsCost")
    val latestPartsCost: Double = 0.0,

    @SerializedName("latestTravelCost")
    val latestTravelCost: Double = 0.0,

    @SerializedName("equipmentTypeName")
    val equipmentTypeName: String? = null,

    @SerializedName("serialNumber")
    val serialNumber: String? = null,

    @SerializedName("contactEmail")
    val contactEmail: String? = null,

    @SerializedName("additionalQuote")
    val additionalQuote: Double? = null,

    @SerializedName("contactName")
    val contactName: String? = null,

    @SerializedName("creationDate")
    val creationDate: String? = null,

    @SerializedName("leftFilter")
    val leftFilter: Int? = null,

    @SerializedName("storeId")
    val storeId: Int? = null,

    @SerializedName("complaintTypeId")
    val complaintTypeId: Int? = null,

    @SerializedName("equipmentTypeId")
    val equipmentTypeId: Int? = null,

    @SerializedName("modifiedDate")
    val modifiedDate: String? = null,

    @SerializedName("actionNote")
    val actionNote: String? = null,

    @SerializedName("workOrderId")
    val workOrderId: Int = -1,

    @SerializedName("actions")
    val actions: List<Int>? = null,

    @SerializedName("scheduleTo")
    val scheduleTo: String? = null,

    @SerializedName("internalTrackingNumber")
    val internalTrackingNumber: String? = "NA",

    @SerializedName("equipmentModelPath")
    val equipmentModelPath: String? = null,

    @SerializedName("status")
    private var status: Int? = null

) : Parcelable {

    // CREATOR is the factory the Parcelable contract needs for rebuilding instances and typed
    // arrays.
    companion object {
        /**
         * JvmField makes CREATOR a real static field on the class, which is where the Android
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrdersItem> =
            object : Parcelable.Creator<WorkOrdersItem> {
                // Passes the parcel to the secondary constructor, which reads the fields in the
                // order writeToParcel wrote them.
                override fun createFromParcel(source: Parcel): WorkOrdersItem = WorkOrdersItem(source)
                // Returns an array of nulls of the requested size for the caller to fill.
                override fun newArray(size: Int): Array<WorkOrdersItem?> = arrayOfNulls(size)
            }
    }

    // Each argument lines up with the matching write in writeToParcel and with the primary
    // constructor's parameter order. readValue reads a type tag before the value, so a nullable
    // field written as null comes back as null. Casts to non-null Boolean, Int or Double rely on
    // those properties never being null when written. The class-loader argument only matters for
    // custom Parcelable types, not for these boxed primitives.
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean,
        source.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?,
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double,
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double,
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double,
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double,
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?,
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?,
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?,
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int,
        ArrayList<Int>().apply { source.readList(this, Int::class.javaPrimitiveType!!.classLoader) },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?
    )

    // Returns zero because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // The write order here is the wire format, and the Parcel constructor depends on it. For
    // example, isUrgent is written first as an int and rating is written twelfth with writeInt, so
    // the reader must consume them with readInt at those same positions.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is encoded as 1 or 0, and the reader turns it back by testing 1 ==
        // readInt().
        dest.writeInt((if (isUrgent) 1 else 0))
        dest.writeString(storeNumber)
        dest.writeString(serviceProviderName)
        dest.writeString(currency)
        // This non-null Boolean goes through writeValue rather than writeInt, so the reader must
        // use readValue at this position to match the tag written here.
        dest.writeValue(canCancelWorkOrder)
        dest.writeValue(isAwaitingAction)
        dest.writeString(manufacturerName)
        dest.writeString(statusName)
        dest.writeString(description)
        // Here source is the Int? property, not a Parcel. It is written with a type tag so that a
        // null survives the round trip.
        dest.writeValue(source)
        dest.writeString(title)
        // The plain int is paired with readInt. Switching it to writeValue would add a tag and
        // shift every later read.
        dest.writeInt(rating)
        dest.writeString(address1)
        dest.writeString(city)
        dest.writeString(stateCode)
        dest.writeString(stateName)
        dest.writeString(phone)
        dest.writeString(zip)
        dest.writeString(country)
        dest.writeString(facilityName)
        dest.writeString(lastActionTime)
        // Latitude and longitude are nullable, so writeValue preserves a missing coordinate as
        // null.
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeString(complaintTypeName)
        dest.writeValue(storeEquipmentId)
        dest.writeString(warrantyExpirationDate)
        dest.writeString(warrantyActiveDate)
        dest.writeValue(satelliteNumber)
        dest.writeString(contactNumber)
        dest.writeString(equipmentModelName)
        dest.writeString(scheduleFrom)
        // The five cost fields are non-null Doubles written with tags, and the reader casts them
        // straight back to Double.
        dest.writeValue(amount)
        dest.writeValue(latestAdditionalQuote)
        dest.writeValue(latestLaborCost)
        dest.writeValue(latestPartsCost)
        dest.writeValue(latestTravelCost)
        dest.writeString(equipmentTypeName)
        dest.writeString(serialNumber)
        dest.writeString(contactEmail)
        // additionalQuote, unlike the latest* costs above, can be null, and the reader casts it to
        // Double? for that reason.
        dest.writeValue(additionalQuote)
        dest.writeString(contactName)
        dest.writeString(creationDate)
        dest.writeValue(leftFilter)
        dest.writeValue(storeId)
        dest.writeValue(complaintTypeId)
        dest.writeValue(equipmentTypeId)
        dest.writeString(modifiedDate)
        dest.writeString(actionNote)
        // workOrderId is written boxed even though it is non-null, and the reader casts it back to
        // a non-null Int at this position.
        dest.writeValue(workOrderId)
        // writeList marks a null list with a length of -1. The reader fills a fresh ArrayList, so
        // a null actions comes back as an empty list.
        dest.writeList(actions)
        dest.writeString(scheduleTo)
        dest.writeString(internalTrackingNumber)
        dest.writeString(equipmentModelPath)
        // status is private and comes last. It is written with a tag and read back as Int? at the
        // end of the constructor's argument list.
        dest.writeValue(status)
    }
}
