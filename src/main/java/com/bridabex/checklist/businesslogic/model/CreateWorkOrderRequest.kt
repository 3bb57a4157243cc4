/*
 * Gson request body for creating a work order. Only scheduleFrom, scheduleTo and storeEquipmentId
 * can be set. Every other field is a private fixed value, serialized unchanged in every request
 * under its @SerializedName key.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.SerializedName

class CreateWorkOrderRequest {

    /**
     * A null value here is left out of the JSON, since Gson skips nulls unless serializeNulls is
     * enabled.
     */
    @SerializedName("ScheduleFrom")
    var scheduleFrom: String? = null

    @SerializedName("ScheduleTo")
    var scheduleTo: String? = null

    @SerializedName("StoreEquipmentId")
    var storeEquipmentId: Int? = null

    @SerializedName("NeedApproval")
    private val needApproval = 0

    @SerializedName("UserId")
    private val userId = 89

    @SerializedName("Title")
    private val title = "Preventive Maintenance"

    @SerializedName("Description")
    private val description = "Preventive maintenance requested on equipment"

    @SerializedName("SatelliteNumber")
    private val satelliteNumber = 0

    @SerializedName("StoreNumber")
    private val storeNumber = "sf06518"

    @SerializedName("ContactName")
    private val contactName = "Jane Doe"

    @SerializedName("ContactNumber")
    private val contactNumber = "555-555-0100"

    @SerializedName("ContactEmail")
    private val contactEmail = "jane.doe@store.example"

    @SerializedName("ComplaintTypeId")
    private val complaintTypeId = 3

    @SerializedName("IsUrgent")
    private val isUrgent = true

    @SerializedName("Source")
    private val source = 4


}
