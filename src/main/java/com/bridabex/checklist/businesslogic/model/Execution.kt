/*
 * Records one run of a checklist task as nullable Gson-mapped fields, with the entered answers
 * kept in inputResults as Input objects. Dates and times stay strings and are never parsed here.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Execution {
    @SerializedName("checklistId")
    @Expose
    var checklistId: String? = null

    @SerializedName("taskId")
    @Expose
    var taskId: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("startTime")
    @Expose
    var startTime: String? = null

    @SerializedName("endTime")
    @Expose
    var endTime: String? = null

    @SerializedName("employee")
    @Expose
    var employee: String? = null

    @SerializedName("duration")
    @Expose
    var duration: String? = null

    /**
     * Stored apart from the duration text, and nothing in this class keeps the two in step.
     */
    @SerializedName("durationInMilliseconds")
    @Expose
    var durationInMilliseconds: Long? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("lastStartDate")
    @Expose
    var lastStartDate: String? = null

    @SerializedName("modifyDate")
    @Expose
    var modifyDate: String? = null

    @SerializedName("inputResults")
    @Expose
    var inputResults: MutableList<Input>? = null
}
