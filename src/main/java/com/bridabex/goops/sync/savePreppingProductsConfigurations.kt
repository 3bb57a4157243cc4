/*
 * Passes synced prepping products configurations to DatabaseSyncer's store call and returns its
 * result unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.manager.DatabaseSyncer

internal fun savePreppingProductsConfigurations(syncDataManager: DatabaseSyncer, result: ArrayList<PreppingProductsConfiguration>) = syncDataManager.storePreppingProductsConfigurations(result)
