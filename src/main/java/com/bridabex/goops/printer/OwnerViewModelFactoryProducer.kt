/*
 * Picks the view-model factory for a lazily resolved owner: the owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.bridabex.goops.printer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProducer(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        val factoryProducer = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
        var factory: ViewModelProvider.Factory? = factoryProducer?.defaultViewModelProviderFactory
        // The factory is null only when the owner lacks HasDefaultViewModelProviderFactory, since
        // that interface's factory property is non-null.
        if (factory == null) {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}
