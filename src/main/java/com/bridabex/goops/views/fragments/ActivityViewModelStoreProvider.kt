/*
 * Returns the ViewModelStore of the fragment's host activity, so view models built from it are
 * shared across that activity's fragments.
 */
package com.bridabex.goops.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is detached when invoked.
        return fragment.requireActivity().viewModelStore
    }
}
