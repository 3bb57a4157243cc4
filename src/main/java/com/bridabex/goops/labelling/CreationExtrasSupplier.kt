/*
 * Resolves creation extras lazily: a non-null supplier result wins, and otherwise the owner's
 * default extras are used if it provides a default factory, else CreationExtras.Empty.
 */
package com.bridabex.goops.labelling

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val supplier: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producedExtras = supplier?.invoke()
        if (producedExtras != null) {
            return producedExtras
        }
        // Reading owner.value here runs the Lazy's initializer, so the owner is only created when
        // the supplier gave no extras.
        val ownerValue = owner.value
        val hasDefaultExtras = ownerValue as? HasDefaultViewModelProviderFactory
        return if (hasDefaultExtras != null) {
            hasDefaultExtras.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
