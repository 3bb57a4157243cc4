/*
 * Builds the body of a work-order request, and Gson writes each field under its SerializedName
 * key. Only the schedule window and equipment id can be set from outside. The other fields are
 * private, with fixed initial values and no setters, so every request sends the same values for
 * them.
 */
package com.bridabex.checklistapp.base

import com.google.gson.annotations.SerializedName

class CreateWorkOrderRequest {
    @SerializedName("ScheduleFrom")
    public var scheduleFrom: String? = null

    @SerializedName("ScheduleTo")
    public var scheduleTo: String? = null

    @SerializedName("StoreEquipmentId")
    public var storeEquipmentId: Int? = null

    /**
     * With no accessor, only Gson's reflection reads this field, and changing the sent value means
     * editing this initializer.
     */
    @SerializedName("UserId")
    private var userId: Int = 89

    @SerializedName("Title")
    private var title: String = "Preventive Maintenance"

    @SerializedName("Description")
    private var description: String = "Preventive maintenance requested on equipment"

    @SerializedName("StoreNumber")
    private var storeNumber: String = "sf06518"

    @SerializedName("ContactName")
    private var contactName: String = "Alex Sample"

    @SerializedName("ContactNumber")
    private var contactNumber: String = "555-010-0000"

    @SerializedName("ContactEmail")
    private var contactEmail: String =  "alex.sample@store.example"

    @SerializedName("ComplaintTypeId")
    private var complaintTypeId: Int = 3

    @SerializedName("IsUrgent")
    private var isUrgent: Boolean = true

    @SerializedName("Source")
    private var source: Int = 4

    @SerializedName("SatelliteNumber")
    private var satelliteNumber: Int = 0

    @SerializedName("NeedApproval")
    private var needApproval: Int = 0
}
