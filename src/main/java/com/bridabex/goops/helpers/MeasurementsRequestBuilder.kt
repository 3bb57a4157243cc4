/*
 * Builds a GetMeasurementsRequestPdf in two stages: buildMeasurementsRequest fills the fields
 * every request shares from AppPreferences and its arguments, then hands the object to the
 * subclass hook populateRequest, whose return value becomes the result.
 */
package com.bridabex.goops.helpers

import android.content.Context
import com.bridabex.goops.subventory.utilities.AppPreferences

abstract class MeasurementsRequestBuilder {
    fun buildMeasurementsRequest(context: Context, measurementId: String): GetMeasurementsRequestPdf {
        val getMeasurementsRequestPdf = GetMeasurementsRequestPdf()
        // The !! throws when the stored store key has no number, so no request reaches
        // populateRequest.
        getMeasurementsRequestPdf.setStoreKey(AppPreferences.getInstance(context).getStoreKey().number!!)
        getMeasurementsRequestPdf.setAppInstanceId(AppPreferences.getInstance(context).getAppInstanceId(context))
        getMeasurementsRequestPdf.setMeasurementID(measurementId)
        getMeasurementsRequestPdf.setMeasurementSystem("F")
        getMeasurementsRequestPdf.setTemplateType(0)

        return populateRequest(context, getMeasurementsRequestPdf)
    }

    protected abstract fun populateRequest(
        context: Context,
        requestBody: GetMeasurementsRequestPdf
    ): GetMeasurementsRequestPdf
}
