/*
 * Returns MainDao's unsynced product list as is, adding no logic of its own.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.database.interfaces.MainDao

internal suspend fun unsyncedProducts(mainDao: MainDao): List<ProductEntity> {
    return mainDao.fetchUnsyncedProduct()
}
