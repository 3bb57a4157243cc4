/*
 * Shows the timers dashboard: a Compose grid fed by TimerListViewModel's timer list LiveData, with
 * pull-to-refresh sync, and turns user actions on timers into TimerEvents. Grid callbacks go
 * through routeTimerEvent and then handleTimerEvent, which can put up session dialogs from the
 * host activity before handing the event to the view model. The view model answers on separate
 * streams for cancel, cancel-and-restart, unpin and edit, and the fragment turns these into
 * confirmation dialogs, edit dialogs or label printing. The host activity must implement
 * UserSessionListener, and observeViewModel runs from onCreateView so every observer is bound to
 * the view lifecycle.
 */
package com.bridabex.goops.views.fragments.timers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bridabex.goops.R
import com.bridabex.goops.entity.TimerInfo
import app.callbacks.SessionDialogListener as UserSessionListener
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.viewmodel.TimerListViewModel
import com.bridabex.goops.viewmodel.TimerListViewModel.TimerEvent
import com.bridabex.goops.viewmodel.TimersSharedViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.print.PrintCallback
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.manager.SessionManager
import app.timers.TimerDashboardGrid

/**
 *
 * This class manages and displays list of timers.
 *
 */

class TimersDashboardFragment : Fragment() {

    /**
     * Created in onCreate, after onAttach has given the fragment a context.
     */
    private var networkHelper: SessionManager? = null
    /**
     * Set from the host activity in onAttach and cleared in onDestroy; while it is null,
     * routeTimerEvent does nothing with any event.
     */
    private var sessionListener: UserSessionListener? = null

    /**
     * Disposed in onDestroy if it holds a subscription.
     */
    private var disposable: Disposable? = null
    private var recyclerView: RecyclerView? = null
    private var measurementView: View? = null
    /**
     * Made visible when the timer list is empty and hidden otherwise, by both the LiveData
     * observer and the Compose content.
     */
    private var emptyView: TextView? = null
    /**
     * Assigned in onCreateView before observeViewModel runs; every event handler and callback here
     * reads it, so none of them may run before onCreateView.
     */
    private lateinit var timerDashboardViewModel: TimerListViewModel

    // Single activity scoped shared VM
    private val sharedViewModel: TimersSharedViewModel by activityViewModels()

    private var isTablet = SubWayApplication.isTablet

    /**
     * Last step before the view model: Cancel and CancelAndRestart may need the activity's session
     * dialog, while every other event type is passed straight to handleEvent.
     */
    private fun handleTimerEvent(event: TimerEvent) {
        // Only clear or restart-and-clear need session check; other events are unrestricted
        val isRestricted = event is TimerEvent.Cancel ||
                event is TimerEvent.CancelAndRestart


        // If restricted and an active session exists, show the session dialog
        val shouldPromptSession = isRestricted &&
                UserRolesManager.isModuleAvailable(
                    requireContext(),
                    "12"
                ) &&
                SessionManager(requireContext()).isSessionActive()

        // The dialog is offered only when all three checks hold; for example, a Cancel while
        // module "12" is unavailable goes directly to the else branch.
        if (shouldPromptSession) {
            // Use activity-hosted dialog
            val activity = requireActivity()
            // When the host is not a SubOpsMainActivity, a restricted event is not passed to the
            // view model here.
            if (activity is SubOpsMainActivity) {
                // The view model receives the event only if showSessionDialog invokes this
                // callback; each branch forwards the same event unchanged.
                activity.showSessionDialog {
                    when (event) {
                        is TimerEvent.Cancel -> {
                            timerDashboardViewModel.handleEvent(event)
                        }
                        is TimerEvent.CancelAndRestart -> {
                            timerDashboardViewModel.handleEvent(event)
                        }

                        else -> {
                            // Other events are not restricted, handle them directly
                            timerDashboardViewModel.handleEvent(event)
                        }
                    }
                }
            }
        } else {
            timerDashboardViewModel.handleEvent(event)
        }
    }

    /**
     * Entry point for grid actions and approved confirmations. When the listener can open a
     * session for module "12" and one is pending, the event waits for that dialog's callback;
     * otherwise it goes straight on. Either way handleTimerEvent can prompt a second time for
     * Cancel and CancelAndRestart.
     */
    private fun routeTimerEvent(event: TimerEvent) {
        sessionListener?.let { listener ->
            val module = "12"
            if (listener.canOpenSession(module) && listener.hasPendingSession()) {
                listener.showSessionDialog { 
                    handleTimerEvent(event) 
                }
            } else {
                handleTimerEvent(event)
            }
        }
    }

    // Single source of truth for refreshing using Compose state
    private val refreshingState = mutableStateOf(false)

    private val maxRetries = 5

    private val refreshIntervalMinutes = 15

    private val pageSize = 10

