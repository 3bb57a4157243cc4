/*
 * Builds a PDF request for one measurement by prefilling the store key and app instance id from
 * UserDefaultsHelper, the given measurement id, measurement system "F" and template type 0.
 * Subclasses then finish it in fillGetMeasurementsBodyPdf, and the object they return becomes the
 * result.
 */
package com.bridabex.goops.helpers

import android.content.Context
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper

abstract class GetMeasurementsStrategyPdf {


    fun generateGetMeasurementsBodyPdf(context: Context, measurementId: String): GetMeasurementsRequestPdf {
        return fillGetMeasurementsBodyPdf(
            context, GetMeasurementsRequestPdf().apply {
                setStoreKey(UserDefaultsHelper.getInstance(context).storeNumber())
                setAppInstanceId(UserDefaultsHelper.getInstance(context).appInstanceId(context))
                setMeasurementID(measurementId)
                setMeasurementSystem("F")
                setTemplateType(0)
            }
        )
    }

    protected abstract fun fillGetMeasurementsBodyPdf(context: Context, requestBody: GetMeasurementsRequestPdf): GetMeasurementsRequestPdf

    private fun getPageSize(): Int {
        return 20
    }
}
