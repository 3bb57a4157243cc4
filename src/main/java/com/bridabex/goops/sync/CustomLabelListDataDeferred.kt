/*
 * Suspends on one MainDao query and returns its custom label list rows unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.interfaces.MainDao

suspend fun customLabelListDataDeferred(mainDao: MainDao): List<CustomLabelList> = mainDao.fetchUnsyncedLabelEntity()
