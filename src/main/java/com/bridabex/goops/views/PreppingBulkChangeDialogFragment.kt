/*
 * Dialog fragment that adds no behaviour of its own to DialogFragment.
 */
package com.bridabex.goops.views

import androidx.fragment.app.DialogFragment

class PreppingBulkChangeDialogFragment : DialogFragment() {

    companion object {

        fun newInstance() {

        }
    }

}
