/*
 * Hosts the timers screen: a header with date, filter, sort and grid/list controls sits above one
 * child container that holds either a `TimersDashboardFragment` (grid) or a
 * `TimersHistoryFragment` (list). `isGridMode` and `selectedDate` record which mode and day are
 * shown, and the click handlers read them to decide which actions apply. `onCreate` must set the
 * date before `onViewCreated` draws the title and opens the grid view by default. Printer status
 * changes feed a one-shot auto-connect flow, and the filter dialog reports back through
 * `onFiltersApplied`, which passes its choices to the list fragment's view model.
 */
package com.bridabex.goops.views.fragments.timers

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.resources.ColorIds
import app.bus.MainBus
import app.events.ConfigurationLoadedEvent
import events.LoadingStartedEvent
import app.print.PrintCallback
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PrinterManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.goops.utilities.formatToMMMMdd
import com.bridabex.goops.viewmodel.TimerOptionsViewModel
import com.bridabex.goops.viewmodel.TimersSharedViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.TimersFilterDialog
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

/**
 * Acts as the `TimersFilterCallback` given to `TimersFilterDialog`, so filter choices come back to
 * this fragment.
 */
class TimersParentFragment : LoadingFragment(), TimersFilterDialog.TimersFilterCallback {
    /**
     * Scoped to the activity, so this fragment shares the printer connection state with other
     * screens of that activity.
     */
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()

    /**
     * Assigned in `onCreateView`, and `observeTimers` must run after that assignment.
     */
    private lateinit var timersLiveViewModel: TimerOptionsViewModel

    /**
     * True while the dashboard is shown. `onGridClick` and `onListClick` read it to skip switching
     * to the view that is already shown.
     */
    private var isGridMode = true
    /**
     * Read once when the fragment is built. On phones the grid/list icons are hidden and shown in
     * turn; on tablets both stay visible and are tinted instead.
     */
    private var isTablet = SubWayApplication.isTablet

    /**
     * Always a local midnight. It starts from `resetSelectedDateToToday` and then only moves by
     * whole days, so the equality tests in `updateDateLabel` can match it.
     */
    private lateinit var selectedDate: Date

    /**
     * Store number used as the key when reading the last prep sync date in `onPreviousDayClick`.
     * When it is null, every step back triggers a sync.
     */
    private var sessionKey: String? = null

    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    private var hasTimers: Boolean = false

    // Fragments
    private var dashboardFragment: TimersDashboardFragment? = null
    /**
     * Most recently created history fragment. It is not cleared when the grid replaces it, and
     * `onFiltersApplied` acts through it.
     */
    private var listFragment: TimersHistoryFragment? = null

    // Header UI
    private var titleView: TextView? = null
    private var filterImageView: ImageView? = null
    private var gridImageView: ImageView? = null
    private var listImageView: ImageView? = null
    private var sortImageView: ImageView? = null
    private var previousDayLayout: RelativeLayout? = null
    private var nextDayLayout: RelativeLayout? = null

    /**
     * Bound to the looper of the thread that built the fragment. The sync callback in
     * `onPreviousDayClick` posts through it to update views back on that thread.
     */
    private var handler = Handler()

    /**
     * One-shot flag. It starts from the auto-connect preference, is cleared after the first
     * connection attempt, and is also cleared by any connected status.
     */
    private var printOnConnect = false

    // Shared ViewModel (for sorting)
    private val timersSharedViewModel: TimersSharedViewModel by activityViewModels()
    private var disposables11: CompositeDisposable = CompositeDisposable()

    /**
     * `loading` comes from `LoadingFragment`. The auto-connect preference is read here, at
     * construction, not on each resume.
     */
    init {
        loading = true
        printOnConnect = AppSettings.getPrinterPreferences().isAutoConnectPrinterEnabled()
    }

