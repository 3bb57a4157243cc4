package com.bridabex.goops.pricing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.pricing2.PricingMode
import app.printers.DeviceCallback

/**
 * Lets the user choose current or future pricing; the choice goes back to the parent fragment
 * through DeviceCallback.notifyChange.
 */
class PricingDateSchemeDialogFragment : DialogFragment() {

    private var selected: PricingMode? = null

    companion object {
        fun newInstance(selected: PricingMode?): PricingDateSchemeDialogFragment {
            val fragment = PricingDateSchemeDialogFragment()
            fragment.selected = selected
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val modes = PricingMode.values()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(modes.map { it.name }.toTypedArray(), modes.indexOf(selected)) { dialog, which ->
                (parentFragment as? DeviceCallback)?.notifyChange(modes[which])
                dialog.dismiss()
            }
            .create()
    }
}
