/*
 * Shows a list of timers with sortable column headers and a status filter popup, all backed by
 * TimerHistoryViewModel. onCreateView gets the view model and registers observers on its cells and
 * sortState; onViewCreated then finds the header views, builds the RecyclerView adapter and wires
 * the header clicks. Header taps call sortBy with a fixed column key, and the filter header opens
 * a popup whose selection goes back through setEnabledStatuses. The observers repaint the list,
 * the empty message and the header icons and colours whenever that LiveData changes. Tapping a
 * timer row may first pass through the main activity's session dialog, then launches PrintActivity
 * to reprint the timer's label.
 */
package com.bridabex.goops.views.fragments.timers

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.AppError
import com.bridabex.goops.manager.SessionManager
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.TimerHistoryAdapter
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.viewmodel.TimerHistoryViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import java.util.Date

/**
 * The fragment registers itself as the adapter's row-click listener, so row taps arrive in
 * onTimerClick.
 */
class TimersHistoryFragment : Fragment(), TimerHistoryAdapter.OnTimerClickListener {

    /**
     * Assigned only in setupRecyclerView during onViewCreated. The cells observer reads it, which
     * works because LiveData delivers nothing before the view lifecycle is STARTED.
     */
    private lateinit var adapter: TimerHistoryAdapter
    /**
     * Assigned in onCreateView and read by every click handler, by the observers and by
     * filterByDate.
     */
    lateinit var timerListViewModel: TimerHistoryViewModel
    /**
     * The header views below are all nullable and filled by findViewById in onViewCreated. Each
     * use goes through a null-safe call, so an id missing from the inflated layout just skips that
     * view.
     */
    private var startTimeTextView: TextView? = null
    private var endTimeTextView: TextView? = null
    private var remainingTimeTextView: TextView? = null
    private var timerTypeTextView: TextView? = null
    private var timerNameTextView: TextView? = null
    private var employeeTextView: TextView? = null
    private var statusTextView: TextView? = null
    private var noTimersTextView: TextView? = null
    private var sortingStartImageView: ImageView? = null
    private var sortingEndImageView: ImageView? = null
    private var sortingRemainingImageView: ImageView? = null
    private var sortingTimerTypeImageView: ImageView? = null
    private var sortingTimerNameImageView: ImageView? = null
    private var sortingEmployeeImageView: ImageView? = null

    private var filterStatusImageView: ImageView? = null
    private var startTimeLayout: LinearLayout? = null
    private var endTimeLayout: LinearLayout? = null
    private var remainingTimeLayout: LinearLayout? = null
    private var timerTypeLayout: LinearLayout? = null
    private var timerNameLayout: LinearLayout? = null
    private var employeeLayout: LinearLayout? = null
    private var filterStatusLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Read once when the fragment is constructed. It decides whether onViewCreated inflates the
     * extra header layout into the include container.
     */
    private var isTablet = SubWayApplication.isTablet

    /**
     * Replaced by a new PopupWindow on every showFilterPopup call and dismissed in onDestroyView.
     * Outside code can read it but not assign it.
     */
    var filterPopup = PopupWindow()
        private set



