/*
 * Suspends on one MainDao query and returns its inventory file rows unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.database.interfaces.MainDao

suspend fun inventoryFilesDeferred(mainDao: MainDao): List<InventoryFile> =
    mainDao.fetchUnsyncedInventoryFiles()
