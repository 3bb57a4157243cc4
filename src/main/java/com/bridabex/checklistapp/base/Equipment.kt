/*
 * Holds one equipment record as Gson maps it from JSON, with each field under its SerializedName
 * key. Every field except workOrderId is nullable and starts null. A key missing from the response
 * therefore leaves the field null, and readers must check before use.
 */
package com.bridabex.checklistapp.base

import com.google.gson.annotations.SerializedName

class Equipment {
    /**
     * This field is non-null and starts at -1, so a record whose JSON lacks the key reads as -1
     * rather than null.
     */
    @SerializedName("workOrderId")
    var workOrderId : Int = -1
    @SerializedName("leftFilter")
    var leftFilter : Int? = null
    @SerializedName("rightFilter")
    var rightFilter : Int? = null
    @SerializedName("previousValue")
    var previousValue : Int? = null
    @SerializedName("nextValue")
    var nextValue : Int? = null
    @SerializedName("remainingExpiryDays")
    var remainingExpiryDays : Int? = null
    /**
     * The date stays a raw string, so any parsing is left to the reader.
     */
    @SerializedName("warrantyExpirationDate")
    var warrantyExpirationDate : String? = null
    @SerializedName("equipmentTypeId")
    var equipmentTypeId : Int? = null
    @SerializedName("isActive")
    var isActive : Boolean? = null
    @SerializedName("storeEquipmentId")
    var storeEquipmentId : Int? = null
    @SerializedName("equipmentTypeName")
    var equipmentTypeName : String? = null
    @SerializedName("equipmentModelId")
    var equipmentModelId : Int? = null
    @SerializedName("equipmentModelName")
    var equipmentModelName : String? = null
    @SerializedName("equipmentModelPath")
    var equipmentModelPath : String? = null
    @SerializedName("equipmentModelLogo")
    var equipmentModelLogo : String? = null
    @SerializedName("serialNumber")
    var serialNumber : String? = null
    @SerializedName("manufacturerId")
    var manufacturerId : Int? = null
    @SerializedName("manufacturerName")
    var manufacturerName : String? = null
    @SerializedName("isRecentlyServiced")
    var isRecentlyServiced : Boolean? = null
    @SerializedName("storeId")
    var storeId : Int? = null
    @SerializedName("isCritical")
    var isCritical : Boolean? = null
    @SerializedName("canRequestService")
    var canRequestService : Boolean? = null
    /**
     * Manuals and videos share the EquipmentDocument shape, and each list is null, not empty, when
     * the key is absent.
     */
    @SerializedName("manuals")
    var manuals : ArrayList<EquipmentDocument>? = null
    @SerializedName("videos")
    var videos : ArrayList<EquipmentDocument>? = null
    @SerializedName("isUrgentService")
    var isUrgentService : Boolean? = null
    @SerializedName("isRetired")
    var isRetired : Boolean? = null
    @SerializedName("warrantyExpired")
    var warrantyExpired : Boolean? = null
}