    /**
     * Must run after recyclerView has been found, or the layout manager and adapter are set on
     * null and silently dropped. A new adapter is built on every call, so the list starts empty
     * until the next cells emission.
     */
    private fun setupRecyclerView() {
        val context = requireContext()
        adapter = TimerHistoryAdapter(context, this)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
    }
    /**
     * Any popup still showing is dismissed before the field is replaced, so at most one filter
     * popup is on screen and the old one is not lost while still visible.
     */
    private fun showFilterPopup(anchorView: View) {
        if (filterPopup.isShowing) filterPopup.dismiss()
        filterPopup = PopupWindow()

        val popupView = layoutInflater.inflate(LayoutIds.dialog_options, null)
        val recyclerView = popupView.findViewById<RecyclerView>(ResourceIds.filterRecyclerView)

        // The statuses currently enabled in the view model, or an empty set when the LiveData
        // holds no value yet. They are handed to FilterOptionsAdapter together with the three
        // labels.
        val options = timerListViewModel.enabledStatuses.value ?: emptySet()
        // Labels come from string resources; the English literals are used only when the fragment
        // has no context at that moment.
        val allOptions = listOf(
            context?.getString(StringResources2.active) ?: "Active",
            context?.getString(StringResources2.cancelled) ?: "Cancelled",
            context?.getString(StringResources2.completed) ?: "Completed"
        )
        val adapter = FilterOptionsAdapter(allOptions, options, object : SelectionListener {
            // On each selection, the selected set is logged, the filter icon and status text are
            // restyled, the set goes to the view model and the popup closes. An empty set shows
            // the outline icon and the not-selected text colour, and that empty set is still
            // passed on.
            override fun onItemsSelected(selectedOptions: Set<String>) {
                if (selectedOptions.isNotEmpty()) {
                    AppLogger.logMessage("Enabled timers history filters: ")
                    for (option in selectedOptions){
                        AppLogger.logMessage(option)
                    }
                }

                // The filter icon's tint is the selected colour in every case; only the drawable
                // and the status text colour tell whether a filter is active.
                filterStatusImageView?.let { imageView ->
                    ImageViewCompat.setImageTintList(
                        imageView,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_icon_selected
                            )
                        )
                    )
                }

                filterStatusImageView?.setImageResource(
                    if (selectedOptions.isNotEmpty()) DrawableResources.ic_filter_filled else DrawableResources.ic_filter
                )
                statusTextView?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (selectedOptions.isNotEmpty()) ColorResourceIds.timers_list_filter_text_selected else ColorResourceIds.timers_list_filter_text_not_selected
                    )
                )
                // Copies the selection into a fresh HashSet, so later changes the adapter makes to
                // its own set cannot alter what the view model stored.
                timerListViewModel.setEnabledStatuses(HashSet(selectedOptions))
                filterPopup.dismiss()
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // A transparent 1x1 bitmap gives the popup a non-null background. That is what lets
        // PopupWindow dismiss on outside touches on older Android versions, without drawing
        // anything visible.
        filterPopup.setBackgroundDrawable(BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        filterPopup.contentView = popupView
        filterPopup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        filterPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        filterPopup.isOutsideTouchable = true
        filterPopup.isTouchable = true
        // Opens the popup just below the tapped header layout, which is the anchor passed from
        // onFilterStatusClick.
        filterPopup.showAsDropDown(anchorView)
    }


    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again the next time onCreateView runs.
     */
    private fun observeViewModel() {
        // For a null or empty list the adapter is not updated; it keeps its previous rows hidden
        // behind the no-timers message until a non-empty list arrives.
        timerListViewModel.cells.observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) {
                noTimersTextView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            } else {
                adapter.submitItems(items)
                noTimersTextView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
        }

