/*
 * Returns the supplier's extras when it exists and yields non-null, else the attached activity's
 * default creation extras, so the fragment must be attached.
 */
package com.bridabex.goops.labelling

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplier(
    private val supplier: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producedExtras = supplier?.invoke()
        if (producedExtras != null) {
            return producedExtras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
