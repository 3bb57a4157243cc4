/*
 * Loads the selected report, or the store's latest report when none is selected, records it with
 * the printed-items provider and uses the returned date to fetch a comparison report. The view
 * model then builds items and previous- and next-day state, logs the item count and publishes the
 * report.
 */
package com.bridabex.inventory.viewmodel

import app.inventory.model.BriroBexReport

class SelectedReportLoader(
    private val viewModel: BriroBexReportViewModel,
    private val selectedBriroBexReport: BriroBexReport?
) {
    suspend operator fun invoke() {
        var item = viewModel.run {
            if (selectedBriroBexReport == null) {
                briroBexReportRepository.getLatestBriroBexReportForStore(this.storeConfig)}
            else {
                briroBexReportRepository.loadBriroBexReport(this.storeConfig,
                    selectedBriroBexReport)
            }}

        // A null result leaves comparisonReport null, so items are set up without a comparison report.
        val reportDate = viewModel.printedItemsProvider.saveEntry(item.tenantId, item.storeNumber, item.locationNumber, item.reportDate)

        val comparisonReport = reportDate?.let { viewModel.run { briroBexReportRepository.getBriroBexReportForDate(this.storeConfig,
            it)
        } }

        viewModel.run { this.setUpBriroBexItems(item, comparisonReport) }

        viewModel.run { this.setUpPreviousDay(item) }

        viewModel.run { this.setUpNextDay(item) }

        viewModel.loggingProvider.log("usr417 DPRViewModel ${item.briroBexItems?.size}")
        // Set last, so the current report changes only after its items and day state are prepared.
        viewModel.getCurrentReport().value = item
    }
}
