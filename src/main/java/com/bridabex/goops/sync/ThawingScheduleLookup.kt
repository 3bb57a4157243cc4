/*
 * Looks up a prepping thawing schedule by the given value, scoped to the store number held in app
 * preferences. Only the context of the post-sync data is used.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.subventory.utilities.AppPreferences

fun findThawingSchedule(dao: PreppingThawingScheduleDao, value: String, data: PostSyncData): PreppingThawingSchedule? {
    val storeNumber = AppPreferences.getInstance(data.context).storeNumber()
    return dao.getPreppingThawingSchedule(value, storeNumber)
}
