/*
 * Supplies the host activity's default ViewModel factory, not the fragment's own; requireActivity
 * throws if detached.
 */
package com.bridabex.goops.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactory(
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