    /**
     * Shows the grid/dashboard view of timers.
     * Hides the filter and date navigation controls and shows the sort control.
     * Updates icon colors (tablet), resets selected date to today, and
     * loads `TimersDashboardFragment` into the main container.
     */
    private fun showGridView() {
        // On phones the grid icon hides because grid is now active, and the list icon becomes the
        // way back. Filtering only applies to the list, so its icon hides too.
        if (!isTablet) {
            gridImageView?.setVisibility(View.INVISIBLE)
            listImageView?.setVisibility(View.VISIBLE)
            filterImageView?.setVisibility(View.INVISIBLE)
        }
        isGridMode = true
        // The grid always shows today. Because the date is reset here, a later switch to the list
        // also starts at today.
        resetSelectedDateToToday()
        updateDateLabel()
        previousDayLayout?.setVisibility(View.INVISIBLE)
        nextDayLayout?.setVisibility(View.INVISIBLE)
        sortImageView?.setVisibility(View.VISIBLE)
        updateSortIcon()
        // Tablets keep both icons and mark the active one with the selected colour using SRC_IN
        // tinting.
        if (isTablet) {
            val context = context
            if (context != null) {
                gridImageView?.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            ColorResourceIds.timers_navigation_bar_button_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
                listImageView?.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            ColorResourceIds.timers_navigation_bar_button_not_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
        // An empty container (the first call, from `onViewCreated`) needs `add`; later switches
        // use `replace`.
        val currentFragment = childFragmentManager.findFragmentById(ResourceIds.container)

        // A new dashboard is built on every switch, so no state carries over from an earlier
        // instance.
        val fragment = TimersDashboardFragment()
        dashboardFragment = fragment
        if (currentFragment == null) {
            childFragmentManager.beginTransaction()
                .add(ResourceIds.container, fragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(ResourceIds.container, fragment)
                .commit()
        }
    }

    /**
     * Shows the list view of timers.
     * Displays list-specific controls (date navigation, filter, grid/list toggles)
     * and loads `TimersHistoryFragment` into the main container.
     */
    private fun showListView() {
        if (!isTablet) {
            listImageView?.setVisibility(View.INVISIBLE)
            gridImageView?.setVisibility(View.VISIBLE)
            filterImageView?.setVisibility(View.VISIBLE)
        }
        // Date navigation is only meaningful for history, and `onSortClick` only acts on the
        // dashboard, so sort is hidden here.
        isGridMode = false
        previousDayLayout?.setVisibility(View.VISIBLE)
        nextDayLayout?.setVisibility(View.VISIBLE)
        sortImageView?.setVisibility(View.INVISIBLE)
        if (isTablet) {
            val context = context
            if (context != null) {
                gridImageView?.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            ColorResourceIds.timers_navigation_bar_button_not_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
                listImageView?.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            ColorResourceIds.timers_navigation_bar_button_selected
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
        // Same add-or-replace rule as the grid view, and a new history fragment each time.
        val currentFragment = childFragmentManager.findFragmentById(ResourceIds.container)
        val fragment = TimersHistoryFragment()
        listFragment = fragment
        if (currentFragment == null) {
            childFragmentManager.beginTransaction()
                .add(ResourceIds.container, fragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(ResourceIds.container, fragment)
                .commit()
        }
    }

    /**
     * When `AppSettings.isTimersSorting` is true the time-remaining icon is shown, otherwise the
     * alphabetical one. `onSortClick` flips that setting. Nothing is drawn while the fragment has
     * no context.
     */
    private fun updateSortIcon() {
        val ctx = getContext()
        if (ctx != null) {
            if (AppSettings.isTimersSorting) {
                sortImageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        DrawableResources.timer_sort_time_remaining
                    )
                )
            } else {
                sortImageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        DrawableResources.timer_sort_alphabetically
                    )
                )
            }
        }
    }

    /**
     * Builds today's midnight the same way `resetSelectedDateToToday` does, so `Date` equality can
     * pick a relative label. Example: `selectedDate` one day before today gets the yesterday text
     * with month and day; two days before matches no case and gets the weekday, month and day
     * format.
     */
    private fun updateDateLabel() {
        val cal = Calendar.getInstance()
        cal.clear(Calendar.HOUR_OF_DAY)
        cal.clear(Calendar.HOUR)
        cal.clear(Calendar.AM_PM)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)

        val todayDate = cal.time
        // From today, one step back gives yesterday, and two steps forward from there give
        // tomorrow.
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayDate = cal.time
        cal.add(Calendar.DAY_OF_YEAR, 2)
        val tomorrowDate = cal.time

        titleView?.text = when (selectedDate) {
            todayDate -> selectedDate.formatToMMMMdd(getString(StringResources2.today))
            yesterdayDate -> selectedDate.formatToMMMMdd(getString(StringResources2.yesterday))
            tomorrowDate -> selectedDate.formatToMMMMdd(getString(StringResources2.tomorrow))
            else -> selectedDate.formatToEEEEMMMMdd()
        }

    }

    /**
     * Only acts on devices where `DeviceIdHelper.isNormalDevice()` is true. On those devices the
     * flag is cleared after the first pass, so the connect flow opens at most once per fragment
     * instance. On other devices the flag is left unchanged.
     */
    private fun launchPrinterConnection() {
        if (DeviceIdHelper.isNormalDevice()) {
            if (printOnConnect) {
                val context =
                    SubWayApplication.getAppContext()
                // Opens the print activity with a connect-only request. The callback is empty, so
                // nothing here reacts to the result.
                PrintActivity.launch(
                    context, PrintRequest(
                        PrintAction(),
                        printFlowRequestType = PrintAction2.ConnectToPrinter
                    ),
                    object : PrintCallback {}
                )
            }
            printOnConnect = false
        }
    }


    /**
     * `createView` comes from `LoadingFragment`, which inflates the layout with a white
     * background. The loading state is shown until something else hides it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = createView(
            inflater,
            LayoutIds.fragment_parent_timers,
            ColorIds.white
        )

        // ViewModel factory
        val factory = ViewModelFactories.createTimerAssignedFactory(requireContext())
        // The factory builds a view model scoped to this fragment, not shared with the activity.
        timersLiveViewModel = ViewModelProviders.of(this, factory).get(TimerOptionsViewModel::class.java)
        // This must follow the assignment above, because `timersLiveViewModel` is `lateinit`.
        observeTimers()

        showLoading()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with `subscribePrinterListener` in `onViewCreated`.
        printerSettingsViewModel.unsubscribePrinterListener()
        disposables11.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Forces a sync on every resume but excludes timers (`syncTimers = false`). The callback
        // only logs.
        OfflineDataManager.requestSyncWithOptions(requireContext(), forceSync = true, syncTimers = false) { _: Boolean, _: Any? ->
            AppLogger.logScreenEvent("Sync callback", TimersParentFragment::class.java.simpleName, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before `onViewCreated`, where `updateDateLabel` reads the `lateinit`
        // `selectedDate`.
        resetSelectedDateToToday()

        sessionKey = DemoModeManager.getStoreNumber(context)

        context?.let { Utilities.applyContextSettings(it) }
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        val printerManager = PrinterManager(requireContext())
        printerManager.setCategories(null, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        menuHost = requireActivity() as? MenuHost

        // Tied to `viewLifecycleOwner` at RESUMED, so the toolbar menu appears only while the
        // fragment is resumed and is removed when the view is destroyed.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val id = menuItem.itemId
                // Only the add-timer item is handled, by opening the template picker on the child
                // fragment manager. Returning false for any other item lets other providers handle
                // it.
                return if (id == ResourceIds.action_add_timer) {
                    AppLogger.logScreenEvent(
                        "Toolbar right button clicked - Displaying \"Add Timer\" dialog...",
                        SubOpsMainActivity::class.java.simpleName, ""
                    )
                    // Show template selection dialog
                    val dialog = SelectTimerTemplateDialogFragment()
                    val fm = childFragmentManager
                    dialog.show(fm, SelectTimerTemplateDialogFragment::class.simpleName)
                    true
                } else false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Tablets get the longer "add timer" title; phones get the shorter "add".
                menu.findItem(ResourceIds.action_add_timer).setTitle(
                    if (isTablet) getString(StringResources2.add_timer)
                    else getString(StringResources2.add)
                )
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_timers, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // init views
        titleView = view.findViewById(ResourceIds.tvTitle)
        filterImageView =
            view.findViewById(ResourceIds.filterImageView)
        gridImageView = view.findViewById(ResourceIds.gridImageView)
        previousDayLayout = view.findViewById(ResourceIds.layoutPreviousDay)
        listImageView = view.findViewById(ResourceIds.listImageView)
        nextDayLayout = view.findViewById(ResourceIds.layoutNextDay)
        sortImageView = view.findViewById(ResourceIds.layoutSort)
        // Subscribed before the status is observed below, so connection updates reach the LiveData
        // this screen reads.
        printerSettingsViewModel.subscribePrinterListener()

        // Either not-connected state triggers the auto-connect attempt. Any other state clears
        // `printOnConnect`, so a later disconnect does not open the connect flow.
        printerSettingsViewModel.getConnectionStatus().observe(viewLifecycleOwner) { connectionState ->
            if ((connectionState == PrinterConnectionStatusRepository.ConnectionState.NotConnected) ||
                (connectionState == PrinterConnectionStatusRepository.ConnectionState.NotConnectedNoError)
            ) {
                launchPrinterConnection()
            } else {
                printOnConnect = false
            }
        }

        // default to Grid mode
        updateDateLabel()
        // `showGridView` also resets the date and relabels the title, so grid is the starting
        // mode.
        showGridView()

        // listeners
        filterImageView?.setOnClickListener { v: View -> this.onFilterClick(v) }
        gridImageView?.setOnClickListener { v: View -> this.onGridClick(v) }
        listImageView?.setOnClickListener { v: View -> this.onListClick(v) }
        previousDayLayout?.setOnClickListener { v: View -> this.onPreviousDayClick(v) }
        nextDayLayout?.setOnClickListener { v: View -> this.onNextDayClick(v) }
        sortImageView?.setOnClickListener { v: View -> this.onSortClick(v) }

    }

    /**
     * The hour, 12-hour and AM/PM fields are all cleared, so `Calendar` has no hour value left to
     * resolve and the result is local midnight.
     */
    private fun resetSelectedDateToToday() {
        val today = Calendar.getInstance()
        today.clear(Calendar.HOUR_OF_DAY)
        today.clear(Calendar.HOUR)
        today.clear(Calendar.AM_PM)
        today.clear(Calendar.MINUTE)
        today.clear(Calendar.SECOND)
        today.clear(Calendar.MILLISECOND)
        selectedDate = today.time
    }

    private fun onFilterClick(view: View) {
        AppLogger.logScreenEvent(
            "Click on filter view [filterImageView] - opening filter screen...",
            TimersParentFragment::class.java.simpleName,
            ""
        )
        showFilterDialog()
    }

    private fun onGridClick(view: View) {
        // Skipped when grid is already shown, so the dashboard is not rebuilt by a repeated tap.
        if (!isGridMode) {
            AppLogger.logScreenEvent(
                "Click on Grid view [gridImageView] - Switching to Grid view...",
                TimersParentFragment::class.java.simpleName,
                ""
            )
            showGridView()
        }
    }

    private fun onListClick(view: View) {
        // On tablets a tap while already in list mode is ignored. On phones the list icon is
        // invisible in list mode, so the extra `!isTablet` case only applies while grid is shown.
        if (isGridMode || !isTablet) {
            AppLogger.logScreenEvent(
                "Click on List view [listImageView] - Switching to List view...",
                TimersParentFragment::class.java.simpleName,
                ""
            )
            showListView()
        }
    }

    private fun onPreviousDayClick(view: View) {
        val current = childFragmentManager.findFragmentById(ResourceIds.container)
        // Date navigation only applies while history is in the container. During a grid visit the
        // click does nothing.
        if (current !is TimersHistoryFragment) return

        AppLogger.logScreenEvent(
            "Click on previous day [layoutPreviousDay]",
            TimersParentFragment::class.java.simpleName,
            ""
        )
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -1)
        selectedDate = cal.time
        val context = context ?: return
        val requestedDate = selectedDate
        // A stored value of 0 counts as no record, the same as a missing store number.
        val sessionExpires = sessionKey?.let { AppSharedPreferences.getInstance(context).getPrepLastSyncDate(it) }?.takeIf { it != 0L }?.let { Date(it) }
        val sessionExpiresNextDay = sessionExpires?.let {
            val sessionCal = Calendar.getInstance().apply { time = it }
            // Adding 1 to DAY_OF_WEEK moves the date one day forward.
            sessionCal.add(Calendar.DAY_OF_WEEK, 1)
            sessionCal.time
        }
        // Example: if the last sync was Monday 10:00, the threshold is Tuesday 10:00. Stepping
        // back to Monday 00:00 falls before it, so a sync runs; a requested Wednesday would not.
        val isPastDate = sessionExpiresNextDay?.let { requestedDate < it } ?: false
        // Dates not covered by the stored data are synced before being shown
        if (sessionExpires == null || isPastDate) {
            // After the sync, the history is filtered by `selectedDate` as it stands when the
            // callback runs. That can differ from `requestedDate` if the user moved again
            // meanwhile.
            OfflineDataManager.requestSyncWithOptions(context, requestedDate, true) { _: Boolean, _: Any? ->
                handler.post {
                    if (isAdded && view != null) {
                        current.filterByDate(selectedDate)
                        updateDateLabel()
                    }
                    // Posted whether or not the fragment is still added, matching the
                    // `LoadingStartedEvent` posted when the sync starts.
                    MainBus.getMainBus()?.post(ConfigurationLoadedEvent())
                }
            }
            MainBus.getMainBus()?.post(LoadingStartedEvent())
        } else {
            // Dates already covered by the stored data are filtered straight away, with no sync.
            current.filterByDate(selectedDate)
            updateDateLabel()
        }
    }

