/*
 * Returns the store of the lazily resolved owner; the first call runs the Lazy's initializer, and
 * later calls reuse that owner.
 */
package com.bridabex.goops.labelling

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
