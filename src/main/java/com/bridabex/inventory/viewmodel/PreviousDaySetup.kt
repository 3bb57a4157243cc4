/*
 * Loads a report for the current report's date, or for now when there is none, plus the report for
 * the day before. It then runs the view model's setup steps with both and publishes the first.
 */
package com.bridabex.inventory.viewmodel

import app.inventory.model.BriroBexReport
import com.bridabex.inventory.addDays
import com.bridabex.inventory.addTime
import com.bridabex.inventory.startOfUtcDay
import java.util.Date

class PreviousDaySetup(
    private val viewModel: BriroBexReportViewModel,
    private val currentBriroBexReport: BriroBexReport?
) {
    suspend operator fun invoke() {
        val item = viewModel.run {
            this.briroBexReportRepository.getBriroBexReportForDate(this.storeConfig, this@PreviousDaySetup.currentBriroBexReport?.reportDate
                ?: Date())
        }
        // The date is shifted with addTime, moved back one day, then cut to the UTC day start.
        val dayBeforeReport = viewModel.run { this.briroBexReportRepository.getBriroBexReportForDate(
            this.storeConfig,
            addDays(item.reportDate.addTime(11, 5), -1).startOfUtcDay()
        ) }
        this.viewModel.setUpBriroBexItems(item, dayBeforeReport)
        this.viewModel.setUpPreviousDay(item)
        this.viewModel.setUpNextDay(item)
        this.viewModel.isLoading.value = false
        this.viewModel.getCurrentReport().value = item
    }
}