    private fun onNextDayClick(view: View) {
        val current = childFragmentManager.findFragmentById(ResourceIds.container)
        if (current !is TimersHistoryFragment) return

        AppLogger.logScreenEvent(
            "Click on next day [layoutNextDay]",
            TimersParentFragment::class.java.simpleName,
            ""
        )
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, 1)
        selectedDate = cal.time
        // Moving forward never checks the sync date; it filters the history directly.
        current.filterByDate(selectedDate)
        updateDateLabel()
    }

    private fun onSortClick(view: View) {
        val current = childFragmentManager.findFragmentById(ResourceIds.container)
        // Sort only affects the dashboard. It flips the stored preference, redraws the icon, and
        // tells the shared view model so the dashboard can re-sort.
        if (current is TimersDashboardFragment) {
            AppSettings.setSharedOptionO4(!AppSettings.isTimersSorting)
            updateSortIcon()
            timersSharedViewModel.sendSortingSwitched()
        }
    }

    private fun showFilterDialog() {
        // `show` with a transaction commits it. If the fragment has no activity, no dialog is
        // shown.
        val fm = activity?.supportFragmentManager?.beginTransaction()
        val dialog = TimersFilterDialog.create(this)
        if (fm != null) {
            dialog.show(fm, TimersFilterDialog::class.java.simpleName)
        }
    }

    private fun observeTimers() {
        // Null or empty lists both set `hasTimers` to false.
        timersLiveViewModel.secondaryLiveData.observe(viewLifecycleOwner) { timers ->
            hasTimers = (!timers.isNullOrEmpty())
        }
    }

    /**
     * Sort and status filter are applied independently, and both need the current list fragment
     * and its view model. Example: a null `sortCriteria` with {"active"} only changes the
     * statuses. An empty set leaves the earlier statuses unchanged.
     */
    override fun onFiltersApplied(order: String, filterCriteria: Set<String>, sortCriteria: String?) {
        // Apply sort from dialog to list, if available
        if (sortCriteria != null && listFragment != null) {
            val vm = listFragment!!.timerListViewModel
            if (vm != null) {
                vm.sortBy(sortCriteria, order)
            }
        }
        if (filterCriteria != null && filterCriteria.isNotEmpty() && listFragment != null) {
            val vm = listFragment!!.timerListViewModel
            if (vm != null) {
                vm.setEnabledStatuses(filterCriteria)
            }
        }
    }

}
