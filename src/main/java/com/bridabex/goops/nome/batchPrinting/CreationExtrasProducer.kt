/*
 * Supplies view-model creation extras. An explicit producer takes priority when it returns extras;
 * otherwise the lazily resolved store owner supplies its default extras if it has a default
 * factory, and empty extras are used if it does not.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val producer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = producer?.invoke()
        if (extras == null) {
            // The lazy owner is resolved only on this path, when there is no producer or it
            // returned null.
            val storeOwner = owner.value
            extras = if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
        return extras
    }
}
