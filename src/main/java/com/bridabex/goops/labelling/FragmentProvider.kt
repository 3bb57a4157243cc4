/*
 * Returns the same fragment instance captured at construction on every call.
 */
package com.bridabex.goops.labelling

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
