/*
 * A ViewModel that forwards retarder reads and writes to an optional RetardersRepository. When the
 * repository is null, every write does nothing and the read returns null. Reads reach the UI as
 * LiveData whose values are wrapped in RetarderItemList.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.RetardersItem
import com.bridabex.goops.database.entity.RetardingShelf
import com.bridabex.goops.repository.RetardersRepository
import com.bridabex.goops.viewmodel.data.RetarderItemList

class RetardersViewModel(private val retardersRepository: RetardersRepository?) : ViewModel() {

    fun getRetardersList(key: String): LiveData<RetarderItemList>? {
        // Returns null when there is no repository or when it gives no LiveData, so callers must
        // handle null before observing.
        val retarderItems = retardersRepository?.getRetarderItems(key) ?: return null
        // Each value emitted for the key is wrapped as it arrives, while the result is observed.
        return Transformations.map(
            retarderItems
        ) { input -> RetarderItemList(input) }
    }

    fun addRetardersItem(item: RetardersItem) {
        retardersRepository?.insertRetarderItem(item)
    }

    fun deleteRetatrderItem(key: String?) {
        retardersRepository?.deleteRetarderItem(key)
    }

    /**
     * The key may be null and is passed through unchanged, along with the set of shelves.
     */
    fun updateRetarderItem(key:String?,shelves: Set<RetardingShelf>){
        retardersRepository?.updateRetarderItem(key, shelves)
    }

}
