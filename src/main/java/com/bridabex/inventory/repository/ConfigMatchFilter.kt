/*
 * Tests whether a report summary belongs to the location number of the store config it was built
 * with, for use as a list-removal predicate.
 */
package com.bridabex.inventory.repository

import app.inventory.model.StoreConfig
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel

internal class ConfigMatchFilter(private val storeConfig: StoreConfig) : (BriroBexReportsViewModel.BriroBexReportSummary) -> Boolean {
    override fun invoke(report: BriroBexReportsViewModel.BriroBexReportSummary): Boolean =
        report.locationNumber == storeConfig.locationNumber
}
