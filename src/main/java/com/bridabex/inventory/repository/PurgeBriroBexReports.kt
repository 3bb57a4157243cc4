/*
 * Deletes a set of reports and inventories, logging each step. For each report, its items are
 * deleted by report key and then the report entity is deleted. After all reports, each inventory's
 * data is deleted and then the inventory entity itself. The report and inventory deletions are
 * independent of each other.
 */
package com.bridabex.inventory.repository

import app.inventory.model.BriroBexReport
import app.inventory.model.Inventory

internal suspend fun BriroBexReportRepository.purgeLinkedReportsAndInventories(
    briroBexReportsLinkedToInventories: HashMap<String, BriroBexReport>,
    inventories: List<Inventory>,
) {
    loggingProvider.log("Purge: DB Transaction Started")

    // Only the map's values are used; its keys play no part. The items go before the report, so
    // none of them still points at a report key that has been deleted.
    briroBexReportsLinkedToInventories.values.forEach { briroBexReport ->
        loggingProvider.log("Purge: Deleting Daily Production Items for BriroBexReport(key: ${briroBexReport.key})")
        briroBexItemRepository.deleteByReportKey(briroBexReport.key)
        loggingProvider.log("Purge: Deleting BriroBexReport(key: ${briroBexReport.key})")
        briroBexReportDao.delete(briroBexReport.toReportEntity())
    }

    // The inventory's data is cleared before its entity is removed.
    inventories.forEach { inventory ->
        loggingProvider.log("Purge: Deleting data for Inventory(key: ${inventory.key})")
        inventoryRepository.deleteInventoryData(inventory)
        loggingProvider.log("Purge: Deleting Inventory(key: ${inventory.key})")
        inventoryRepository.deleteInventoryEntity(inventory)
    }

    loggingProvider.log("Purge: DB Transaction Ended")
}
