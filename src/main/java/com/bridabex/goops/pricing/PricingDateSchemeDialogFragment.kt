/*
 * Shows a full-screen dialog that edits a PricingMode kept in PricingDateSchemeViewModel.
 * newInstance sets the starting mode. onCreateView copies it into the view model and builds the
 * tablet or mobile Compose selector, based on SubWayApplication.isTablet. onStart then stretches
 * and clears the window.
 */
package com.bridabex.goops.pricing

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.pricing2.PricingMode
import app.printers.DeviceCallback
import com.bridabex.goops.pricing.viewmodel.PricingDateSchemeViewModel
import com.bridabex.goops.subventory.SubWayApplication
import pricing.datescheme.PricingDateSelectorMobile
import pricing.datescheme.PricingDateSelectorTablet

/**
 * Lets the user choose current or future pricing on the date-scheme screen; Done hands the choice
 * back to the parent fragment through DeviceCallback.notifyChange, Cancel drops it.
 */
class PricingDateSchemeDialogFragment : DialogFragment() {

    /**
     * Starting mode given to newInstance; it is read only when the view model has no state yet.
     */
    private var selected: PricingMode? = null

    private val pricingDateSchemeViewModel: PricingDateSchemeViewModel by viewModels()

    companion object {
        fun newInstance(selected: PricingMode?): PricingDateSchemeDialogFragment {
            val fragment = PricingDateSchemeDialogFragment()
            fragment.selected = selected
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asks for no title bar here, before the view is returned, because window features have to
        // be requested before the dialog's content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Seeds the view model only while its state is null, so a choice the view model already
        // holds is not replaced by selected.
        if (pricingDateSchemeViewModel.state == null) pricingDateSchemeViewModel.setState(selected)
        // Done dismisses the dialog in every case, but notifies the parent only when the state is
        // non-null and the parent implements DeviceCallback.
        val onSave = {
            pricingDateSchemeViewModel.state?.let { (parentFragment as? DeviceCallback)?.notifyChange(it) }
            dismiss()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                if (SubWayApplication.isTablet) {
                    PricingDateSelectorTablet({ dismiss() }, onSave, pricingDateSchemeViewModel, false)
                } else {
                    PricingDateSelectorMobile({ dismiss() }, onSave, pricingDateSchemeViewModel, false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen and gives it a transparent background, so only what the
        // composable draws is seen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
