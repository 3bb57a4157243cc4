/*
 * Exposes a computed value as a ViewModelStoreOwner; it throws if that value isn't one.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
