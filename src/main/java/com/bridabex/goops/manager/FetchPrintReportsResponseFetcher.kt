/*
 * Sends a print-reports request for one serial number, token and request body through
 * KioskDataManager's portal service, and returns the Retrofit response.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.PrinterReportWrapper
import retrofit2.Response

internal class FetchPrintReportsResponseFetcher(
    private val thisInstance: KioskDataManager,
    private val serialNumber: String,
    private val token: String,
    private val jsonBody: KioskDataManager.FetchPrintReportsRequest,
) {
    suspend fun fetch(): Response<PortalResponse<PrinterReportWrapper>>? {
        // When portalService() yields null, no request is made and fetch returns null.
        val service = thisInstance.portalService() ?: return null
        return service.fetchPrintReports(serialNumber, token, jsonBody)
    }
}
