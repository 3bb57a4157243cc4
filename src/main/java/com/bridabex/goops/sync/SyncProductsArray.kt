/*
 * Passes product entities unchanged to the given DatabaseSyncer's storeProducts, suspending until
 * it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncProductsArray(syncDataManager: DatabaseSyncer, items: ArrayList<ProductEntity>){
    syncDataManager.storeProducts(items)
}
