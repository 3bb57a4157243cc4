/*
 * Wraps a batch insert of thawing items as a no-argument function, passing the whole list in one
 * call.
 */
package com.bridabex.goops.manager

internal class InsertThawingItemsAction(
    private val dao: com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao,
    private val items: ArrayList<com.bridabex.goops.database.entity.sync.PreppingThawingItem>,
) : () -> Unit {
    override fun invoke() {
        dao.insertPreppingThawingItems(items)
    }
}
