/*
 * Looks up unscheduled prepping by the given key, scoped to the store number held in app
 * preferences. Only the context of the post-sync data is used.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.subventory.utilities.AppPreferences

fun findUnscheduledPrepping(dao: UnscheduledPreppingDao, value: String, data: PostSyncData): UnscheduledPrepping? {
    val storeNumber = AppPreferences.getInstance(data.context).storeNumber()
    return dao.getUnscheduledPreppingByKeySync(value, storeNumber)
}
