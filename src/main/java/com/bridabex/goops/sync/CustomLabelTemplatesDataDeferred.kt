/*
 * Returns custom label templates from one suspending MainDao query, with no mapping or filtering.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.interfaces.MainDao

suspend fun customLabelTemplatesDataDeferred(mainDao: MainDao): List<CustomLabelTemplate> =
    mainDao.fetchUnsyncedCustomLabelTemplate()
