/*
 * Declares where printed-item report data comes from: a LiveData view of one day's printed items,
 * plus suspending calls that read, save and fetch report data for a tenant, a store and a location
 * or rack.
 */
package app.repository

import androidx.lifecycle.LiveData

import java.util.Date

interface ReportRepository2 {
    /**
     * The one member that does not suspend; its list reaches callers through the returned
     * LiveData, which they observe, not as a direct return value.
     */
    fun getPrintedNomeItemsOnDate(reportDate: Date, tenantId: String, storeNumber: String, locationNumber: String): LiveData<List<PrintedItem>>
    /**
     * The suspending members: each returns its value once the lookup has finished.
     */
    suspend fun getPrintedNomeItemsAfterSubmissionOnDateSync(from: Date, to: Date, tenantId: String, storeNumber: String, rackIdentifier: String): List<PrintedItem>
    suspend fun saveEntry(briroBexReportTenantId: String, briroBexReportStoreNumber: String, briroBexReportLocationNumber: String, briroBexReportDate: Date): Date?
    suspend fun fetchPrintReportsFromServerForSync(): Boolean
    suspend fun hasPrintedItemsOnDate(date: Date, tenantId: String, storeNumber: String, rackIdentifier: String): Boolean
    suspend fun getPrintedNomeItemsOnDateSync(anchorDate: Date, tenantId: String, storeNumber: String, rackIdentifier: String): List<PrintedItem>
    suspend fun fetchRange(tenantId: String, storeNumber: String, rackIdentifier: String, from: Date, to: Date): Date?
}
