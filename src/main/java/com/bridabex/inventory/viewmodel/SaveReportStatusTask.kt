/*
 * Persists the status of one report through the view model's repository when invoked.
 */
package com.bridabex.inventory.viewmodel

import app.inventory.model.BriroBexReport

class SaveReportStatusTask(
    private val viewModel: BriroBexReportViewModel,
    private val briroBexReport: BriroBexReport
) {
    suspend operator fun invoke() {
        viewModel.briroBexReportRepository.updateReportStatus(this.briroBexReport)
    }
}
