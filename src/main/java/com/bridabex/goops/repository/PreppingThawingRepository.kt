/*
 * Wraps the prepping thawing item and schedule DAOs: reads run on the caller's thread and return
 * null when a DAO is absent, while writes go to the background.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.utilities.Utilities
import io.reactivex.Observable

class PreppingThawingRepository(
    private val thawingItemDao: PreppingThawingItemDao?,
    private val thawingScheduleDao: PreppingThawingScheduleDao?
) {
    fun fetchThawingSchedule(scheduleKey: String): PreppingThawingSchedule? {
        return thawingScheduleDao?.fetchPreppingThawingScheduleByKey(scheduleKey)
    }

    fun fetchThawingItems(scheduleKey: String, storeNumber: String): List<PreppingThawingItem>? {
        return thawingItemDao?.getAllPreppingThawingItem(scheduleKey, storeNumber)
    }

    /**
     * Fire and forget: the caller gets no signal when the insert ends or fails.
     */
    fun insertThawingItem(item: PreppingThawingItem) {
        Utilities.runInBackground { thawingItemDao?.insertPreppingThawingItem(item) }
    }

    /**
     * A null list or a null DAO leaves nothing to insert inside the work given to
     * createObservable.
     */
    fun insertThawingItems(items: List<PreppingThawingItem>?): Observable<Unit> {
        return Utilities.createObservable { items?.let { thawingItemDao?.insertPreppingThawingItems(it) } }
    }
}
