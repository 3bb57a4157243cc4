/*
 * Always returns the fragment it was built with, as a () -> Fragment.
 */
package com.bridabex.goops.printer

import androidx.fragment.app.Fragment

class OwnerFragmentProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
