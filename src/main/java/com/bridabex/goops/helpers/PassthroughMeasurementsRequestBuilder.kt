/*
 * Supplies the plainest populateRequest hook: the request comes back unchanged, carrying only the
 * fields MeasurementsRequestBuilder already set.
 */
package com.bridabex.goops.helpers

import android.content.Context

class PassthroughMeasurementsRequestBuilder : MeasurementsRequestBuilder() {
    override fun populateRequest(
        context: Context, requestBody: GetMeasurementsRequestPdf
    ): GetMeasurementsRequestPdf {
        return requestBody
    }
}
