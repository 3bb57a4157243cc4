/*
 * Returns the fragment it was built with on every invocation.
 */
package com.bridabex.goops.views.fragments

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
