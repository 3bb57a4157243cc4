/*
 * Supplies CreationExtras on demand: the optional provider's result is used if it's non-null;
 * otherwise the owner's default extras are used, or empty extras if the owner has no default
 * factory.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val provider: (() -> Any?)?, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val invoke = provider?.invoke()
        if (invoke != null) {
            // A non-null result that isn't CreationExtras throws ClassCastException here.
            return invoke as CreationExtras
        }
        val viewModelOwner = owner.value
        return if (viewModelOwner is HasDefaultViewModelProviderFactory) {
            viewModelOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
