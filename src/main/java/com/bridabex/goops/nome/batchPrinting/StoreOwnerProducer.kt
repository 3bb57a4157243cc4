/*
 * Casts the wrapped producer's result to ViewModelStoreOwner on each call; any other type throws
 * ClassCastException.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val producer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
