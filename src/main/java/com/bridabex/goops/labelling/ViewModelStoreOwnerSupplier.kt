/*
 * Calls the wrapped owner supplier on every invocation, with no caching, so each call may yield a
 * different owner.
 */
package com.bridabex.goops.labelling

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return supplier.invoke()
    }
}
