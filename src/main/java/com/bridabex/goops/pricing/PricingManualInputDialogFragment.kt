/*
 * Wraps PricingManualInputTablet in a dialog. newInstance stores the rows to start from,
 * onCreateView passes them in as initialItems, and saving hands the edited rows to the parent
 * fragment before the dialog closes.
 */
package com.bridabex.goops.pricing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.printers.DeviceListCallback
import com.bridabex.goops.pricing.layout.manualInput.PricingManualInputItem
import com.bridabex.goops.pricing.layout.manualInput.PricingManualInputTablet

/**
 * The pricing manual input form as a dialog. The saved items go back to the parent fragment
 * through DeviceListCallback.onDevicesFound.
 */
class PricingManualInputDialogFragment : DialogFragment() {

    /**
     * Stays empty unless newInstance sets it, in which case the form opens with no rows.
     */
    private var items: List<PricingManualInputItem> = emptyList()

    companion object {
        fun newInstance(items: List<PricingManualInputItem>): PricingManualInputDialogFragment {
            val fragment = PricingManualInputDialogFragment()
            fragment.items = items
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Saved rows reach the parent only if it implements DeviceListCallback; otherwise
                // they are dropped, but the dialog still closes. Cancel closes it without calling
                // the parent.
                PricingManualInputTablet(
                    initialItems = items,
                    onCancelClicked = { dismiss() },
                    onSaveClicked = { saved ->
                        (parentFragment as? DeviceListCallback)?.onDevicesFound(saved)
                        dismiss()
                    }
                )
            }
        }
}
