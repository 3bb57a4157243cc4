/*
 * Shows a paged list of reports for the one StoreConfig passed in the fragment arguments. The user
 * can filter the list by location, pick a subset to export through the host activity, and pull to
 * start a sync. onAttach casts the host activity to both callback interfaces. onCreateView and
 * onViewCreated bind the views, the adapter, the menu provider and the load-more triggers;
 * onActivityCreated, which runs after them, then builds the view model and observes it. The
 * spinnerTouched flag is shared by the spinner listener and the first reports update so that
 * selections made in code do not change the adapter filter.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bus.MainBus
import app.events.DataRefreshEvent
import app.inventory.factory.BriroBexReportsViewModelFactory
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.goops.R
import com.bridabex.goops.adapters.BriroBexReportsExportAdapter
import com.bridabex.goops.adapters.LocationSelectionAdapter
import app.callbacks.SyncCallback
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.views.fragments.BasePageDialogFragment
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements OnRefreshListener so that onViewCreated can register the fragment itself on the swipe
 * layout.
 */
class BriroBexReportsFragment : BasePageDialogFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onAttach from the host activity, so it is ready before any view callback runs.
     */
    private lateinit var productionReportsListener: ProductionReportsListener
    private lateinit var syncListener: SyncCallback
    /**
     * Stays null unless the arguments hold a StoreConfig and InventoryModule.getInstance() returns
     * non-null; every viewModel?. call below then does nothing.
     */
    private var viewModel: BriroBexReportsViewModel? = null
    /**
     * Assigned in onViewCreated; the observers registered in onActivityCreated write to it, which
     * relies on onViewCreated having run first.
     */
    private lateinit var adapter: BriroBexReportsExportAdapter
    /**
     * While false, the next onItemSelected call only sets it to true and leaves the filter
     * unchanged; the spinner's touch listener also sets it to true.
     */
    private var spinnerTouched = false
    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadMoreButton: Button? = null
    private var locationSpinner: Spinner? = null
    private var dateRangeText: TextView? = null
    private var locationSelectorLayout: LinearLayout? = null
    private var emptyMessageLayout: LinearLayout? = null
    private var emptyMessageText: TextView? = null
    /**
     * Computed once, from the spinner's measured width, in the layout listener set up by
     * setupLocationSpinner.
     */
    var dropDownWidth: Int? = null
    /**
     * Holds the event bus subscription; onDestroyView clears it, and clear() leaves the container
     * usable for later adds.
     */
    private var disposables = CompositeDisposable()
    /**
     * Both widths are in pixels, the unit Spinner.dropDownWidth uses.
     */
    private val defaultDropDownWidth = 500
    private val maxDropDownWidth = 700

    /**
     * Implemented by the host activity; onAttach fails if it is missing.
     */
    interface ProductionReportsListener {
        fun onBriroBexReportClicked(storeConfig: StoreConfig?, report: BriroBexReport?)
        fun onReportsSelectedForExport(reports: List<BriroBexReport>)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Track events
        registerToBus()

        // The safe cast gives null for a missing or mistyped argument, and then no view model or
        // observers are set up.
        val storeConfig = arguments?.getSerializable(
            ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG
        ) as? StoreConfig

        if (storeConfig != null) {
            val inventoryModule = InventoryModule.getInstance()
            if (inventoryModule != null) {
                // The viewModels delegate keeps the model scoped to this fragment; the first read
                // of the property, on the next line, creates it through the factory.
                val model: BriroBexReportsViewModel by viewModels {
                    BriroBexReportsViewModelFactory(inventoryModule, storeConfig)
                }
                viewModel = model

                // Must come after viewModel is assigned, because setupLocationSpinner returns
                // early while viewModel is null.
                setupLocationSpinner()

                // The location spinner is reset to its footer entry on the first list update only
                var locationSpinnerNotInitialized = true

                // Event - daily production reports created/updated
                model.reports.observe(
                    viewLifecycleOwner,
                    Observer { briroBexReportItems ->
                        // Update adapter
                        adapter.items = briroBexReportItems

                        // Only on the first emission, the spinner is moved to position
                        // storeConfigList.size, which is the footer entry after the store configs.
                        // For example, with 3 configs it moves to position 3. spinnerTouched is
                        // cleared first, so the onItemSelected call this triggers is swallowed.
                        if (locationSpinnerNotInitialized) {
                            locationSpinnerNotInitialized = false
                            spinnerTouched = false
                            locationSpinner?.setSelection(model.storeConfigList.size)
                        }

                        // Update summary
                        if (model.fromDate != null && model.toDate != null) {
                            // fromDate is read as an observable value and toDate directly; the
                            // text is only updated when both are non-null.
                            dateRangeText?.text = String.format(
                                getString(
                                    R.string.daily_production_reports_export_date_range
                                ),
                                model.fromDate.getValue()?.formatToMMDDYY(true),
                                model.toDate?.formatToMMDDYY(true)
                            )
                        }

                        // Show / hide message for no daily production reports
                        if (adapter.itemCount == 0) {
                            showEmptyReportsMessage()
                        } else {
                            hideEmptyReportsMessage()
                        }
                    })

                // Rebuilding the options menu swaps Select for Cancel and Export, and the adapter
                // switches into or out of selection mode to match.
                model.filterEnabled.observe(viewLifecycleOwner, Observer { b: Boolean ->
                    // Update options menu
                    activity?.invalidateOptionsMenu()

                    // Update adapter
                    adapter.selectionMode = b
                })

                // While loading, the adapter shows its footer, and both scroll triggers skip
                // loadMore because they need showFooter to be false.
                model.loadingState.observe(viewLifecycleOwner, Observer { b: Boolean ->
                    // Show/hide footer
                    adapter.showFooter = b

                    // Show/hide "Empty List" message
                    if (b) hideEmptyReportsMessage()
                })
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement both ProductionReportsListener and SyncCallback.
            // Attaching to any other activity fails right away with a message naming the missing
            // interface.
            productionReportsListener = activity as ProductionReportsListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ProductionReportsListener")
        }

        // Sync listener
        try {
            // Same pattern as above: a host that lacks SyncCallback fails at attach time rather
            // than at the first refresh.
            syncListener = activity as SyncCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement syncListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentActivity = activity
        // Looks up the toolbar in the activity's layout, not in this fragment's view.
        toolbar = currentActivity?.findViewById<AppToolbar>(R.id.myToolbarView)
    }

    /**
     * Clears and reinflates the menu, hides all three actions, and then shows them according to
     * filterEnabled. If the view model or its value is null, neither check below matches and all
     * three stay hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_daily_production_reports_export, menu)

        // Select TextView
        val selectItem = menu.findItem(R.id.action_select_daily_production_reports)
        selectItem.isVisible = false

        // Cancel TextView
        val cancelItem = menu.findItem(R.id.action_cancel_export_daily_production_reports)
        cancelItem.isVisible = false

        // Export TextView
        val exportItem =
            menu.findItem(R.id.action_export_daily_production_reports)
        exportItem.isVisible = false

        // The explicit comparison with false keeps a null value from showing Select.
        if (viewModel?.filterEnabled?.getValue() == false) {
            // Select TextView
            selectItem.isVisible = true
            (selectItem.actionView as? TextView)?.apply {
                text = getString(R.string.daily_production_reports_export_action_select)
                setOnClickListener { viewModel?.setFilterEnabled(true) }
            }
        }

        if (viewModel?.filterEnabled?.getValue() == true) {
            // Cancel TextView
            cancelItem.isVisible = true
            (cancelItem.actionView as? TextView)?.apply {
                text = getString(R.string.daily_production_reports_export_action_cancel)
                setOnClickListener { viewModel?.setFilterEnabled(false) }
            }

            // Export TextView
            exportItem.isVisible = true
            // The export action is wired only when the menu layout gives it a TextView action
            // view; otherwise the safe cast skips it.
            val exportTextView = exportItem.actionView as? TextView
            exportTextView?.apply{
                text = getString(R.string.daily_production_reports_export_action_export)
                setOnClickListener { exportSelectedReports() }
            }
        }
    }

    /**
     * Views are cached in nullable fields here and released in onDestroyView, so callbacks that
     * fire after the view is gone find null and do nothing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_daily_production_reports,
            container,
            false
        ).also { v ->
            // Swipe to refresh
            swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)

            // Set recycler view
            recyclerView = v.findViewById(R.id.recycler_daily_production_reports)

            // Set location selector dropdown
            locationSpinner =
                v.findViewById(R.id.spinner_daily_production_reports_location_selector)

            // Set text for the start and end date selected
            dateRangeText = v.findViewById(R.id.text_daily_production_reports_date_range)

            // Location selector layout
            locationSelectorLayout =
                v.findViewById(R.id.layout_daily_production_reports_location_selector)

            // Empty message layout
            emptyMessageLayout =
                v.findViewById(R.id.layout_daily_production_empty_reports_message)

            // Empty message text
            emptyMessageText =
                v.findViewById(R.id.text_daily_production_empty_reports_message)

            // Load more button
            loadMoreButton = v.findViewById(R.id.btnLoadMore)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes the bus subscription together with the view, even though it was registered in
        // onActivityCreated.
        disposables.clear()
        swipeRefreshLayout = null
        recyclerView = null
        loadMoreButton = null
        locationSpinner = null
        dateRangeText = null
        locationSelectorLayout = null
        emptyMessageLayout = null
        emptyMessageText = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Menu Provider
        menuHost = requireActivity() as? MenuHost
        // Passing viewLifecycleOwner and RESUMED means the provider applies only while the view is
        // resumed and is removed when the view lifecycle is destroyed.
        menuHost?.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_daily_production_reports_export, menu)
                }

                // Returns true only for the three export-related ids, so any other item falls
                // through to other handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    var rc = false

                    if (menuItem.itemId == R.id.action_select_daily_production_reports) {
                        viewModel?.setFilterEnabled(true)
                        rc = true
                    } else if (menuItem.itemId == R.id.action_cancel_export_daily_production_reports) {
                        viewModel?.setFilterEnabled(false)
                        rc = true
                    } else if (menuItem.itemId == R.id.action_export_daily_production_reports) {
                        exportSelectedReports()
                        rc = true
                    }

                    return rc
                }

                // Unlike onCreateOptionsMenu, a null filterEnabled goes to the else branch here,
                // which shows Cancel and Export.
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    if (viewModel?.filterEnabled?.getValue() == false) {
                        menu.findItem(R.id.action_select_daily_production_reports)?.setVisible(true)
                        menu.findItem(R.id.action_cancel_export_daily_production_reports)?.setVisible(false)
                        menu.findItem(R.id.action_export_daily_production_reports)?.setVisible(false)
                    } else {
                        menu.findItem(R.id.action_cancel_export_daily_production_reports)?.setVisible(true)
                        menu.findItem(R.id.action_export_daily_production_reports)?.setVisible(true)
                        menu.findItem(R.id.action_select_daily_production_reports)?.setVisible(false)
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Enable / disable Swipe to refresh
        swipeRefreshLayout?.isEnabled = AppSettings.isPullToSync

        // Swipe to refresh
        swipeRefreshLayout?.setOnRefreshListener(this)

        // Set up recycler view
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Report taps pass the view model's storeConfig to the host; the tap is ignored if the
        // view model is null.
        adapter = BriroBexReportsExportAdapter(
            object : BriroBexReportsExportAdapter.ReportClickListener {
                override fun onReportSelected(briroBexReport: BriroBexReport) {
                    viewModel?.let { model ->
                        productionReportsListener.onBriroBexReportClicked(
                            model.storeConfig,
                            briroBexReport
                        )
                    }
                }
            })

        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)

        // Support infinite scrolling.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // visibleItemCount holds the adapter's total count and totalItemCount holds the
                // last visible position. The check below fires when the last row is on screen:
                // with 20 items and position 19 visible, 19 <= 19 calls loadMore.
                val visibleItemCount = layoutManager.itemCount
                val totalItemCount = layoutManager.findLastVisibleItemPosition()

                // Check for scrolling up or down
                if (dy > 0) {
                    // Scrolling down
                    if (adapter.showFooter == false) {
                        // Reached only when scrolling downward and no load is in progress, which
                        // the hidden footer signals.
                        if (visibleItemCount - 1 <= totalItemCount) {
                            // Filter or load more wherever applicable
                            viewModel?.loadMore()
                        }
                    }
                }
            }
        })

        // Support scroll using touch events. This mostly applies
        // when you have a small list and the scrolling does not work.
        recyclerView?.setOnTouchListener(object : View.OnTouchListener {
            // A value of -1 means no press is being tracked; it is reset after every ACTION_UP.
            private var startY = -1f
            override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
                if (motionEvent != null) {
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startY = motionEvent.y
                        }

                        MotionEvent.ACTION_UP -> {
                            val endY = motionEvent.y
                            val deltaY = endY - startY

                            // Detect upward swipes to load more data
                            if (!(recyclerView?.canScrollVertically(1) ?: false) && deltaY < -50) {
                                val visibleItemCount =
                                    layoutManager.itemCount
                                val totalItemCount =
                                    layoutManager.findLastVisibleItemPosition()
                                // Check for scrolling up or down
                                if (adapter.showFooter == false) {
                                    if (visibleItemCount - 1 <= totalItemCount) {
                                        // Filter or load more wherever applicable
                                        viewModel?.loadMore()
                                    }
                                }
                            }
                            startY = -1f
                        }
                    }
                }

                // Returning false leaves the event for the RecyclerView's own scrolling and
                // clicks.
                return false
            }
        })

        // A manual way to page in more reports, for when neither scroll trigger fires.
        loadMoreButton?.setOnClickListener { viewModel?.loadMore() }
    }

    /**
     * The spinner is stopped at once, so no progress is shown here. The host runs the sync through
     * onSyncTriggered(true), and the periodic sync alarm is rescheduled if it is overdue.
     */
    override fun onRefresh() {
        // Stop spinning
        swipeRefreshLayout?.isRefreshing = false

        // Refresh data
        syncListener.onSyncTriggered(true)

        SyncAlarmScheduler.scheduleIfOverdue()
    }

    /**
     * Subscribes on an IO thread and delivers on the main thread. Only DataRefreshEvent is acted
     * on, by logging; nothing is subscribed if no bus instance is returned.
     */
    private fun registerToBus() {
        val bus = MainBus.getMainBus()
        if (bus != null) {
            disposables.add(
                bus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event ->
                        if (event is DataRefreshEvent) {
                            AppLogger.logScreenEvent("Finished refreshing...", BriroBexReportsFragment::class.java.simpleName, "")
                        }
                    })
            )
        }
    }

    private fun exportSelectedReports() {
        // A report counts as selected when its row's expandedState holds true; the rows are then
        // mapped to their reports.
        val reports = adapter.items.filter {
            it.expandedState.value == true
        }.map {
            it.report
        }

        // With nothing selected, an alert is shown instead, and it is skipped if the fragment has
        // no context. Otherwise the list goes to the host.
        if (reports.isEmpty()) {
            val currentContext = getContext()
            if (currentContext != null) {
                val dialog = AlertDialog.Builder(currentContext, R.style.MaterialAlertDialogStyle)
                    .setTitle(getString(R.string.daily_production_report_export_title))
                    .setMessage(getString(R.string.daily_production_report_export_message_none_selected))
                    .setPositiveButton(getString(R.string.ok), null)
                dialog.create().show()
            }
        } else {
            productionReportsListener.onReportsSelectedForExport(reports)
        }
    }

    private fun setupLocationSpinner() {
        // Early exit if viewModel is null
        val currentViewModel = viewModel ?: return

        // Show / hide location selector depending on the availability of store configs in the list
        if (!currentViewModel.hasStoreConfigs()) {
            locationSelectorLayout?.visibility = View.GONE
            return
        }

        // Listen for spinner sizing events
        locationSpinner?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Spinner width, capped at the maximum dropdown width
                dropDownWidth = locationSpinner?.width?.coerceAtMost(maxDropDownWidth) ?: 0

                // Update the dropdown width
                locationSpinner?.dropDownWidth = dropDownWidth ?: defaultDropDownWidth

                // Unregister the listener
                locationSpinner?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // Early exit if activity is null
        val activity = getActivity() ?: return

        // Spinner adapter
        val spinnerAdapter = LocationSelectionAdapter(
            activity,
            currentViewModel.storeConfigList,
            getString(R.string.daily_production_report_export_location_selector_footer),
            true
        )

        // Set spinner adapter
        locationSpinner?.adapter = spinnerAdapter

        // Event - Location selected
        locationSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A real user selection sets the filter. For example, with 3 configs, position 1
                // filters by storeConfigList[1] and marks it selected, while position 3, the
                // footer, clears the filter.
                if (spinnerTouched) {
                    if (position < currentViewModel.storeConfigList.size) {
                        adapter.filter = currentViewModel.storeConfigList[position]
                        spinnerAdapter.setSelectedPosition(position)
                    } else {
                        adapter.filter = null
                    }
                } else {
                    spinnerTouched = true
                }

                // Show / hide message for no daily production reports
                if (adapter.itemCount == 0) {
                    showEmptyReportsMessage()
                } else {
                    hideEmptyReportsMessage()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Event - Tap handler
        locationSpinner?.setOnTouchListener { v, event ->
            spinnerTouched = true
            false
        }

        // Show empty message layout
        emptyMessageLayout?.visibility = View.VISIBLE
        locationSelectorLayout?.visibility = View.VISIBLE
    }

    private fun showEmptyReportsMessage() {
        emptyMessageText?.apply {
            // Fills the message with the selected date range, so the text says which dates have no
            // reports.
            text = String.format(
                getString(R.string.daily_production_reports_empty_report_message),
                viewModel?.fromDate?.value?.formatToMMDDYY(true),
                viewModel?.toDate?.formatToMMDDYY(true)
            )
        }

        emptyMessageLayout?.visibility = View.VISIBLE
    }

    private fun hideEmptyReportsMessage() {
        emptyMessageLayout?.visibility = View.GONE
    }

    companion object {
        /**
         * The key under which the fragment reads its StoreConfig argument in onActivityCreated.
         */
        private const val ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG =
            "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG"

        const val REPORTS_TAG: String = "DPRsFragment"
    }
}
