/*
 * Pulls inventory data from the server into the shared SyncState as a retryable operation.
 * Templates are fetched first, then inventories, then printed-item reports. Both fetch helpers
 * write to the same fullResponse, so the order of calls decides which values win.
 */
package com.bridabex.goops.sync

import android.content.Context
import app.inventory.InventoryModuleProvider
import com.bridabex.inventory.InventoryModule
import kotlinx.coroutines.CoroutineScope

class GetInventorySyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, retryable = true, showCancelDialog = true) {

    override suspend fun executeOperation() {
        // If no inventory module is available, the operation returns at once and fullResponse is
        // left unchanged.
        val inventoryModule = InventoryModuleProvider.getInventoryModule() ?: return
        // Templates come first; a cancellation reported there is kept after the inventories
        // call below.
        getInventoryTemplates(inventoryModule)
        val templatesCanceled = fullResponse.syncing
        getInventories(inventoryModule)
        // Example: templates canceled true and inventories false gives syncing true. Templates
        // false or null leaves the inventories value in place.
        if (templatesCanceled == true) fullResponse.syncing = templatesCanceled
        // Runs after both fetches whatever the cancel flags say, and writes nothing to
        // fullResponse.
        syncPrintedItems(inventoryModule)
    }

    /**
     * Overwrites syncing with its own canceled flag, so executeOperation must read the templates
     * flag before calling this.
     */
    private suspend fun getInventories(inventoryModule: InventoryModule) {
        val inventoryRepository = inventoryModule.inventoryRepository
        val storeConfig = inventoryModule.sessionProvider.state
        val inventoryResponse = inventoryRepository.getInventoriesFromServer(storeConfig)
        fullResponse.successful = inventoryResponse.failed
        fullResponse.errorMessage = inventoryResponse.errorMessage
        fullResponse.syncing = inventoryResponse.canceled
        fullResponse.pendingItems = inventoryResponse.inventories
        fullResponse.lookupMap = inventoryResponse.inventoryToTemplateMap
        fullResponse.startDate = inventoryResponse.fromSyncDate
        fullResponse.endDate = inventoryResponse.lastSyncDate
    }

    /**
     * Both fetch helpers read the same session state, so templates and inventories are requested
     * with the same store configuration.
     */
    private suspend fun getInventoryTemplates(inventoryModule: InventoryModule) {
        val templateRepository = inventoryModule.templateRepository
        val storeConfig = inventoryModule.sessionProvider.state
        val templateResponse = templateRepository.getTemplatesFromServer(storeConfig)
        fullResponse.sessionToken = templateResponse.lastSyncDate
        fullResponse.items = templateResponse.inventoryTemplates
        fullResponse.syncing = templateResponse.canceled
    }

    private suspend fun syncPrintedItems(inventoryModule: InventoryModule) {
        inventoryModule.printedItemsProvider.fetchPrintReportsFromServerForSync()
    }
}
