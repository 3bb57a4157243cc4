/*
 * Pushes locally held inventory data to the server in three steps: templates, then pending
 * inventories, then BriroBex report items. executeOperation checks settings, support login, demo
 * setup and whether an InventoryModule instance exists, then runs the steps in order with one
 * StoreConfig. Steps pass results through the inherited state, where state.successful is set when
 * a step went wrong. executeOperation stops before the next step whenever state.successful or
 * state.syncing is true.
 */
package com.bridabex.goops.sync

import android.content.Context
import app.inventory.model.StoreConfig
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.repository.InventoryRepository
import com.bridabex.inventory.repository.InventoryTemplateRepository
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PostInventorySyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope
) : SyncOperation(context, fullResponse, coroutineScope, false) {
    
    private fun isSyncDisabled(): Boolean {
        return AppSharedPreferences.getInstance(context).getSupportLogin()
    }
    
    /**
     * Posts new templates, then updates changed ones. Each item runs in its own withContext block
     * on the scope's context, and the block's Boolean is that item's result. Both loops try every
     * item instead of stopping at the first failure.
     */
    private suspend fun postInventoryTemplates(module : InventoryModule, storeConfig: StoreConfig) {
        val tag: String = PostInventorySyncData::class.java.simpleName
        val templateRepository: InventoryTemplateRepository = module.templateRepository
        
        // This cleanup runs before either list is read, so getTemplatesToPost and
        // getTemplatesToUpdate see the tables after it.
        templateRepository.deleteTemplatesInRange(-1, 4)
        templateRepository.deleteTemplatesInRange(0, 2)
        
        val toPost = templateRepository.getTemplatesToPost(storeConfig)
        
        var templatesPostResult = true
        
        for (t in toPost) {
            val result: Boolean = withContext(coroutineScope.coroutineContext) {
                AppLogger.logScreenEvent("Posting template with key ${t.key}", tag, "")
                
                val postTemplateResponse = templateRepository.sendTemplateToServer(storeConfig, t)
                
                // Each outcome passes a different last argument to deleteTemplateItemsInRange: -1
                // when posting was canceled or failed with no update to try, 0 when it failed but
                // an update is still possible, and 1 on success.
                when {
                    postTemplateResponse.canceled -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} posting canceled", tag, "")
                        templateRepository.deleteTemplateItemsInRange(t, 4, -1)
                        return@withContext false
                    }
                    postTemplateResponse.failed -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} failed to post", tag, "")
                        if (!postTemplateResponse.shouldAttemptUpdate) {
                            templateRepository.deleteTemplateItemsInRange(t, 4, -1)
                            return@withContext false
                        } else {
                            templateRepository.deleteTemplateItemsInRange(t, 4, 0)
                            return@withContext true
                        }
                    }
                    else -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} posted successfully", tag, "")
                        templateRepository.deleteTemplateItemsInRange(t, 4, 1)
                        return@withContext true
                    }
                }
            }
            
            templatesPostResult = templatesPostResult and result
        }
        
        val toUpdate = templateRepository.getTemplatesToUpdate(storeConfig)
        
        var templatesUpdateResult = true
        
        for (t in toUpdate) {
            val result: Boolean = withContext(coroutineScope.coroutineContext) {
                AppLogger.logScreenEvent("Updating template with key ${t.key}", tag, "")
                
                val updateTemplateResponse = templateRepository.updateTemplateOnServer(storeConfig, t)
                
                // Unlike posting, any canceled or failed update returns false, and both of these
                // cases pass 0 as the last argument.
                when {
                    updateTemplateResponse.canceled -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} updating canceled", tag, "")
                        templateRepository.deleteTemplateItemsInRange(t, 2, 0)
                        return@withContext false
                    }
                    updateTemplateResponse.failed -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} failed to update", tag, "")
                        templateRepository.deleteTemplateItemsInRange(t, 2, 0)
                        return@withContext false
                    }
                    else -> {
                        AppLogger.logScreenEvent("Template with key ${t.key} updated successfully", tag, "")
                        templateRepository.deleteTemplateItemsInRange(t, 2, 1)
                        return@withContext true
                    }
                }
            }
            
            templatesUpdateResult = templatesUpdateResult and result
        }
        
        // Set when any template post or update did not succeed
        state.successful = !(templatesPostResult && templatesUpdateResult)
    }
    
    /**
     * Posts every pending inventory and saves each one back with its new syncStatus. Through
     * state.successful it reports only whether any post failed.
     */
    private suspend fun postPendingInventories(module : InventoryModule, storeConfig: StoreConfig) {
        val inventoryRepository: InventoryRepository = module.inventoryRepository
        
        inventoryRepository.clearInventoryRange(0, 2)
        
        var postingResult = true
        var shouldAttemptUpdate = false
        
        for (it in inventoryRepository.getInventoriesToPost(storeConfig)) {
                val postInventoryResponse = inventoryRepository.postInventoryToServer(storeConfig, it)
                
                val result = (!postInventoryResponse.failed && !postInventoryResponse.canceled)
                
                it.syncStatus = if (result) {
                    1
                }
                else {
                    0
                }
                
                // Every item is saved after its attempt, so a failed or canceled item is written
                // back with syncStatus 0.
                inventoryRepository.insertOrUpdateInventory(it)
                postingResult = postingResult and result
                // This flag tracks only failed, so a canceled post never sets it.
                shouldAttemptUpdate = shouldAttemptUpdate or postInventoryResponse.failed
        }
        
        inventoryRepository.clearInventoryRange(2, 0)
        
        // Example: if the posts end as success and canceled, this is false and the run goes on to
        // the report items. One failed post makes it true and stops the run.
        state.successful = shouldAttemptUpdate
    }

    /**
     * Sends all BriroBex items in one call and copies the response into state: failed goes into
     * successful, canceled into syncing, plus the error message.
     */
    private suspend fun postBriroBexReportItems(module: InventoryModule, storeConfig: StoreConfig) {
        val repository = module.syncedProductionItemRepository
        val response = repository.sendBriroBexItemsToServer(storeConfig)

        state.successful = response.failed
        state.errorMessage = response.errorMessage
        state.syncing = response.canceled
    }
    
    override suspend fun executeOperation() {
        // This returns only when BriroBex and inventory are both disabled. If either one is
        // enabled, the sync goes on.
        if (!SettingsRepository.isBriroBexEnabled) {
            if (!AppSettings.isInventoryEnabled()) return
        }
        
        val tag = PostInventorySyncData::class.java.simpleName
        
        AppLogger.logScreenEvent("Saving inventory sync data...", tag, "")
        
        // Support login and pending demo setup both end the step after the log line, without
        // writing state.
        if (isSyncDisabled()) return
        
        if (DemoModeManager.isSetupRequired(context)) return
        
        val module = InventoryModule.getInstance()
        // Without a module instance, state.successful is set to true and nothing is posted.
        if (module == null) {
            state.successful = true
            return
        }
        
        val storeConfig = module.sessionProvider.state
        
        postInventoryTemplates(module, storeConfig)
        
        // The first two steps never write state.syncing, so this check sees the value it had
        // before this operation.
        if (state.successful || state.syncing) return
        
        postPendingInventories(module, storeConfig)

        if (state.successful || state.syncing) return

        postBriroBexReportItems(module, storeConfig)
    }
}
