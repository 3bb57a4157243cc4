/*
 * Shows a full-screen, untitled dialog where the user picks a print mode. A fragment-scoped
 * selection model holds the pending choice and is seeded from the activity-scoped workflow model
 * before the Compose content is built. Save writes the choice back to the shared model and
 * dismisses, while cancel dismisses without changing it.
 */
package com.bridabex.goops.pricing

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import javax.inject.Inject
import pricing.printmode.PricingPrintModeMobile
import pricing.printmode.PricingPrintModeTablet

class PricingPrintModeDialogFragment @Inject constructor() : PricingChildHiltBase() {

    /**
     * Lives only as long as this dialog, so a cancelled choice is dropped with it.
     */
    private val pricingSelectionViewModel: PricingSelectionViewModel by viewModels()

    /**
     * Shared with the host activity, so a saved mode stays visible to other fragments of that
     * activity.
     */
    private val pricingWorkflowViewModel: PricingWorkflowViewModel by activityViewModels()

    companion object {
        fun createInstance(): PricingPrintModeDialogFragment {
            return PricingPrintModeDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Title removal has to be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        pricingSelectionViewModel.syncFromSharedPricingViewModel(pricingWorkflowViewModel)

        return ComposeView(requireContext()).apply {
            setContent {
                if (SubWayApplication.isTablet) {
                    // Both layouts take the same callbacks, and saving stores the mode before
                    // dismissing so it outlives the dialog.
                    PricingPrintModeTablet(
                        onCancelClicked = { dialog?.dismiss() },
                        onSaveClicked = {
                            pricingWorkflowViewModel.setPrintMode(pricingSelectionViewModel.selection)
                            dialog?.dismiss()
                        },
                        pricingPrintModeViewModel = pricingSelectionViewModel,
                        sharedPricingViewModel = pricingWorkflowViewModel
                    )
                } else {
                    PricingPrintModeMobile(
                        onCancelClicked = { dialog?.dismiss() },
                        onSaveClicked = {
                            pricingWorkflowViewModel.setPrintMode(pricingSelectionViewModel.selection)
                            dialog?.dismiss()
                        },
                        pricingPrintModeViewModel = pricingSelectionViewModel,
                        sharedPricingViewModel = pricingWorkflowViewModel
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Sized here because super.onStart shows the dialog window, which replaces the default
        // dialog width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A transparent background removes the default dialog frame so the Compose content draws
        // its own.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

}
