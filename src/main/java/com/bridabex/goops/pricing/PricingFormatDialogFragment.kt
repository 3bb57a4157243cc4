/*
 * Shows a full-screen, untitled dialog where the user picks a pricing label format, using one of
 * two Compose layouts chosen by whether the app runs on a tablet. A fragment-scoped preview model
 * is bound to the activity-scoped workflow model before any content is built. Confirming hands the
 * preview model's template to the workflow model, which outlives the dialog.
 */
package com.bridabex.goops.pricing

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bridabex.goops.pricing.layout.format.PricingFormatMobile
import com.bridabex.goops.pricing.layout.format.PricingFormatTablet
import com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PricingFormatDialogFragment : PricingFormatDialogHiltBase() {

    /**
     * Scoped to this fragment, so the preview state goes away with the dialog, while the
     * activity-scoped workflow model below is how the chosen template reaches the rest of the
     * activity.
     */
    private val viewModel: LabelPreviewViewModel by viewModels()
    private val workflowViewModel : PricingWorkflowViewModel by activityViewModels()

    companion object {
        // Sets no arguments bundle, so every instance starts the same.
        fun createInstance(
        ): PricingFormatDialogFragment {
            return PricingFormatDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes first; when the fragment is not shown as a dialog, dialog is null and the
        // call is skipped.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Binding before setContent means the preview model already has the workflow model when
        // either layout first calls into it.
        viewModel.bindSharedPricingViewModel(workflowViewModel)

        return ComposeView(requireContext()).apply {
            setContent {
                // Both layouts get the same callbacks. Confirming stores the template in the
                // shared model before dismissing, and closing dismisses without storing. The
                // formats are the stored templates, listed once the live query answers.
                if (SubWayApplication.isTablet) {
                    PricingFormatTablet(
                        onCancelClicked = { dialog?.dismiss() },
                        onSaveClicked = {
                            workflowViewModel.setSelectedTemplate(viewModel.template)
                            dialog?.dismiss()
                        },
                        formats = workflowViewModel.lookupQuery.observeAsState(emptyList()).value,
                        loadImage = {
                            viewModel.loadBitmap()
                        },
                        pricingLabelTemplatesViewModel = viewModel
                    )
                } else {
                    PricingFormatMobile(
                        onCancelClicked = { dialog?.dismiss() },
                        onSaveClicked = {
                            workflowViewModel.setSelectedTemplate(viewModel.template)
                            dialog?.dismiss()
                        },
                        formats = workflowViewModel.lookupQuery.observeAsState(emptyList()).value,
                        loadImage = {
                            viewModel.loadBitmap()
                        },
                        pricingLabelTemplatesViewModel = viewModel
                    )
                }
            }
        }
    }

    override fun onStart() {
        // Sizing is done after super.onStart has shown the dialog window; the transparent
        // background lets the Compose content fill the screen without the default dialog frame.
        super.onStart()
        // Set the width and height of the dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Remove any default background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
