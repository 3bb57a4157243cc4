/*
 * Hands out the attached activity's ViewModelStore, resolved per call, scoping ViewModels to the
 * activity.
 */
package com.bridabex.goops.labelling

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
