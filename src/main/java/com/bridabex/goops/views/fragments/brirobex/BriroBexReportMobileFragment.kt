/*
 * Shows a report screen in Compose, backed by a view model built from the fragment's arguments,
 * and lets the user switch between editing and reviewing from the options menu. The report
 * observer keeps the view model's submitting flag matched to whether the report is editable, and
 * each menu change re-runs the menu visibility logic. A bus subscription reloads the report on
 * refresh events and flips the refresher state on search events. Picker and sync requests from the
 * screen go to the host activity, which must implement both listener interfaces.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.MainBus
import app.callbacks.SyncCallback
import app.events.DataRefreshEvent
import app.events.SearchRequestEvent
import app.inventory.factory.BriroBexReportViewModelFactory
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel
import brirobex.BriroBexMobileListScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BriroBexReportMobileFragment : BaseFragment() {

    companion object {
        const val TAG = "DailyReportFragment"

        /**
         * Bundle key for an optional Parcelable report; when it is absent, the factory receives
         * null.
         */
        const val ARG_DAILY_PRODUCTION_REPORT_KEY: String = "ARG_DAILY_PRODUCTION_REPORT_KEY"

        /**
         * Bundle key for the Serializable store config; without it no view model is created and
         * the fragment has no view.
         */
        const val ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG: String = "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG"
    }

    /**
     * Stays null when the store config or the inventory module is missing; onCreateView then
     * returns null.
     */
    private var viewModel: BriroBexReportViewModel? = null

    private lateinit var syncListener: SyncCallback
    private lateinit var productionReportPickerListener : BriroBexReportPickerDialogFragment.ProductionReportPickerListener


    private val disposables = CompositeDisposable()
    private var menuProvider: MenuHost? = null

    private fun initViewModel() {



        val storeConfig: StoreConfig = arguments?.getSerializable(ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG) as? StoreConfig
            ?: return

        val existingReport: BriroBexReport? = arguments?.getParcelable(ARG_DAILY_PRODUCTION_REPORT_KEY)

        val inventoryModule = InventoryModule.getInstance() ?: return


        // The delegate returns the instance already held in this fragment's ViewModelStore if
        // there is one, so the factory and the argument values are only used the first time.
        val vm by viewModels<BriroBexReportViewModel>(
            factoryProducer = {
                BriroBexReportViewModelFactory(inventoryModule,storeConfig,existingReport)
            }
        )

        viewModel = vm


        // Removing observers for this owner first means a repeated call leaves a single observer
        // that reacts to report changes.
        vm.getCurrentReport().removeObservers(viewLifecycleOwner)
        vm.getCurrentReport().observe(viewLifecycleOwner) {
            onReportChanged(vm, it)
        }


    }

    /**
     * The submitting flag is set to match isEditable on every report change, so an editable report
     * opens in edit mode. The menu is invalidated so onPrepareMenu shows the matching items.
     */
    private fun onReportChanged(vm: BriroBexReportViewModel, it: BriroBexReport?) {
        if (vm.isEditable()) {
            vm.setSubmitting(true)
        } else {
            vm.setSubmitting(false)
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * Called by the edit and review menu actions; does nothing if the view model was never
     * created.
     */
    fun setEditMode(enable:Boolean){
        viewModel?.setSubmitting(enable)
    }

    /**
     * This is Compose state, so reading it inside setContent makes the screen recompose whenever
     * the bus handler toggles it.
     */
    private val refreshingState = mutableStateOf(false)

    private var isRefreshingState: Boolean
        get() = refreshingState.value
        set(newValue) {
            refreshingState.value = newValue
        }


    /**
     * The subscription is added to disposables, which are cleared in onDestroyView, so each view
     * has one live subscription. Events are delivered on the main thread, so the view model and
     * Compose state are only touched there.
     */
    private fun registerToBus() {
        MainBus.getMainBus()?.let {
            disposables.add(it.observeEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        is DataRefreshEvent -> {
                            AppLogger.logScreenEvent("Finished refreshing...", BriroBexReportsFragment::class.java.simpleName, "")
                            viewModel?.reloadSameDay()
                        }
                        is SearchRequestEvent -> {
                            // Tablets do not toggle the refresher from the search action
                            if (!SubWayApplication.isTablet)
                                // The search menu item posts SearchRequestEvent on this same bus,
                                // so on a phone each search tap flips the refresher between on and
                                // off.
                                isRefreshingState = !isRefreshingState
                        }
                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails unless the host activity implements both SyncCallback and the picker
        // listener; the rethrown exception names the activity.
        syncListener = try {
            activity as SyncCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement syncListener")
        }
        productionReportPickerListener = try {
            activity as BriroBexReportPickerDialogFragment.ProductionReportPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ProductionReportPickerListener")
        }

    }

    private var toolbar: AppToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar is looked up in the activity's layout, so it is null if the activity has no
        // view with that id.
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)
        toolbar?.applyLightStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        initViewModel()

        // Without a view model the fragment returns no view at all.
        viewModel?.let { vm ->

            return ComposeView(requireContext()).apply {
                setContent {
                    // performSubmit only refreshes the menu. The picker request goes to the host
                    // activity. A forced sync both notifies the activity and asks the scheduler to
                    // reschedule if a sync is overdue.
                    BriroBexMobileListScreen(
                        showSummaryOnly = false,
                        queryTableView = true,
                        viewModel = vm,
                        isRefresherOn = isRefreshingState,
                        onDismissLoader = { },
                        performSubmit = {
                            activity?.invalidateOptionsMenu()
                        },
                        onRequestReportsPicker = {
                            productionReportPickerListener.onReportsPicked()
                        },
                        onRequestForceSync = {
                            syncListener.onSyncTriggered(true)
                            SyncAlarmScheduler.scheduleIfOverdue()
                        }
                    )
                }
            }

        } ?: return null
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, so a recreated view can subscribe
        // again.
        disposables.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {





        super.onViewCreated(view, savedInstanceState)

        menuProvider = requireActivity() as? MenuHost

        // Because the provider is bound to viewLifecycleOwner at RESUMED, its items are shown only
        // while the view is resumed and are removed when the view is destroyed.
        menuProvider?.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // A missing view model or an unset value counts as not editing.
                val isEditing = viewModel?.getIsSubmitting()?.value == true


                // While editing, only review is shown; otherwise edit and submit are shown and
                // review is hidden.
                if (isEditing) {
                    menu.findItem(ResourceIds.action_edit_daily_production_report)?.setVisible(false)
                    menu.findItem(ResourceIds.action_review_daily_production_report)?.setVisible(true)
                    menu.findItem(ResourceIds.action_submit_daily_production_report)?.setVisible(false)
                } else {

                    menu.findItem(ResourceIds.action_review_daily_production_report)?.setVisible(false)
                    menu.findItem(ResourceIds.action_edit_daily_production_report)?.setVisible(true)
                    menu.findItem(ResourceIds.action_submit_daily_production_report)?.setVisible(true)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for any other item leaves it to other menu handlers.
                return when (menuItem.itemId) {
                    ResourceIds.action_search -> {

                        // The event reaches this fragment's own bus subscription as well as any
                        // other subscribers.
                        MainBus.getMainBus()?.post(SearchRequestEvent())


                        true
                    }

                    // Review and edit only change the submitting flag through setEditMode.
                    ResourceIds.action_review_daily_production_report -> {
                        setEditMode(false)
                        true
                    }
                    ResourceIds.action_edit_daily_production_report -> {
                        setEditMode(true)
                        true
                    }
                    else ->
                        false

                    }

            }
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Inflate menu resources.
                menuInflater.inflate(MenuResources.menu_daily_production_report, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)




        registerToBus()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


    }




}
