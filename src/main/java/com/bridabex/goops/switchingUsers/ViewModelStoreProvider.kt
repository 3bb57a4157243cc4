/*
 * Returns the host activity's ViewModelStore, so the ViewModels are shared at activity scope.
 */
package com.bridabex.goops.switchingUsers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

 class ViewModelStoreProvider (private val fragment: Fragment) : () -> ViewModelStore {
   override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
