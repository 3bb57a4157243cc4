/*
 * Supplies CreationExtras for a view model whose owner is resolved lazily, preferring the explicit
 * producer's non-null result.
 */
package com.bridabex.goops.printer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved only here, after the producer was absent or returned null.
        val storeOwner = owner.value
        val extrasOwner = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
        val extras: CreationExtras? = extrasOwner?.defaultViewModelCreationExtras
        // Owners without HasDefaultViewModelProviderFactory yield CreationExtras.Empty.
        return extras ?: CreationExtras.Empty
    }
}
