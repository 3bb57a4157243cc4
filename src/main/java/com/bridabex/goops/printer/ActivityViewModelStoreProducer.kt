/*
 * Returns the ViewModelStore of the fragment's host activity, scoping view models to the activity;
 * requireActivity throws if the fragment is detached.
 */
package com.bridabex.goops.printer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
