/*
 * Wraps one suspending DAO query for prepping product configurations; because the return type is
 * nullable, callers must handle null as well as an empty list.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao

suspend fun newPreppingProductsConfigurationArrayDeferred(preppingProductsConfigurationDao: PreppingProductsConfigurationDao): List<PreppingProductsConfiguration>? =
    preppingProductsConfigurationDao.fetchUnSyncedPreppingProductsConfiguration()
