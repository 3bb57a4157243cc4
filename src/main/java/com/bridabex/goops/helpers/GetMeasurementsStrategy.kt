/*
 * Template method for paged measurement requests. The base fills in the store key, the app
 * instance id, the page index, a page size of 15, an empty fromDate and the current time as
 * lastModifiedDate. It then passes the request to fillGetMeasurementsBody, and the subclass's
 * returned object becomes the result.
 */
package com.bridabex.goops.helpers

import android.content.Context
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.tempLogsFormat
import com.bridabex.goops.utilities.usDefault
import java.util.Calendar
import java.util.Locale

abstract class GetMeasurementsStrategy {


    fun generateGetMeasurementsBody(context: Context, pageIndex: Int): GetMeasurementsRequest {
        return fillGetMeasurementsBody(
            context, GetMeasurementsRequest().apply {
                storeKey = StoreManagerGoOps.currentStoreNumber(context) ?: ""
                appInstanceId = UserDefaultsHelper.getInstance(context).appInstanceId(context)
                this.pageIndex = pageIndex
                this.pageSize = getPageSize()
                fromDate = ""
                // Takes the current time through a Calendar in the US-default locale and formats
                // it with tempLogsFormat.
                lastModifiedDate = Calendar.getInstance(
                    Locale.getDefault().usDefault()
                ).apply { timeInMillis = System.currentTimeMillis() }.time.tempLogsFormat()
            }

        )

    }

    /**
     * Receives the prefilled request and may change it or return a different one.
     */
    protected abstract fun fillGetMeasurementsBody(
        context: Context,
        requestBody: GetMeasurementsRequest
    ): GetMeasurementsRequest


    private fun getPageSize(): Int {
        return 15
    }
}
