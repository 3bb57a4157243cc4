/*
 * Hosts the pricing screen: onCreate wires up the view models, onCreateView renders a Compose UI
 * chosen by device type, and onViewCreated turns the pricing view model's LiveData events into
 * dialogs, snackbars and calls on the hosting activity. The activity must implement three listener
 * interfaces, which onAttach checks and onDetach clears. onViewCreated takes a partial wake lock
 * and starts printer subscriptions, and onDestroyView releases and unsubscribes them. Printer and
 * device callbacks either forward to the activity's pricing listener or feed the pricing view
 * model.
 */
package com.bridabex.goops.pricing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bridabex.goops.pricing.layout.manualInput.PricingManualInputItem
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.mainTheme
import app.callbacks.SyncCallback as SyncListener
import com.bridabex.goops.manager.SyncAlarmScheduler
import app.printers.DeviceCallback
import app.printers.DeviceListCallback
import app.printers.PrinterDeviceController as PricingListener
import app.printers.PrinterStatusListener
import com.bridabex.goops.pricing.layout.home.PricingMobileUI
import com.bridabex.goops.pricing.layout.home.PricingTabletUI
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.views.fragments.MvvmFragment
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.LanveTiaWorkflowsListViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.ScanViewModel
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.workflow.core.expression.LiquidExpressionEvaluator
import dagger.hilt.android.AndroidEntryPoint
import app.pricing2.PricingMode
import app.printflow.factory.PrinterSettingsViewModelFactory
import app.pricing3.PricingViewModelFactory

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import java.util.Date
import java.util.concurrent.Executors

/**
 * Implements the printer status, device list and device callback interfaces itself, so the Compose
 * UI receives this fragment as the object that handles those callbacks.
 */
