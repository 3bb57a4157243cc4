/*
 * Writes inventory sync results from the shared SyncState into the inventory module's
 * repositories, and does nothing when both inventory feature checks are off. executeOperation
 * handles templates first and pending inventories second, both through the same module instance.
 * Templates are upserted by key: new keys are inserted, and existing ones are overwritten only
 * when their syncStatus is 1, keeping their createdDate. The daily production templates are then
 * ensured for the current store config.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.repository.InventoryRepository
import kotlinx.coroutines.CoroutineScope
import inventory.prefs.InventoryPrefs

class SaveInventorySyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope, true) {
    override suspend fun executeOperation() {
        // Returns early only when both checks are false; for example, with inventory disabled but
        // isBriroBexEnabled true, the sync still runs.
        if (!SettingsRepository.isBriroBexEnabled &&
            !AppSettings.isInventoryEnabled()
        ) {
            return
        }

        // When getInstance returns null, neither templates nor inventories are saved, and the
        // operation ends without error.
        InventoryModule.getInstance()?.let { module ->
            saveInventoryTemplates(module)
            saveInventory(module)
        }
    }

    private suspend fun saveInventory(module: InventoryModule) {
        // Bundles the pending inventories, the start and end of the sync window and the
        // inventory-to-template lookup into one result, saved in a single repository call.
        val pendingResult = InventoryRepository.InventorySyncResult(
            inventories = state.pendingItems,
            fromSyncDate = state.startDate,
            lastSyncDate = state.endDate,
            inventoryToTemplateMap = state.lookupMap
        )
        module.inventoryRepository.saveServerInventories(pendingResult)
    }

    /**
     * Per-template writes and the last-sync preference happen only when state.items is non-null,
     * so an empty collection still records state.sessionToken; getOrCreateBriroBexTemplates runs
     * in every case.
     */
    private suspend fun saveInventoryTemplates(module: InventoryModule) {
        // ===== GET STORE CONFIG =====
        val storeConfig = module.sessionProvider.state

        // ===== GET REPOSITORY =====
        val templateRepository = module.templateRepository

        // ===== PROCESS TEMPLATES =====
        state.items?.let { templates ->
            templates.forEach { entry ->
                val key = entry.key

                // Use store-aware method to get existing template
                val existing = templateRepository.getTemplateByKeyWithConfig(key, storeConfig)

                // An existing template with any syncStatus other than 1 is left as stored, and the
                // incoming entry is discarded.
                if (existing != null) {
                    // Only existing templates with sync status 1 are updated
                    if (existing.syncStatus == 1) {
                        // Update existing template, preserving original createdDate
                        val updated = entry.copy(
                            createdDate = existing.createdDate
                        )
                        templateRepository.updateTemplate(updated)
                    }
                } else {
                    // New template
                    templateRepository.saveTemplate(entry)
                }
            }

            // Update last sync date
            InventoryPrefs.getOrCreate(SubWayApplication.getAppContext()).setInventoryTemplatesLastSyncDate(state.sessionToken)
        }

        // ===== ENSURE DAILY PRODUCTION TEMPLATES EXIST =====
        templateRepository.getOrCreateBriroBexTemplates(storeConfig)
    }
}
