/*
 * Holds one work order record whose JSON keys are mapped by Gson's SerializedName annotations, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel writes every
 * constructor property to a Parcel in declaration order. The Parcel constructor reads them back
 * positionally in that same order, and CREATOR calls that constructor to rebuild the object.
 * Because the format carries no field names, writeToParcel and the Parcel constructor must stay
 * aligned: adding, removing or reordering a property means changing both in the same place and
 * with a matching read/write method.
 */
package com.bridabex.checklistapp.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Class contains work order details
 */
data class WorkOrdersItem(
    @SerializedName("isUrgent") val isUrgent: Boolean = false,
    @SerializedName("storeNumber") val storeNumber: String? = null,
    @SerializedName("serviceProviderName") val serviceProviderName: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("canCancelWorkOrder") val canCancelWorkOrder: Boolean = false,
    @SerializedName("isAwaitingAction") val isAwaitingAction: Boolean? = null,
    @SerializedName("manufacturerName") val manufacturerName: String? = null,
    @SerializedName("statusName") val statusName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("source") val source: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("city") val city: String? = "",
    @SerializedName("stateCode") val stateCode: String? = "",
    @SerializedName("stateName") val stateName: String? = "",
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("zip") val zip: String? = "",
    @SerializedName("country") val country: String? = null,
    @SerializedName("facilityName") val facilityName: String? = null,
    @SerializedName("lastActionTime") val lastActionTime: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("complaintTypeName") val complaintTypeName: String? = null,
    @SerializedName("storeEquipmentId") val storeEquipmentId: Int? = null,
    @SerializedName("warrantyExpirationDate") val warrantyExpirationDate: String? = null,
    @SerializedName("warrantyActiveDate") val warrantyActiveDate: String? = null,
    @SerializedName("satelliteNumber") val satelliteNumber: Int? = null,
    @SerializedName("contactNumber") val contactNumber: String? = null,
    @SerializedName("equipmentModelName") val equipmentModelName: String? = null,
    @SerializedName("scheduleFrom") val scheduleFrom: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("latestAdditionalQuote") val latestAdditionalQuote: Double = 0.0,
    @SerializedName("latestLaborCost") val latestLaborCost: Double = 0.0,
    @SerializedName("latestPartsCost") val latestPartsCost: Double = 0.0,
    @SerializedName("latestTravelCost") val latestTravelCost: Double = 0.0,
    @SerializedName("equipmentTypeName") val equipmentTypeName: String? = null,
    @SerializedName("serialNumber") val serialNumber: String? = null,
    @SerializedName("contactEmail") val contactEmail: String? = null,
    @SerializedName("additionalQuote") val additionalQuote: Double? = null,
    @SerializedName("contactName") val contactName: String? = null,
    @SerializedName("creationDate") val creationDate: String? = null,
    @SerializedName("leftFilter") val leftFilter: Int? = null,
    @SerializedName("storeId") val storeId: Int? = null,
    @SerializedName("complaintTypeId") val complaintTypeId: Int? = null,
    @SerializedName("equipmentTypeId") val equipmentTypeId: Int? = null,
    @SerializedName("modifiedDate") val modifiedDate: String? = null,
    @SerializedName("actionNote") val actionNote: String? = null,
    @SerializedName("workOrderId") val workOrderId: Int = -1,
    @SerializedName("actions") val actions: List<Int>? = null,
    @SerializedName("scheduleTo") val scheduleTo: String? = null,
    @SerializedName("internalTrackingNumber") val internalTrackingNumber: String? = "NA",
    @SerializedName("equipmentModelPath") val equipmentModelPath: String? = null,
    @SerializedName("status") var status: Int? = null
) : Parcelable {
    // Each argument consumes the next slot written by writeToParcel, so its position and reader
    // must mirror the writer exactly. Fields written with writeValue are read with readValue and
    // cast. Non-null properties such as canCancelWorkOrder, amount and workOrderId use non-null
    // casts, which hold because their non-null values were written. Nullable ones use nullable
    // casts so a written null comes back as null.
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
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
        source.readValue(Double::class.java.classLoader) as Double,
        source.readValue(Double::class.java.classLoader) as Double,
        source.readValue(Double::class.java.classLoader) as Double,
        source.readValue(Double::class.java.classLoader) as Double,
        source.readValue(Double::class.java.classLoader) as Double,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int,
        ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    // The fields are written in constructor parameter order, and each field's write call decides
    // which read call the Parcel constructor must use at the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Boolean is stored as an int and decoded as 1 == readInt(). For example, true becomes
        // 1 and reads back as true, while false becomes 0 and reads back as false.
        writeInt((if (isUrgent) 1 else 0))
        writeString(storeNumber)
        writeString(serviceProviderName)
        writeString(currency)
        // Unlike isUrgent, this Boolean goes through writeValue, which stores a type tag with the
        // value, so the reader must use readValue here rather than readInt.
        writeValue(canCancelWorkOrder)
        // writeValue keeps the three states true, false and null distinct, which the nullable
        // property needs.
        writeValue(isAwaitingAction)
        writeString(manufacturerName)
        writeString(statusName)
        writeString(description)
        // Inside with(dest), source resolves to this class's Int? property, not a Parcel, and
        // writeValue lets a null survive the round trip.
        writeValue(source)
        writeString(title)
        // rating is a non-null Int, so a plain writeInt pairs with readInt in the constructor.
        writeInt(rating)
        writeString(address1)
        writeString(city)
        writeString(stateCode)
        writeString(stateName)
        writeString(phone)
        writeString(zip)
        writeString(country)
        writeString(facilityName)
        writeString(lastActionTime)
        // Coordinates are nullable Doubles, so they use writeValue, which can represent an absent
        // location.
        writeValue(latitude)
        writeValue(longitude)
        writeString(complaintTypeName)
        writeValue(storeEquipmentId)
        writeString(warrantyExpirationDate)
        writeString(warrantyActiveDate)
        writeValue(satelliteNumber)
        writeString(contactNumber)
        writeString(equipmentModelName)
        writeString(scheduleFrom)
        // amount and the four latest cost fields below are non-null Doubles, but they are still
        // written as tagged values, matching the constructor's readValue calls with non-null
        // casts.
        writeValue(amount)
        writeValue(latestAdditionalQuote)
        writeValue(latestLaborCost)
        writeValue(latestPartsCost)
        writeValue(latestTravelCost)
        writeString(equipmentTypeName)
        writeString(serialNumber)
        writeString(contactEmail)
        writeValue(additionalQuote)
        writeString(contactName)
        writeString(creationDate)
        writeValue(leftFilter)
        writeValue(storeId)
        writeValue(complaintTypeId)
        writeValue(equipmentTypeId)
        writeString(modifiedDate)
        writeString(actionNote)
        // workOrderId is written as a tagged value, which is why the constructor reads it with
        // readValue instead of readInt.
        writeValue(workOrderId)
        // Parcel.writeList writes a length of -1 for a null list. Reading that into a fresh
        // ArrayList adds nothing, so a null actions list arrives as an empty list.
        writeList(actions)
        writeString(scheduleTo)
        // The "NA" default applies only when the argument is omitted. Whatever this field holds is
        // written as is, null included.
        writeString(internalTrackingNumber)
        writeString(equipmentModelPath)
        // status is the only var property, so the value it holds at the moment of writing is the
        // one that travels.
        writeValue(status)
    }

    // Returning 0 declares that the parcel contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrdersItem> =
            object : Parcelable.Creator<WorkOrdersItem> {
                // Delegates to the Parcel constructor, which performs all field decoding.
                override fun createFromParcel(source: Parcel): WorkOrdersItem =
                    WorkOrdersItem(source)

                // Supplies the typed array that Parcel needs when unmarshalling arrays of this
                // type, with every slot initially null.
                override fun newArray(size: Int): Array<WorkOrdersItem?> = arrayOfNulls(size)
            }
    }
}
