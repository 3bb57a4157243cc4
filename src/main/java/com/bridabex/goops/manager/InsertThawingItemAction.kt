/*
 * Wraps the insert of one thawing item through its DAO as a no-argument function, so it can run
 * later.
 */
package com.bridabex.goops.manager

internal class InsertThawingItemAction(
    private val dao: com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao,
    private val item: com.bridabex.goops.database.entity.sync.PreppingThawingItem,
) : () -> Unit {
    override fun invoke() {
        dao.insertPreppingThawingItem(item)
    }
}
