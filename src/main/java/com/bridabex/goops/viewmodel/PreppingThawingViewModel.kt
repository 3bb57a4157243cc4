/*
 * Forwards thawing schedule and item reads and writes to an optional repository. When the
 * repository is absent, every read returns null and every write does nothing.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import com.bridabex.goops.viewmodel.data.PreppingThawingList
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.repository.PreppingThawingRepository
import io.reactivex.Observable

class PreppingThawingViewModel(
    private val repository: PreppingThawingRepository?
) : ViewModel() {

    fun getSchedule(scheduleKey: String): PreppingThawingSchedule? {
        return repository?.fetchThawingSchedule(scheduleKey)
    }

    fun recordItem(item: PreppingThawingItem) {
        repository?.insertThawingItem(item)
    }

    /**
     * Wraps the fetched items in a PreppingThawingList; a null fetch result gives null, not an
     * empty list.
     */
    fun loadItems(scheduleKey: String, storeNumber: String): PreppingThawingList? {
        return repository
            ?.fetchThawingItems(scheduleKey, storeNumber)
            ?.let { PreppingThawingList(it) }
    }

    /**
     * The list may be null and is passed on as it is; the observable is null when there is no
     * repository.
     */
    fun syncItems(items: List<PreppingThawingItem>?): Observable<Unit>? {
        return repository?.insertThawingItems(items)
    }
}
