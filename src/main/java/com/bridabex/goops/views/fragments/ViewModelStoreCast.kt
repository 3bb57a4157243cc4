/*
 * Invokes the callback and casts its result; a null or non-owner result throws.
 */
package com.bridabex.goops.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreCast(private val callback: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = callback() as ViewModelStoreOwner
}
