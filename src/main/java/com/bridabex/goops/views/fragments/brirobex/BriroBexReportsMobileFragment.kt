/*
 * Shows a Compose list of reports for a StoreConfig passed in the fragment arguments, and lets the
 * user switch the toolbar menu into a selection mode and export the chosen reports. The host
 * activity must implement three callback interfaces, which are checked in onAttach; report taps,
 * pull-to-refresh and export requests are all forwarded to it. The view model is built in
 * onCreateView, and its filterEnabled value decides which menu items are visible. Its reports list
 * supplies the selection that is read on export. A bus subscription, added in onActivityCreated,
 * logs refresh events and is cleared in onDestroyView.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.events.DataRefreshEvent
import app.bus.MainBus
import app.inventory.factory.BriroBexReportsViewModelFactory
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.goops.R
import app.callbacks.SyncCallback
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.views.fragments.BasePageDialogFragment
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel
import brirobex.BriroBexReportsMobileListScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BriroBexReportsMobileFragment : BasePageDialogFragment() {

    private var locationSpinnerPending: Boolean = false

    private var viewModel: BriroBexReportsViewModel? = null
    /**
     * Assigned from the host activity in onAttach. It receives report taps from the list and, in
     * onDestroy, the onPickerClosed call.
     */
    lateinit var productionReportPickerListener: BriroBexReportPickerDialogFragment.ProductionReportPickerListener
    private lateinit var productionReportsListener: ProductionReportsListener
    private var toolbar: AppToolbar? = null

    interface ProductionReportsListener {
        fun onReportsSelectedForExport(reports: List<BriroBexReport>)
    }

    private lateinit var syncListener: SyncCallback

    private var hostActivity: MenuHost? = null

    private val disposables10 = CompositeDisposable()

    /**
     * Returns without assigning viewModel if the argument is missing or not a StoreConfig, or if
     * InventoryModule.getInstance() returns null. onCreateView then returns no view.
     */
    private fun initViewModel() {
        val storeConfig =
            arguments?.getSerializable(ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG) as? StoreConfig
                ?: return

        val inventoryModule = InventoryModule.getInstance() ?: return

        // The viewModels delegate is fragment-scoped and lazy, so the factory only runs on the
        // first read of vm below. A retained instance is reused after that instead of being
        // rebuilt.
        val vm: BriroBexReportsViewModel by viewModels {
            BriroBexReportsViewModelFactory(
                inventoryModule = inventoryModule,
                storeConfig = storeConfig
            )
        }

        viewModel = vm

        // This local flag is captured by the observer, so only the first reports emission clears
        // locationSpinnerPending. Later emissions change nothing.
        var locationSpinnerNotInitialized = true
        vm.reports.observe(viewLifecycleOwner) { list ->
            if (locationSpinnerNotInitialized) {
                locationSpinnerNotInitialized = false
                locationSpinnerPending = false
            }
        }

        // Each filterEnabled change invalidates the activity menu, which makes onPrepareMenu run
        // again and swap the visible items.
        vm.filterEnabled.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerToBus()
    }

    /**
     * Casts the host activity to each required interface in turn. The first failed cast is
     * rethrown with a message naming that interface, so the fragment cannot attach to a host that
     * lacks one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            productionReportPickerListener = activity as BriroBexReportPickerDialogFragment.ProductionReportPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ProductionReportPickerListener")
        }
        try {
            productionReportsListener = activity as ProductionReportsListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ProductionReportsListener")
        }
        try {
            syncListener = activity as SyncCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement syncListener")
        }    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looked up on the activity rather than in this fragment's view. It stays null if the
        // activity has no view with this id.
        toolbar = activity?.findViewById(R.id.myToolbarView)
        toolbar?.applyLightStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        setHasOptionsMenu(true)

        initViewModel()

        // Returning null leaves the fragment without a view. onViewCreated is then never called,
        // so no menu provider is added.
        val vm = viewModel ?: return null

        return ComposeView(requireContext()).apply {
            setContent {
                // isRefreshing is always passed as false, and pull-to-refresh stays enabled. A
                // pull asks the host to sync with true and calls
                // SyncAlarmScheduler.scheduleIfOverdue.
                BriroBexReportsMobileListScreen(
                    briroBexReportsViewModel = vm,
                    isRefreshing = false,
                    pullRefreshEnabled = true,
                    onReportSummarySelected = { storeConfig, report ->
                        productionReportPickerListener.onReportSelected(storeConfig, report)
                    },
                    onPullToRefresh = {
                        syncListener.onSyncTriggered(true)
                        SyncAlarmScheduler.scheduleIfOverdue()
                    }

                )
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes the bus subscription but leaves the composite usable, so a later
        // registerToBus call can add a new subscription to it.
        disposables10.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the host activity that the picker has closed, using the listener set in onAttach.
        productionReportPickerListener.onPickerClosed()
    }

    companion object {
        const val REPORTS_TAG = "DPRsFragment"
        private const val ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG = "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        hostActivity = menuHost
        // The provider is bound to viewLifecycleOwner at RESUMED. Its items are shown only while
        // the view is resumed, and the provider is removed when the view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_daily_production_reports_export, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Only an explicit false counts as "selection mode off"
                val filterEnabled = viewModel?.filterEnabled?.value ?: true

                // For example, filterEnabled false shows only "select" and hides cancel and
                // export. A value of true, or no value at all, shows cancel and export and hides
                // "select".
                if (!filterEnabled) {
                    menu.findItem(
                        R.id.action_select_daily_production_reports
                    )?.isVisible = true

                    menu.findItem(
                        R.id.action_cancel_export_daily_production_reports
                    )?.isVisible = false

                    menu.findItem(
                        R.id.action_export_daily_production_reports
                    )?.isVisible = false
                } else {
                    menu.findItem(
                        R.id.action_cancel_export_daily_production_reports
                    )?.isVisible = true

                    menu.findItem(
                        R.id.action_export_daily_production_reports
                    )?.isVisible = true

                    menu.findItem(
                        R.id.action_select_daily_production_reports
                    )?.isVisible = false
                }
            }

            // Returns true for the three ids handled here. Any other id returns false, so the
            // activity or other providers can handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_select_daily_production_reports -> {
                        // Turning the filter on switches the list into selection mode. The
                        // filterEnabled observer then redraws the menu.
                        viewModel?.setFilterEnabled(true)
                        return true
                    }

                    R.id.action_cancel_export_daily_production_reports -> {
                        viewModel?.setFilterEnabled(false)
                        return true
                    }

                    R.id.action_export_daily_production_reports -> {
                        exportSelectedReports()
                        return true
                    }

                }
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    /**
     * The subscription is made on the io scheduler and events are delivered on the main thread.
     * Only DataRefreshEvent produces a log line, and all other events are ignored. If getMainBus()
     * returns null, nothing is subscribed.
     */
    private fun registerToBus() {
        MainBus.getMainBus()?.let { mainBus ->
            disposables10.add(mainBus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event -> when (event) {
                            is DataRefreshEvent -> {
                                AppLogger.logScreenEvent("Finished refreshing...", BriroBexReportsMobileFragment::class.java.simpleName, "")
                            }
                            else -> {
                            }
                        }
                    }
            )
        }
    }

    /**
     * Given three reports with two expanded, the listener receives those two reports. If viewModel
     * or its reports value is null, nothing happens and no dialog is shown.
     */
    private fun exportSelectedReports() {
        // A report counts as selected when its expandedState is true.
        val selectedReports = viewModel
            ?.reports
            ?.value
            ?.filter { it.expandedState.value }
            ?.map { it.report }

        selectedReports?.let {
            // An empty selection shows an alert instead of calling the listener. The dialog is
            // skipped if the fragment has no context.
            if (it.isEmpty()) {
                context?.let {
                    AlertDialog.Builder(it, R.style.MaterialAlertDialogStyle)
                        .setTitle(getString(R.string.daily_production_report_export_title))
                        .setMessage(getString(R.string.daily_production_report_export_message_none_selected))
                        .setPositiveButton(getString(R.string.ok), null)
                        .create()
                        .show()
                }
            } else {
                productionReportsListener.onReportsSelectedForExport(it)
            }
        }
    }
}
