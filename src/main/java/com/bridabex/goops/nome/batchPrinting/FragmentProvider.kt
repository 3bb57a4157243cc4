package com.bridabex.goops.nome.batchPrinting

import androidx.fragment.app.Fragment

/**
 * Supplier that always returns the fragment it was built with.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Invokes the function.
     *
     * @return The fragment.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
