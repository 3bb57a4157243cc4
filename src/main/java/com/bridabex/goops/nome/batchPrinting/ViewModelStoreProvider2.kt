/*
 * Gives the ViewModelStore of a lazily held owner, which is resolved only when this is invoked.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
