/*
 * Wraps a single DAO insert of one prepping-thawing item as a no-argument function, so the insert
 * runs only when the task is invoked.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao

class InsertItemTask(
    private val dao: PreppingThawingItemDao,
    private val item: PreppingThawingItem
) : () -> Unit {

    override fun invoke() {
        dao.insertPreppingThawingItem(item)
    }
}
