/*
 * Returns the fragment instance captured at construction on every call.
 */
package com.bridabex.goops.nome.batchPrinting

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
