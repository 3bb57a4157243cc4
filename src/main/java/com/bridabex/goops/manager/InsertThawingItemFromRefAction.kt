/*
 * Inserts whatever thawing item the shared reference holds when invoked, not when constructed; the
 * cast throws on null or any other type.
 */
package com.bridabex.goops.manager

import kotlin.jvm.internal.Ref

internal class InsertThawingItemFromRefAction(
    private val dao: com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao,
    private val ref: Ref.ObjectRef<Any?>,
) : () -> Unit {
    override fun invoke() {
        dao.insertPreppingThawingItem(ref.element as com.bridabex.goops.database.entity.sync.PreppingThawingItem)
    }
}
