/*
 * Serializable request for a measurement PDF whose private fields are set only through the setters
 * and read by Gson through the field annotations. Every setter takes a non-null value, so a field,
 * once set, cannot be put back to null.
 */
package com.bridabex.goops.helpers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetMeasurementsRequestPdf : Serializable {

    @SerializedName("appInstanceId")
    private var appInstanceId: String? = null

    @SerializedName("storeKey")
    private var storeKey: String? = null

    @SerializedName("measurementID")
    private var measurementID: String? = null

    /**
     * Sent as "F" and templateType as 1 unless the matching setter overrides them.
     */
    @SerializedName("measurementSystem")
    private var measurementSystem: String? = "F"

    @SerializedName("templateType")
    private var templateType: Int? = 1

    fun setAppInstanceId(appInstanceId: String) {
        this.appInstanceId = appInstanceId
    }

    fun setMeasurementID(measurementID: String) {
        this.measurementID = measurementID
    }

    fun setMeasurementSystem(measurementSystem: String) {
        this.measurementSystem = measurementSystem
    }

    fun setStoreKey(storeKey: String) {
        this.storeKey = storeKey
    }

    fun setTemplateType(templateType: Int) {
        this.templateType = templateType
    }
}
