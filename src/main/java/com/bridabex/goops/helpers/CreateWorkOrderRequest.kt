/*
 * Gson request body for creating a work order, with each field sent under its SerializedName key.
 * Only the schedule window and the equipment id can be set from outside. They start as null, and
 * Gson by default leaves null fields out of the JSON.
 */
package com.bridabex.goops.helpers

import com.google.gson.annotations.SerializedName

class CreateWorkOrderRequest {

    @SerializedName("ScheduleFrom")
    var scheduleFrom:String? = null
    @SerializedName("ScheduleTo")
    var scheduleTo:String? = null
    @SerializedName("StoreEquipmentId")
    var storeEquipmentId:Int? = null
    /**
     * From here on the fields are private with fixed initial values, so every request sends these
     * same values.
     */
    @SerializedName("UserId")
    private var userId:Int = 47
    @SerializedName("Title")
    private var title:String = "Preventive Maintenance"
    @SerializedName("Description")
    private var description:String = "Preventive maintenance requested on equipment"
    @SerializedName("StoreNumber")
    private var storeNumber:String = "store0001"
    @SerializedName("ContactName")
    private var contactName:String = "Alex Sample"
    @SerializedName("ContactNumber")
    private var contactNumber:String = "555-555-0100"
    @SerializedName("ContactEmail")
    private var contactEmail:String = "alex.sample@shop.example"
    @SerializedName("ComplaintTypeId")
    private var complaintTypeId:Int = 3
    @SerializedName("IsUrgent")
    private var isUrgent:Boolean = true
    @SerializedName("Source")
    private var source:Int = 4
    @SerializedName("NeedApproval")
    private var needApproval:Int = 0
    @SerializedName("SatelliteNumber")
    private var satelliteNumber:Int = 0
}
