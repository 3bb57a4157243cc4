/*
 * Shows the daily production report picker as a dialog whose Compose layout draws a
 * store-to-reports map kept in Compose state. The view model's LiveData fills that state once the
 * view exists, and each tap goes to the host activity's listener. The listener comes from the
 * activity on attach, and the view model exists only when InventoryModule was initialized first.
 * Both public close methods dismiss allowing state loss, and every dismissal reports
 * onPickerClosed.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.inventory.factory.BriroBexReportPickerViewModelFactory
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import brirobex.BriroBexExpandableLayout
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel

/**
 * The tablet picker of daily production reports: each store with its reports; a tap hands the
 * store and report to the host activity, which confirms the picker.
 */
class BriroBexReportPickerDialogFragment : DialogFragment() {

    interface ProductionReportPickerListener {
        fun onReportSelected(storeConfig: StoreConfig, report: BriroBexReport?)
        fun onPickerClosed()
        fun onReportsPicked()
    }

    companion object {
        fun newInstance(): BriroBexReportPickerDialogFragment = BriroBexReportPickerDialogFragment()
    }

    private var listener: ProductionReportPickerListener? = null
    private var viewModel: BriroBexReportPickerViewModel? = null
    /**
     * Read inside setContent, so each assignment recomposes the layout; until the first LiveData
     * value arrives it is null and the layout gets a null list.
     */
    private val reports = mutableStateOf<Map<StoreConfig, List<BriroBexReport>>?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves this null, so taps and closing then
        // reach no one.
        listener = activity as? ProductionReportPickerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an initialized module, viewModel stays null: the layout gets no view model and
        // onViewCreated observes nothing.
        InventoryModule.getInstance()?.let { module ->
            val pickerViewModel by viewModels<BriroBexReportPickerViewModel> {
                BriroBexReportPickerViewModelFactory(module)
            }
            // Reading the lazy delegate here builds the fragment-scoped view model through the
            // factory, or returns the existing one after a configuration change.
            viewModel = pickerViewModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ComposeView(requireContext())
        root.setContent {
            mainTheme {
                BriroBexExpandableLayout(viewModel, reports.value?.toList()) { storeConfig, report ->
                    listener?.onReportSelected(storeConfig, report)
                }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so updates stop once the view is destroyed; each emission
        // replaces the whole map.
        viewModel?.reportsLiveData?.observe(viewLifecycleOwner) { reports.value = it }
    }

    // Closes the picker once a report has been chosen.
    fun confirmSelection() {
        dismissAllowingStateLoss()
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including those from confirmSelection and dismissDialog.
        listener?.onPickerClosed()
    }
}
