/*
 * Forwards each call to the wrapped owner producer, so the owner is looked up on every invoke, not
 * cached here.
 */
package com.bridabex.goops.printer

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
