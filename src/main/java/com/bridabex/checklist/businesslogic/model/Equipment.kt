/*
 * Holds one piece of equipment as decoded by Gson, and each @SerializedName fixes the JSON key, so
 * renaming a Kotlin property leaves the wire format unchanged. Every property is nullable and
 * starts as null, except workOrderId, so a key missing from the payload leaves null and readers
 * must null-check. Flags, dates and counters are stored exactly as received, with no logic here.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Equipment {
    @SerializedName("canRequestService")
    var canRequestService: Boolean? = null

    @SerializedName("equipmentModelId")
    var equipmentModelId: Int? = null

    @SerializedName("equipmentModelLogo")
    var equipmentModelLogo: String? = null

    @SerializedName("equipmentModelName")
    var equipmentModelName: String? = null

    @SerializedName("equipmentModelPath")
    var equipmentModelPath: String? = null

    @SerializedName("equipmentTypeId")
    var equipmentTypeId: Int? = null

    @SerializedName("equipmentTypeName")
    var equipmentTypeName: String? = null

    @SerializedName("isActive")
    var isActive: Boolean? = null

    @SerializedName("isCritical")
    var isCritical: Boolean? = null

    @SerializedName("isRecentlyServiced")
    var isRecentlyServiced: Boolean? = null

    @SerializedName("isRetired")
    var isRetired: Boolean? = null

    @SerializedName("isUrgentService")
    var isUrgentService: Boolean? = null

    @SerializedName("leftFilter")
    var leftFilter: Int? = null

    /**
     * Manuals and videos share the EquipmentDocument type and differ only in the key they arrive
     * under.
     */
    @SerializedName("manuals")
    var manuals: ArrayList<EquipmentDocument>? = null

    @SerializedName("manufacturerId")
    var manufacturerId: Int? = null

    @SerializedName("manufacturerName")
    var manufacturerName: String? = null

    @SerializedName("nextValue")
    var nextValue: Int? = null

    @SerializedName("previousValue")
    var previousValue: Int? = null

    @SerializedName("remainingExpiryDays")
    var remainingExpiryDays: Int? = null

    @SerializedName("rightFilter")
    var rightFilter: Int? = null

    @SerializedName("serialNumber")
    var serialNumber: String? = null

    @SerializedName("storeEquipmentId")
    var storeEquipmentId: Int? = null

    @SerializedName("storeId")
    var storeId: Int? = null

    @SerializedName("videos")
    var videos: ArrayList<EquipmentDocument>? = null

    /**
     * Kept as raw text, and warrantyExpired and remainingExpiryDays are separate received values
     * that are not derived from it here.
     */
    @SerializedName("warrantyExpirationDate")
    var warrantyExpirationDate: String? = null

    @SerializedName("warrantyExpired")
    var warrantyExpired: Boolean? = null

    /**
     * Non-null Int starting at -1, so a payload without this key leaves -1 instead of null.
     */
    @SerializedName("workOrderId")
    var workOrderId = -1
}
