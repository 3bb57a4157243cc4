/*
 * Merges fresh summaries into a shared list and publishes it. The summaries for the config's
 * location are dropped, the new ones are appended, and the same list instance is pushed to the
 * LiveData.
 */
package com.bridabex.inventory.repository

import app.inventory.model.StoreConfig
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel

internal class ReportListMerger(
    private val reports: ArrayList<BriroBexReportsViewModel.BriroBexReportSummary>,
    private val liveData: androidx.lifecycle.MutableLiveData<ArrayList<BriroBexReportsViewModel.BriroBexReportSummary>>,
    private val storeConfig: StoreConfig,
) : (List<BriroBexReportsViewModel.BriroBexReportSummary>) -> Unit {
    override fun invoke(summaries: List<BriroBexReportsViewModel.BriroBexReportSummary>) {
        // Replace the summaries of this store config's location with the new ones
        reports.removeAll(ConfigMatchFilter(storeConfig))
        reports.addAll(summaries)
        // This is LiveData's setValue, so it must run on the main thread. Observers receive the
        // same mutable list that later merges change.
        liveData.value = reports
    }
}