    /**
     * Backed by Compose state, so writes from either sync callback recompose TimerDashboardGrid
     * with the new refreshing flag.
     */
    private var isRefreshing: Boolean
        get() = refreshingState.value
        set(value) { refreshingState.value = value }

    /**
     * Attachment fails with a ClassCastException naming the activity if the host does not
     * implement UserSessionListener, so routeTimerEvent has a listener from here until onDestroy.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            sessionListener = activity as UserSessionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkHelper = SessionManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_timers_dashboard, container, false)
        // Pull-to-refresh is only active when AppSettings.isPullToSync is set.
        val swipeRefreshLayout =
            rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Set the SwipeRefreshLayout enabled state based on app settings
        swipeRefreshLayout?.isEnabled = AppSettings.isPullToSync

        // Sets the Compose flag, syncs timers only (orders are skipped) and clears both the
        // spinner and the flag once the callback fires, whatever its two arguments report.
        swipeRefreshLayout?.setOnRefreshListener {
            AppLogger.logScreenEvent("Refreshing timers...", "Timer Dashboard", "")
            isRefreshing = true
            OfflineDataManager.syncData(
                requireContext(),
                shouldFetchTimers = true,
                shouldFetchOrders = false,
                callback = { _, _ ->
                    AppLogger.logScreenEvent(
                        "Sync callback",
                        TimersDashboardFragment::class.java.simpleName,
                        ""
                    )
                    rootView.post {
                        // Posted to rootView so both resets run on the main thread, whichever
                        // thread the sync callback uses.
                        swipeRefreshLayout.isRefreshing = false
                        isRefreshing = false
                    }
                }
            )
        }

        // Initialize ViewModel and observe its data
        val factory = ViewModelFactories.createTimerFactory(requireContext())

        // Scoped to this fragment, unlike sharedViewModel, which is shared at activity scope;
        // later requests while the fragment lives return the same instance.
        timerDashboardViewModel =
            ViewModelProviders.of(this, factory).get(TimerListViewModel::class.java)
        // Observers attach to viewLifecycleOwner here, before onViewCreated assigns emptyView;
        // LiveData delivers only once that lifecycle is started, which comes after onViewCreated,
        // so the views are set by the first delivery.
        observeViewModel()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener here makes any later routeTimerEvent call a no-op.
        sessionListener = null
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        measurementView = view.findViewById(R.id.measurementView)
        emptyView = view.findViewById(R.id.emptyView) // Link emptyView with XML
        // Subject for taps on a timer's progress; the subscription below is made once per
        // onViewCreated.
        val updateRemainingTimeSubject: Observable<TimerInfo> = PublishSubject.create()

        // A running timer (timer non-null) only toggles its remaining-time display; a template
        // with no running timer is started through routeTimerEvent, so session checks apply to
        // starts but not to flips.
        updateRemainingTimeSubject.subscribe { timerInfo: TimerInfo ->
            AppLogger.logScreenEvent(
                "Click on progress [timerProgress] at ${timerInfo.name}",
                "Timers Dashboard",
                "Timer ID is ${timerInfo.getId()}"
            )

            if (timerInfo.timer != null) {
                timerDashboardViewModel.handleEvent(TimerEvent.FlipRemaining(timerInfo))
            } else {
                AppLogger.logScreenEvent(
                    "Starting timer ${timerInfo.name}",
                    "Timers Dashboard",
                    "Timer ID is ${timerInfo.getId()}"
                )
                routeTimerEvent(TimerEvent.RestartPinned(timerInfo))
            }
        }

        // added to listen to sorting switched toggle events in fragment
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the fragment is below STARTED and
            // cancels it with the fragment's lifecycleScope; SortingSwitched triggers a re-sort
            // and every other event is ignored.
            sharedViewModel.events.collect { event ->
                when (event) {
                    is TimersSharedViewModel.SortingSwitched -> {
                        timerDashboardViewModel.refreshSortedTimers()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs nextAction at once when the event is already approved; otherwise only the dialog's Yes
     * button runs it, and No dismisses without any action. Callers pass a copy with approved =
     * true, so if that event comes back on the cancel stream it skips the dialog.
     */
    private fun confirmClearTimer(timersApproved: Boolean, nextAction: () -> Unit) {
        // Display confirmation dialog on clear action
        if (timersApproved) {
            nextAction.invoke()
        } else {
            AlertDialog.Builder(requireContext(), R.style.MaterialAlertDialogStyle)
                .setTitle(getString(R.string.timer_action_clear_title))
                .setMessage(getString(R.string.timer_action_clear_prompt))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    AppLogger.logScreenEvent(
                        "Clearing timer...",
                        "Timer Dashboard",
                        ""
                    )
                    nextAction.invoke()
                }
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show()
        }
    }

    /**
     * Same pattern as confirmClearTimer with the restart title and prompt: approved events proceed
     * immediately, unapproved ones wait for Yes.
     */
    private fun confirmRestartTimer(timersApproved: Boolean, nextAction: () -> Unit) {
        // Display confirmation dialog on restart action
        if (timersApproved) {
            nextAction.invoke()
        } else {
            AlertDialog.Builder(requireContext(), R.style.MaterialAlertDialogStyle)
                .setTitle(getString(R.string.timer_action_restart_title))
                .setMessage(getString(R.string.timer_action_restart_prompt))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    AppLogger.logScreenEvent(
                        "Restarting timer...",
                        "Timer Dashboard",
                        ""
                    )
                    nextAction.invoke()
                }
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show()
        }
    }

    private fun printBox(box: PrintableBox) {
        // Uses the application context rather than requireContext, so the launch does not need the
        // fragment to be attached.
        val context = SubWayApplication.getAppContext()

        // The request is tagged with origin Timers and action Print; the PrintCallback object
        // overrides nothing.
        PrintActivity.launch(
            context,
            PrintRequest(PrintAction(), box, PrintRequest.RequestOrigin.Timers, PrintAction2.Print),
            object : PrintCallback {}
        )
    }

    /**
     * Called from the grid's onDelete callback and from the edit dialog's print callback as well
     * as inside this class. The box is built with false as the second argument and marked as a
     * reprint before launch.
     */
    fun printTimerLabel(timerInfo: TimerInfo) {
        AppLogger.logScreenEvent(
            "Click on print label [printLabelImageView] at ${timerInfo.name}",
            "Timers Dashboard",
            ""
        )

        val box = SubWayApplication.printManager.getPrintableBox(timerInfo, false)
        box.isReprint = true
        printBox(box)
    }

    private fun setupTimerDashboard() {
        // Null when the fragment has no view, in which case the grid is not set up.
        val composeView = view?.findViewById<ComposeView>(R.id.composeView)
        val isPrinterSupported = Utilities.isPrinterSupported(requireContext())

        // Portrait always gives 2 columns, even on large screens; landscape reads the setting on
        // large screens and uses 4 otherwise.
        val orientation = requireContext().resources.configuration.orientation
        // Span count determined by orientation and screen size
        val spanCount = when {
            // Two columns in portrait mode
            orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT -> 2
            Utilities.isLargeScreen(activity) -> {
                // Large screens use the configured column count
                val spanCountString = AppSettings.getTimersPerRowSetting().value
                // Example: landscape on a large screen with the setting "3" gives 3 columns; a
                // value that is not a whole number makes toInt throw NumberFormatException.
                spanCountString.toInt()
            }
            else -> {
                // Other screens use four columns in landscape
                4
            }
        }
        composeView?.let {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Called on every non-null list emission, so the content is replaced each time and
            // orientation, column count and printer support are read again.
            it.setContent {
                // The empty list is used until the LiveData supplies a value, so emptyView can
                // show briefly before the first list arrives.
                val timerList = timerDashboardViewModel.getTimerListLiveData().observeAsState(emptyList())
                // Control the visibility of emptyView based on data
                if (timerList.value.isEmpty()) {
                    // Set during composition, so emptyView follows each recomposition caused by a
                    // new list.
                    emptyView?.visibility = View.VISIBLE
                } else {
                    emptyView?.visibility = View.GONE
                }
                // timersClickable is read from UserRolesManager on each composition; the onRefresh
                // sync, like swipe refresh, fetches timers but not orders.
                TimerDashboardGrid(
                    timers = timerList.value,
                    columns = spanCount,
                    refreshing = isRefreshing,
                    timersClickable = UserRolesManager.isAccessAllowed(false),
                    onRefresh = {
                        // Trigger a data sync
                        isRefreshing = true
                        OfflineDataManager.syncData(
                            requireContext(),
                            shouldFetchTimers = true,
                            shouldFetchOrders = false,
                            callback = { _, _ ->
                                isRefreshing = false
                            }
                        )
                    },
                    onTimerTap = { timer ->
                        routeTimerEvent(TimerEvent.EditTimer(timer))
                    },
                    onPinToggle = { timer ->
                        routeTimerEvent(TimerEvent.FlipPinRequest(timer))
                    },
                    onReset = { timer ->
                        if (timer.timer != null) {
                            // A running timer is cancelled and restarted by its id; a template
                            // with no running timer is started as a pinned restart instead.
                            routeTimerEvent(TimerEvent.CancelAndRestart(timer.getId()))
                        } else {
                            routeTimerEvent(TimerEvent.RestartPinned(timer))
                        }
                    },
                    onDelete = { timer ->
                        printTimerLabel(timer)
                    },
                    onPrint = { timer ->
                        if (timer.timer != null) {
                            // The Cancel event is sent only for a running timer; with no timer the
                            // tap does nothing.
                            routeTimerEvent(TimerEvent.Cancel(timer.timer.id))
                        }
                    },
                    animatePlacement = isPrinterSupported
                )

            }
        }
    }

    private fun observeViewModel() {
        // Registers five observers, all tied to viewLifecycleOwner, so they stop with the view and
        // are attached again when onCreateView runs.
        timerDashboardViewModel.let { viewModel ->
            viewModel.getTimerListLiveData().observe(viewLifecycleOwner) { timerInfoList ->
                if (timerInfoList != null) {
                    // Show or hide the emptyView based on the data availability
                    if (timerInfoList.isEmpty()) {
                        emptyView?.visibility = View.VISIBLE
                    } else {
                        emptyView?.visibility = View.GONE
                    }
                    // Rebuilds the Compose content for each non-null list; a null emission leaves
                    // the grid and emptyView unchanged.
                    setupTimerDashboard()
                }

            }

            // take() gives the payload or null, and the handler runs only on non-null; an approved
            // copy is routed again so session checks still apply after confirmation.
            viewModel.getCancelEvents().observe(viewLifecycleOwner) { event ->
                event?.take()?.let { timerEvent ->
                    if (timerEvent is TimerEvent.Cancel) {
                        confirmClearTimer(timerEvent.approved, nextAction = {
                            routeTimerEvent(timerEvent.copy(approved = true))
                        })
                    }
                }
            }

            // Mirrors the cancel observer: unapproved CancelAndRestart events get the restart
            // dialog, and approval re-routes a copy with approved = true.
            viewModel.getCancelRestartEvents().observe(viewLifecycleOwner) { event ->
                event?.take()?.let { timerEvent ->
                    if (timerEvent is TimerEvent.CancelAndRestart) {
                        confirmRestartTimer(timerEvent.approved, nextAction = {
                            routeTimerEvent(timerEvent.copy(approved = true))
                        })
                    }
                }
            }

            // Payloads other than SetPin are ignored.
            viewModel.getSetPinEvents().observe(viewLifecycleOwner) { event ->
                event?.take()?.let { timerEvent ->
                    if (timerEvent is TimerEvent.SetPin) {
                        // Only unpinning asks for confirmation. A SetPin event with value = true
                        // produces no dialog here.
                        if (!timerEvent.value) {
                            // Yes sends SetPin(timerInfo, false) straight to the view model,
                            // without routeTimerEvent or handleTimerEvent and so without session
                            // checks.
                            AlertDialog.Builder(
                                requireContext(),
                                R.style.MaterialAlertDialogStyle
                            )
                                .setTitle(getString(R.string.timer_unpin_prompt_title))
                                .setMessage(
                                    getString(
                                        if (timerEvent.timerInfo.timer != null) {
                                            // The message depends on whether the pinned template
                                            // has a running timer, and both variants are formatted
                                            // with the template name.
                                            R.string.timer_unpin_prompt_message
                                        } else {
                                            R.string.timer_unpin_prompt_message_with_no_timer
                                        },
                                        timerEvent.timerInfo.timerTemplate.templateName
                                    )
                                )
                                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                                    timerDashboardViewModel.handleEvent(
                                        TimerEvent.SetPin(
                                            timerEvent.timerInfo,
                                            false
                                        )
                                    )
                                }
                                .setNegativeButton(getString(R.string.no), null)
                                .create()
                                .show()
                        }
                    }
                }
            }

            // Edit requests open one of two dialogs: a running timer gets TimerDialogFragment, a
            // template with no timer gets TimerTemplateDialog.
            viewModel.getEditEvents().observe(viewLifecycleOwner) { event ->
                event?.take()?.let { timerInfo ->
                    if (timerInfo.timer != null) {
                        val editDialog =
                            TimerDialogFragment.newInstanceForTimer(timerInfo.timer, timerInfo) {
                                // The edit dialog's print callback prints this timer's label
                                // through printTimerLabel.
                                printTimerLabel(timerInfo)
                            }

                        // With no fragmentManager the dialog is created but never shown.
                        fragmentManager?.let { manager ->
                            editDialog.show(
                                manager,
                                TimerDialogFragment::class.java.simpleName
                            )
                        }
                    } else {
                        // The dialog is configured entirely through arguments: the template id,
                        // the brand template id and isPinned set to true.
                        val frag = TimerTemplateDialog()
                        val data = Bundle()
                        data.putString(
                            "templateId",
                            timerInfo.timerTemplate.id
                        )
                        data.putBoolean("isPinned", true)
                        data.putString(
                            "brandTemplateId",
                            timerInfo.timerTemplate.brandTemplateId
                        )
                        frag.arguments = data
                        fragmentManager?.let { manager ->
                            frag.show(
                                manager,
                                TimerTemplateDialog::class.java.simpleName
                            )
                        }
                    }
                }
            }
        }
    }
}