@AndroidEntryPoint
class PricingFragment : Hilt_PricingFragment(), PrinterStatusListener,
    DeviceListCallback, DeviceCallback {

    /**
     * Fragment-scoped, so it belongs to this fragment instance; onDestroyView resets its state
     * each time the view goes away.
     */
    private val pricingViewModel: PricingViewModel by viewModels()
    private var pricingListener: PricingListener? = null
    private var mvvmListener: MvvmFragment.MvvmFragmentListener? = null
    private var syncListener: SyncListener? = null
    /**
     * Activity-scoped and shared with other fragments of the same activity; it is passed to the
     * pricing view model, the scan factory, the workflow list view model and the UI.
     */
    private val workflowsViewModel: PricingWorkflowViewModel by activityViewModels()
    /**
     * Stays null when no pricing session exists at creation time.
     */
    private var workflowViewModel: ScanViewModel? = null
    /**
     * Built in onCreate with a custom factory; it is nullable, so every use below goes through a
     * safe call.
     */
    private var printerSettingsViewModel: PrinterSettingsViewModel? = null
    private val lanveTiaWorkflowsListViewModel: LanveTiaWorkflowsListViewModel by viewModels()

    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null

    @Suppress("DEPRECATION", "SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the static toolbar
        toolbar = activity?.findViewById(R.id.myToolbarView)
        val application = requireActivity().application
        val printerConnectionStatusRepository = SubWayApplication.getPrinterConnectionStatusRepository()
        val printerSettingsViewModelFactory = PrinterSettingsViewModelFactory(
            application, printerConnectionStatusRepository
        )

        PricingGate.getPricingSession()
        pricingViewModel.initialize(workflowsViewModel)

        printerSettingsViewModel = ViewModelProvider(
            this, printerSettingsViewModelFactory
        )[PrinterSettingsViewModel::class.java]

        // When there is no session, the scan view model and the workflow list initialisation are
        // both skipped, and the UI still receives an uninitialised list view model.
        val lanveTiaHub = PricingGate.getPricingSession()
        if (lanveTiaHub != null) {
            val viewModelFactory =
                PricingViewModelFactory(
                    lanveTiaHub,
                    workflowsViewModel
                )
            workflowViewModel =
                ViewModelProvider(this, viewModelFactory)[ScanViewModel::class.java]

            // A null template list is passed on as an empty list.
            val templates = pricingViewModel.pricingTemplates ?: emptyList()
            lanveTiaWorkflowsListViewModel.initialize(
                lanveTiaHub.loggingProvider,
                lanveTiaHub.workflowRepository,
                templates,
                workflowsViewModel
            )
        }

        // Replaces the evaluator's dispatcher on is6059Plus devices with a cached thread pool,
        // which creates threads on demand; the assignment is on the evaluator type itself, not on
        // this fragment.
        if (DeviceIdHelper.is6059Plus()){
            val java = Executors.newCachedThreadPool()
            LiquidExpressionEvaluator.evaluationDispatcher = java.asCoroutineDispatcher()
        }

    }

    /**
     * An empty list shows no dialog.
     */
    private fun showManualInputDialog(manualInputItem: List<PricingManualInputItem>) {
        if (manualInputItem.isNotEmpty()) {
            val dialog = PricingManualInputDialogFragment.newInstance(manualInputItem)
            dialog.show(childFragmentManager, PricingManualInputDialogFragment::class.java.simpleName)
        }
    }

    private fun showPrinterDialog() {
        // The tag lookup keeps a repeated event from stacking a second printer list dialog on top
        // of one that is already showing.
        if( (childFragmentManager.findFragmentByTag(PrintersListDialogFragment::class.java.simpleName) == null)){
            PrintersListDialogFragment.create().show(childFragmentManager,PrintersListDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Delegates to the activity; this does nothing once onDetach has cleared the listener.
     */
    private fun showSnackbar(message: String?, buttonMessage: String?) {
        pricingListener?.showDialog(message, buttonMessage)
    }

    /**
     * These three device callbacks forward to the activity listener and do nothing after detach.
     */
    override fun onConnect() {pricingListener?.onCancel2() }
    override fun onFinish() { pricingListener?.onComplete() }
    override fun onInitialized() {pricingListener?.onReset() }

    /**
     * Stores the PricingMode the user picked as the view model's print settings.
     */
    override fun notifyChange(dateScheme: PricingMode) {
        pricingViewModel.setPrintSettings(dateScheme)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each failed cast is rethrown with a message naming the missing interface, so the
        // fragment cannot attach to an activity that lacks any of the three.
        try {
            pricingListener = activity as PricingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement the Pricing listener")
        }

        try {
            mvvmListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }

        try {
            syncListener = activity as SyncListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement syncListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Keeps the keyboard from resizing or panning the Compose layout while this view exists;
        // onDestroyView restores ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val view = ComposeView(requireContext()).apply {
            setContent {
                mainTheme {
                    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                        // Tablets get the tablet layout; phones get the mobile layout plus a flag
                        // that is true only on devices that are neither is6059Plus nor is6059.
                        if (SubWayApplication.isTablet) {
                            PricingTabletUI(
                                pricingViewModel,
                                workflowsViewModel, lanveTiaWorkflowsListViewModel,
                                printerSettingsViewModel, this@PricingFragment
                            )
                        }else{
                            PricingMobileUI(
                                pricingViewModel,
                                workflowsViewModel, lanveTiaWorkflowsListViewModel,
                                printerSettingsViewModel, this@PricingFragment,
                                !DeviceIdHelper.is6059Plus() && !DeviceIdHelper.is6059()
                            )
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Undoes onViewCreated: resets the view model, restores the input mode, unsubscribes the
     * printer listener and frees the wake lock.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pricingViewModel.resetViewModel()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        printerSettingsViewModel?.unsubscribePrinterListener()
        // Releasing only when held avoids the exception that a reference-counted WakeLock throws
        // when it is released more times than it was acquired.
        wakeLock?.let { if (it.isHeld) it.release() }
        // Cleared so that a recreated view acquires a fresh lock.
        wakeLock = null
        AppLogger.logMessage("onDestroyView - PricingFragment")
    }

    /**
     * After this, every listener call in the fragment becomes a no-op.
     */
    override fun onDetach() {
        super.onDetach()
        pricingListener = null
        mvvmListener = null
        syncListener = null
    }

    override fun onResume() {
        super.onResume()
    }

    private val wakeLockTag = "pricing:my-wake-lock"
    private var wakeLock: PowerManager.WakeLock? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the CPU awake
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager?
        wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag)
        // Acquired without a timeout, so the CPU stays awake until onDestroyView releases it.
        wakeLock?.acquire()

        // Subscribes first and then asks for a connection with a prompt; the prompt needs a live
        // activity.
        printerSettingsViewModel?.subscribeWithDefaults()
        activity?.let {
            printerSettingsViewModel?.requestPrinterConnectionWithPrompt(it)
        }

        // Set scan mode and barcode types for all printers
        viewLifecycleOwner.lifecycleScope.launch {
            printerSettingsViewModel?.setScanModeAndBarcodeTypesForAllDevices()
        }
        pricingViewModel.markInitialized()
        // Phones only: the menu provider is tied to viewLifecycleOwner at RESUMED, so its items
        // appear only while the fragment is resumed and are removed with the view.
        if (!SubWayApplication.isTablet){
            this.menuHost = requireActivity()

            menuHost?.addMenuProvider(object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menuInflater.inflate(R.menu.menu_pricing, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle the menu selection
                    return when (menuItem.itemId) {
                        R.id.action_search -> {
                            // The action_search item toggles printing on and off; returning true
                            // consumes the click, and false leaves other items to other handlers.
                            pricingViewModel.setPrintingActive(!pricingViewModel.isPrintingActive())
                            true
                        }
                        else -> false
                    }
                }

            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // Any non-null event shows the no-label-template message with a cancel button;
        // context?.apply skips this if the fragment has already detached.
        pricingViewModel.cancelEvent.observe(viewLifecycleOwner) { event ->
            event?.let {
                AppLogger.logMessage("No Label Template present")
                context?.apply{
                    val message = getString(R.string.no_label_template)
                    val buttonText = getString(R.string.cancel)
                    showSnackbar(message, buttonText)
                }
            }
        }

        pricingViewModel.manualInputItemsEvent.observe(viewLifecycleOwner) { manualInputItems ->
            showManualInputDialog(manualInputItems)
        }

        // Any non-null value opens the printer list dialog, whatever the value is.
        pricingViewModel.openConnectionsEvent.observe(viewLifecycleOwner) { open ->
            if (open != null) {
                showPrinterDialog()
            }
        }

        // A non-null value triggers a forced sync through the activity, schedules the sync alarm
        // if it is overdue, and records the current time in epoch milliseconds as the last forced
        // pricing sync.
        pricingViewModel.workflowsAvailableEvent.observe(viewLifecycleOwner) { workflowsAvailable ->
            workflowsAvailable?.let {
                syncListener?.onSyncTriggered(true, it)
                SyncAlarmScheduler.scheduleIfOverdue()
                AppSharedPreferences.get(SubWayApplication.getAppContext()).setLastPricingForcedSyncDate(Date().time)
            }
        }

        // Opens the date scheme dialog on every emission, ignoring the value.
        pricingViewModel.printerSetupEvent.observe(viewLifecycleOwner) {
            onUpdate()
        }

        pricingViewModel.printCompleteEvent.observe(viewLifecycleOwner) { printComplete ->
            printComplete?.let {
                pricingListener?.showMessage(context?.getString(R.string.label_sent_to_printer))
            }
        }

        pricingViewModel.previewDialogEvent.observe(viewLifecycleOwner) { printRequest ->
            printRequest?.let {
                pricingListener?.bindPrinter(it)
            }
        }

        // Hands the device id to the activity, which calls back with an activity and a success
        // callback; the unchecked casts assume those exact types and throw ClassCastException
        // otherwise.
        pricingViewModel.labelErrorEvent.observe(viewLifecycleOwner) { deviceUid ->
            deviceUid?.let {
                pricingListener?.connectDevice(it) { activity, onSuccess ->
                    @Suppress("UNCHECKED_CAST")
                    printerSettingsViewModel?.connectWithPrompt(activity as Activity, onSuccess as () -> Unit)
                }
                // Clearing the value stops a recreated view from replaying the error; the null
                // this sets re-enters the observer and is skipped by let.
                pricingViewModel.labelErrorEvent.value = null
            }
        }

        pricingViewModel.printFinishedEvent.observe(viewLifecycleOwner) {
        }

    }

    /**
     * A null list becomes empty, and elements that are not PricingManualInputItem (including
     * nulls) are dropped before the items are applied.
     */
    override fun onDevicesFound(pricingManualInputItems: List<*>?) {
        pricingViewModel.applyManualInput(pricingManualInputItems.orEmpty().filterIsInstance<PricingManualInputItem>())
    }

    /**
     * Opens the date scheme dialog with the current print settings; the user's choice comes back
     * through notifyChange.
     */
    override fun onUpdate() {
        val dateSchemeOptions = pricingViewModel.printSettings
        val dialog = PricingDateSchemeDialogFragment.newInstance(dateSchemeOptions)
        dialog.show(childFragmentManager, PricingDateSchemeDialogFragment::class.java.simpleName)
    }

}
