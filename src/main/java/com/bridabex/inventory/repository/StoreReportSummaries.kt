/*
 * Turns stored report entities into per-location summaries and emits them once to a LiveData
 * scope. Each entity is converted to a domain report and fully loaded through the repository. Its
 * morning, carry-over and throw-away counts are then narrowed to the store config's location and
 * totalled. A count with no items for that location yields null totals rather than zero.
 */
package com.bridabex.inventory.repository

import androidx.lifecycle.LiveDataScope
import app.data.entity.BriroBexReportEntity
import app.inventory.model.Inventory
import app.inventory.model.StoreConfig
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel

// Items of the given sub-location, or null when there are none
private fun Inventory?.itemsFor(locationNumber: String) =
    this?.inventoryItems?.filter { it.subLocationKey == locationNumber }?.takeIf { it.isNotEmpty() }

internal suspend fun LiveDataScope<List<BriroBexReportsViewModel.BriroBexReportSummary>>.emitStoreReportSummaries(
    reportEntities: List<BriroBexReportEntity>,
    repository: BriroBexReportRepository,
    storeConfig: StoreConfig,
) {
    // The loads run one after another, in entity order, so the emitted list keeps that order.
    val briroBexReports = reportEntities
        .map(BriroBexReportEntity::toDomain)
        .map { repository.loadBriroBexReport(storeConfig, it) }

    val summaries = briroBexReports.map { report ->
        val locationStatus = report.morningCount?.locationStatuses?.find {
            it.locationNumber == report.locationNumber
        }
        val submittedDateTime = locationStatus?.submittedAt
        val submittedBy = locationStatus?.submittedBy
        // The currency is taken from the first morning item of any location, before the location
        // filter.
        val currency = report.morningCount?.inventoryItems?.firstOrNull()?.currency
        val morningCount = report.morningCount.itemsFor(storeConfig.locationNumber)
        // Sold = carried over + made - bad labels - counted in the morning; missing values count as 0
        val totalPackagesSold = morningCount?.sumOf {
            (it.carriedOverFromPreviousDay ?: 0) + (it.made ?: 0) - (it.userBadLabels ?: it.badLabels ?: 0) - (it.count ?: 0)
        }
        // Each item's units sold are weighted by its price, with a missing price counting as 0.0.
        // For example, carried over 2, made 10, user bad labels 1 and count 3 give 8 units; at a
        // price of 1.5 that is 12.0. When present, user bad labels override bad labels.
        val totalSales = morningCount?.sumOf { (it.price ?: 0.0) * ((it.carriedOverFromPreviousDay ?: 0) + (it.made ?: 0) - (it.userBadLabels ?: it.badLabels ?: 0) - (it.count ?: 0)) }
        // The carry-over and throw-away totals are plain sums of counts for the location, with
        // missing counts taken as 0.
        val carryOverCount = report.carryOverCount.itemsFor(storeConfig.locationNumber)?.sumOf { it.count ?: 0 }
        val throwAwayCount = report.throwAwayCount.itemsFor(storeConfig.locationNumber)?.sumOf { it.count ?: 0 }

        BriroBexReportsViewModel.BriroBexReportSummary(
            reportDate = report.reportDate,
            storeNumber = report.storeNumber,
            locationName = storeConfig.locationName,
            locationNumber = storeConfig.locationNumber,
            submittedDate = submittedDateTime,
            submittedBy = submittedBy,
            currency = currency,
            totalPackagesSold = totalPackagesSold,
            totalSales = totalSales,
            totalCarryOver = carryOverCount,
            totalThrowAway = throwAwayCount,
            report = report,
        )
    }

    // The whole list is emitted once, after every report has loaded.
    emit(summaries)
}
