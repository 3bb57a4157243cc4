/*
 * Returns the view-model store of the lazily held owner, resolving that owner the first time it is
 * accessed.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
