/*
 * Returns the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached.
 */
package com.bridabex.goops.labelling

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
