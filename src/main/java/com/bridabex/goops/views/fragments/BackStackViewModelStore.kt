/*
 * Supplies the ViewModelStore of a lazily resolved owner, reading the Lazy on each invocation.
 */
package com.bridabex.goops.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BackStackViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