        // Each emission first resets all six sortable headers to a neutral look, then highlights
        // at most one column from the sort state.
        timerListViewModel.sortState.observe(viewLifecycleOwner) { sortState ->
            context?.apply {
                // Reset text colors
                listOf(
                    startTimeTextView,
                    endTimeTextView,
                    timerTypeTextView,
                    timerNameTextView,
                    employeeTextView,
                    remainingTimeTextView
                ).forEach {
                    // Text colours are reset only while a context is available; the icon resets
                    // below run regardless.
                    it?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            ColorResourceIds.timers_list_filter_text_not_selected
                        )
                    )
                }
            }

            // Reset icons
            sortingStartImageView?.setImageResource(
                DrawableResources.sorting_down
            )
            // In the reset state the start and end columns show sorting_down and the other four
            // show sorting_up.
            sortingEndImageView?.setImageResource(
                DrawableResources.sorting_down
            )
            sortingRemainingImageView?.setImageResource(
                DrawableResources.sorting_up
            )
            sortingTimerTypeImageView?.setImageResource(
                DrawableResources.sorting_up
            )
            sortingTimerNameImageView?.setImageResource(
                DrawableResources.sorting_up
            )
            sortingEmployeeImageView?.setImageResource(
                DrawableResources.sorting_up
            )
            // Every sort icon, and the filter icon further on, is tinted with the selected icon
            // colour in the reset state. The active column therefore differs from the others only
            // by its drawable and its text colour.
            sortingStartImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortingEndImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortingRemainingImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortingTimerTypeImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortingTimerNameImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortingEmployeeImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            filterStatusImageView?.let { imageView ->
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResourceIds.timers_list_filter_icon_selected
                        )
                    )
                )
            }

            sortState?.let {
                // The sort state is destructured into a column key and a descending flag.
                val (column, isDescending) = it
                val icon = when {
                    // A descending sort (true) shows sorting_down. For example, ("endTime", true) gives
                    // the end column the sorting_down icon and the selected text color, while the
                    // other columns keep their reset look.
                    isDescending -> DrawableResources.sorting_down
                    else -> DrawableResources.sorting_up
                }
                // These keys must match the strings passed to sortBy in the click handlers
                // below. An unknown column, or a null sortState, leaves every header in the reset
                // state.
                when (column) {
                    "startTime" -> {
                        // The start and end branches tint with the icon-selected colour, the same
                        // as the reset, so for these columns the tint does not change.
                        sortingStartImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_icon_selected
                                    )
                                )
                            )
                        }
                        sortingStartImageView?.setImageResource(icon)
                        startTimeTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                    "endTime" -> {
                        sortingEndImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_icon_selected
                                    )
                                )
                            )
                        }
                        sortingEndImageView?.setImageResource(icon)
                        endTimeTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                    "templateName" -> {
                        // From here on the branches tint the active icon with the text-selected
                        // colour resource instead of the icon-selected one.
                        sortingTimerTypeImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_text_selected
                                    )
                                )
                            )
                        }
                        sortingTimerTypeImageView?.setImageResource(icon)
                        timerTypeTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                    "timerName" -> {
                        // Same pattern for the timer name column: the key is "timerName", matching
                        // onTimerNameClick.
                        sortingTimerNameImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_text_selected
                                    )
                                )
                            )
                        }
                        sortingTimerNameImageView?.setImageResource(icon)
                        timerNameTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                    "remainingTime" -> {
                        // The "remainingTime" key is matched here, although its header sits third
                        // in the layout and fourth in this when block.
                        sortingRemainingImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_text_selected
                                    )
                                )
                            )
                        }
                        sortingRemainingImageView?.setImageResource(icon)
                        remainingTimeTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                    "employee" -> {
                        // The "employee" key is matched from the employee header.
                        sortingEmployeeImageView?.let { imageView ->
                            ImageViewCompat.setImageTintList(
                                imageView,
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        ColorResourceIds.timers_list_filter_text_selected
                                    )
                                )
                            )
                        }
                        sortingEmployeeImageView?.setImageResource(icon)
                        employeeTextView?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorResourceIds.timers_list_filter_text_selected
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each header handler only sends a fixed column key to sortBy. What a repeated key does, such
     * as flipping the direction, is decided in the view model and comes back through the sortState
     * observer. The clicked view is not used.
     */
    private fun onStartTimeClick(view: View) {
        timerListViewModel.sortBy("startTime")
    }

    private fun onEndTimeClick(view: View) {
        timerListViewModel.sortBy("endTime")
    }

    private fun onRemainingTimeClick(view: View) {
        timerListViewModel.sortBy("remainingTime")
    }

    private fun onTemplateNameClick(view: View) {
        timerListViewModel.sortBy("templateName")
    }

    private fun onTimerNameClick(view: View) {
        timerListViewModel.sortBy("timerName")
    }

    private fun onEmployeeClick(view: View) {
        timerListViewModel.sortBy("employee")
    }

    /**
     * The tapped filter header layout becomes the popup's anchor.
     */
    private fun onFilterStatusClick(view: View) {
        showFilterPopup(view)
    }

    /**
     * Inflates without attaching to container, since the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_timers_history, container, false)

        val context = requireContext()
        // Scoped to this fragment through ViewModelProvider(this, ...), so the same
        // TimerHistoryViewModel instance survives view recreation while the fragment lives.
        timerListViewModel = ViewModelProvider(this, ViewModelFactories.createFileFactory(context)).get(TimerHistoryViewModel::class.java)

        // Registered before onViewCreated assigns the views and the adapter. This is safe only
        // because LiveData waits for the view lifecycle to reach STARTED before it calls the
        // observers.
        observeViewModel()

        return view
    }

    /**
     * The view lookups must come after the tablet header is added, because findViewById on the
     * root then also searches that header's views. On phones any id not present in
     * fragment_timers_history stays null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val includeLayout = view.findViewById<LinearLayout>(ResourceIds.includeLinearLayout)
        if (isTablet) {
            // Inflated with a null parent, so the header gets the include container's default
            // layout params when added.
            includeLayout.addView(
                View.inflate(
                    context,
                    LayoutIds.item_timer_history_header,
                    null
                )
            )
        }
        // Initialize views

        startTimeTextView = view.findViewById(ResourceIds.timerStartTimeTextView)
        endTimeTextView = view.findViewById(ResourceIds.timerEndTimeTextView)
        remainingTimeTextView = view.findViewById(ResourceIds.timerRemainingTextView)
        timerTypeTextView = view.findViewById(ResourceIds.timerTypeTextView)
        timerNameTextView = view.findViewById(ResourceIds.timerNameTextView)
        employeeTextView = view.findViewById(ResourceIds.timeremployeeTextView)
        statusTextView = view.findViewById(ResourceIds.timerStatusTextView)
        sortingStartImageView = view.findViewById(ResourceIds.sortingStartImageView)
        sortingEndImageView = view.findViewById(ResourceIds.sortingEndImageView)
        sortingRemainingImageView = view.findViewById(ResourceIds.sortingRemainingImageView)
        sortingTimerTypeImageView = view.findViewById(ResourceIds.sortingTimerTypeImageView)
        sortingTimerNameImageView = view.findViewById(ResourceIds.sortingTimerNameImageView)
        sortingEmployeeImageView = view.findViewById(ResourceIds.sortingEmployeeImageView)
        filterStatusImageView = view.findViewById(ResourceIds.filterStatus)
        startTimeLayout = view.findViewById(ResourceIds.timerStartTimeLayout)
        endTimeLayout = view.findViewById(ResourceIds.timerEndTimeLayout)
        remainingTimeLayout = view.findViewById(ResourceIds.timerRemainingLayout)
        timerTypeLayout = view.findViewById(ResourceIds.timerTypeLayout)
        timerNameLayout = view.findViewById(ResourceIds.timerNameLayout)
        employeeLayout = view.findViewById(ResourceIds.timerEmployeeLayout)
        filterStatusLayout = view.findViewById(ResourceIds.filterStatusLayout)
        // recyclerView has to be found before setupRecyclerView below, which attaches the layout
        // manager and adapter to it.
        recyclerView = view.findViewById(ResourceIds.recyclerView)
        noTimersTextView = view.findViewById(ResourceIds.noTimersTextView)

        // Setup RecyclerView
        setupRecyclerView()

        // Setup click listeners
        setupClickListeners()
    }

    /**
     * Closes the filter popup before the view goes away, so it does not stay on screen anchored to
     * a destroyed header.
     */
    override fun onDestroyView() {
        filterPopup.dismiss()
        super.onDestroyView()
    }

    /**
     * Listeners sit on the whole header layouts, not just the icons, so a tap anywhere in a header
     * cell sorts or opens the filter. Layouts not found are skipped.
     */
    private fun setupClickListeners() {
        startTimeLayout?.setOnClickListener { view -> onStartTimeClick(view) }
        endTimeLayout?.setOnClickListener { view -> onEndTimeClick(view) }
        remainingTimeLayout?.setOnClickListener { view -> onRemainingTimeClick(view) }
        timerTypeLayout?.setOnClickListener { view -> onTemplateNameClick(view) }
        timerNameLayout?.setOnClickListener { view -> onTimerNameClick(view) }
        employeeLayout?.setOnClickListener { view -> onEmployeeClick(view) }
        filterStatusLayout?.setOnClickListener { view -> onFilterStatusClick(view) }
    }

    /**
     * Printing is the only row action; it is wrapped in the session check first.
     */
    override fun onTimerClick(timerInfo: TimerInfo) {
        checkPermissionAndRun(timerInfo) {
            printLabel(timerInfo)
        }
    }

    // With module "12" enabled, an available session and a timer that needs it,
    // the action only runs through the main activity's session dialog.
    private fun checkPermissionAndRun(timerInfo: TimerInfo, action: () -> Unit) {
        // The conditions are checked left to right and stop at the first false one. A new
        // SessionManager is made on every call, and needsEmployeeLabel is asked only when the
        // module is available and a session is active.
        if (UserRolesManager.isModuleAvailable(
                requireContext(),
                "12"
            ) && SessionManager(requireContext()).isSessionActive()
            && timerListViewModel.needsEmployeeLabel(timerInfo)
        ) {
            (requireActivity() as? SubOpsMainActivity)?.showSessionDialog {
                action()
            }
        } else {
            // Any false condition runs the action at once, with no dialog.
            action()
        }
    }

    /**
     * Public entry for changing the shown date. Calls made while the fragment has no context are
     * dropped, not queued; the new date reaches the list through the cells observer.
     */
    fun filterByDate(date: Date) {
        if(this.context != null) {
            timerListViewModel.setSelectedDate(date)
        }
    }

    /**
     * Logs the tap, builds a printable box for the timer and hands it to PrintActivity as a print
     * request whose origin is Timers.
     */
    private fun printLabel(timer: TimerInfo) {
        AppLogger.logScreenEvent(
            "Click on print label [printLabelImageView] at " +
                    "${timer.name}",
            "Timers Dashboard", ""
        )
        val printableBox =
            SubWayApplication.printManager.getPrintableBox(timer, false)
        // Set after getPrintableBox returns, so the box is always sent as a reprint, whatever that
        // call produced.
        printableBox.isReprint = true
        // Launched with the application context rather than this fragment's activity.
        PrintActivity.launch(
            SubWayApplication.getAppContext(), PrintRequest(
                printAction = PrintAction(),
                printableBox = printableBox,
                requestOrigin = PrintRequest.RequestOrigin.Timers,
                printFlowRequestType = PrintAction2.Print,
            ), object : PrintCallback {
                // onError and onResult only forward to the interface's default behaviour, and
                // onCancel does nothing, so this fragment does not react to how printing ends.
                override fun onError(error: AppError?) {
                    super.onError(error)
                }

                override fun onResult(result: PrintResult) {
                    super.onResult(result)
                }

                override fun onCancel() {
                }
            }
        )
    }
}
