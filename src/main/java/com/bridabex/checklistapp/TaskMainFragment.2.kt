/*
 * Shows one day of checklist task occurrences as a task list beside a detail pane, with a filter
 * toolbar and buttons to step between days. Arguments passed to onCreate build the
 * ChecklistViewModel. generateDaily is called for currentDate when the activity is created, on
 * each day change and after an error, and each result reaches the observer registered in
 * onCreateView. That observer switches between the task views and an empty-state message, collects
 * the distinct option values for the filters and shows or hides dialogs according to the resource
 * status. Each filter popup writes the user's picks into one of the filter lists, and every change
 * sends the full set of lists plus the search word to viewModel.filter. The viewModel must exist
 * before onCreateView runs, and toolbarFilter is only set in onViewCreated, so toolbar updates
 * made before that do nothing.
 */
package com.bridabex.checklistapp

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.bridabex.checklistapp.adapter.ChecklistFilterOptionsAdapter
import com.bridabex.checklistapp.utillities.ChecklistUtilities
import com.bridabex.checklistapp.utillities.InjectorUtils
import com.bridabex.checklistapp.viewmodels.ChecklistViewModel
import com.bridabex.checklistapp.viewmodels.Resource
import com.bridabex.checklistapp.viewmodels.Status
import com.bridabex.checklistapp.viewmodels.TaskOccurence
import com.bridabex.checklistapp.views.ToolbarFilter
import com.bridabex.goops.utilities.AppSharedPreferences_Clone

import org.threeten.bp.LocalDate

/**
 * Receives task selection, collapse toggles and empty-list reports from the TaskListFragment
 * child, which are wired up in onCreateView. Receives filter and search events from the
 * ToolbarFilter, which is wired up in onViewCreated.
 */
class TaskMainFragment : Fragment(), OnTaskSelectionListener, OnExpandCollapseListener, ToolbarFilter.OnFiltersClicked, OnEmpTyFilteredListListener {

    /**
     * Counts every LOADING emission seen by the daily-list observer. Only the first five, with
     * counter values 0 to 4, show the loading dialog.
     */
    private var dataLoadedCounter: Int = 0

    /**
     * Created in onViewCreated and set to null in onDetach. Every use is null-safe, so toolbar
     * updates made outside that window are skipped.
     */
    var toolbarFilter: ToolbarFilter? = null

    /**
     * Built lazily on the first LOADING emission and then reused. It is dismissed on SUCCESS or
     * ERROR and dropped in onDetach.
     */
    var loadingAlertDialog : AlertDialog? = null

    /**
     * Current user selections, one list per filter. Each popup's onChanged replaces its list,
     * onClearClicked empties all of them, and updateTasksRecyclerView sends every list to
     * viewModel.filter together.
     */
    var filterDifficulties: ArrayList<String>? = arrayListOf()
    var filterSeverities: ArrayList<String>? = arrayListOf()
    var filterLocations: ArrayList<String>? = arrayListOf()
    var filterStatuses: ArrayList<String>? = arrayListOf()
    var filterChecklists: ArrayList<String>? = arrayListOf()
    var filterTypes: ArrayList<String>? = arrayListOf()
    var filterTimes: ArrayList<String>? = arrayListOf()

    /**
     * Latest search text from the toolbar. It is sent with the filter lists and is not reset by
     * onClearClicked.
     */
    var filterWord: CharSequence? = ""

    /**
     * Distinct option values for each filter popup, rebuilt by populateFilters from the latest
     * daily data. Status options come from a string array resource instead.
     */
    var severityValues = listOf<String>()
    var locationValues = listOf<String>()
    var difficultyValues = listOf<String>()
    var typeValues = listOf<String>()
    var checklistValues = listOf<String>()
    var timeValues = listOf<String>()

    /**
     * Read from the fragment arguments in onCreate, then passed to the view model factory and to
     * every generateDaily call.
     */
    var storeId: String? = ""
    var timeZone: String? = ""
    var basicAuthenticationToken: String? = ""
    var tenantID: String? = ""
    var baseUrl: String? = ""

    /**
     * Holds the help dialog so that its close button can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private lateinit var viewModel: ChecklistViewModel

    /**
     * The day currently shown. It starts as today in onCreate and moves one day per tap on the
     * previous or next buttons.
     */
    private lateinit var currentDate: LocalDate

    /**
     * The single filter popup being tracked. Opening any filter first dismisses the one stored
     * here, so only one filter popup stays open at a time.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Implemented by the host to supply the user name. The callback is passed on so the host can
     * run it afterwards.
     */
    interface CheckListUserSessionListener{
        fun getUserName(nextAction: (() -> Unit)?)
    }
    var checkListUserSessionListener:CheckListUserSessionListener? = null

    /**
     * Forwards the request to the listener. If no listener is set, nothing happens and nextAction
     * is never run.
     */
    fun requestUsename(nextAction: (() -> Unit)?){
        checkListUserSessionListener?.getUserName(nextAction)
    }

    /**
     * Shown on a successful load that returns no tasks while viewModel.dataExists is false.
     */
    var noDataDialog : AlertDialog? = null

    /**
     * Reads the launch arguments, initializes Firebase and Fresco, builds the view model and
     * starts a sync. These steps must come first because onCreateView uses the viewModel without a
     * null check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses get with a safe cast rather than getString, so a token stored as any other type
        // becomes null.
        basicAuthenticationToken = arguments?.get("authToken") as? String
        FirebaseApp.initializeApp(context)
        storeId = arguments?.getString("storeid")
        timeZone = arguments?.getString("timeZone")
        tenantID = arguments?.getString("TENANT_ID")
        baseUrl = arguments?.getString("baseUrl")
        // The factory receives the credentials and base URL. ViewModelProviders scopes the model
        // to this fragment, so it survives configuration changes.
        val factory = InjectorUtils.provideChecklistViewModelFactory(requireContext(), basicAuthenticationToken,storeId,tenantID, baseUrl)
        viewModel = ViewModelProviders.of(this, factory).get(ChecklistViewModel::class.java)

        Fresco.initialize(context);

        // Starts a sync with null and false as arguments before any view exists.
        viewModel.sync(null, false)

        // Starts on the device's current date. The day buttons move it forward and back from here.
        currentDate = LocalDate.now()
    }

    /**
     * Inflates the layout, adds the task list child, loads the saved filter settings and registers
     * the daily-list observer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val layoutRes = R.layout.fragment_main
        val view = inflater.inflate(layoutRes, container, false)

        // This fragment registers itself as the list's selection, toggle and empty-list listener,
        // so those callbacks land in onTaskSelected, onToggleClicked and onEmptyListReturned.
        val listFragment = TaskListFragment.newInstance(timeZone)
        listFragment.setSelectionListener(this)
        listFragment.setToggleListener(this)
        listFragment.setFilterListListener(this)
        // Uses add rather than replace. Each call to onCreateView therefore adds a new list
        // fragment to listFrame.
        childFragmentManager.beginTransaction().add(R.id.listFrame, listFragment).commit()

        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Only the literal text "null" triggers writing the default. A real null is not saved, but
        // it still gets the same default through the elvis operator below.
        if (getChecklistFilterSetting().equals("null")) {
            setChecklistFilterSettings("CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        }
        // The pipe-separated default has no "complexity" entry, so with default settings
        // populateFilters hides the complexity filter.
        val filterOptions = getChecklistFilterSetting() ?: "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"

        // Passes the filter settings to the view model before the checklists are requested.
        viewModel.updateChecklistFilterSettings(filterOptions)
        viewModel.getChecklists()

        // The observer is tied to the view, so it lives until the view is destroyed.
        viewModel.getDailyList().observe(viewLifecycleOwner, object : Observer<Resource<out List<TaskOccurence>>> {
            // Runs for every emission while the view is at least started, including LOADING
            // emissions that may carry data. A null resource is ignored entirely.
            override fun onChanged(it: Resource<out List<TaskOccurence>>?) {
                if (it != null) {
                    // Only a non-null empty list counts as empty. Null data falls into the else
                    // branch, which shows the task views and calls populateFilters with null, and
                    // that empties every option list.
                    if (it.data != null && it.data.isEmpty()) {
                        hideTasks(isEmptyList = true, message = getString(R.string.thats_a_wrap_looks_like_you_can_kick_back))
                    } else {
                        // The message argument is ignored when isEmptyList is false. The option
                        // lists are rebuilt from each non-empty emission, so the popups always
                        // offer values from the most recent data.
                        hideTasks(isEmptyList = false, message = getString(R.string.thats_a_wrap_looks_like_you_can_kick_back))
                        populateFilters(it.data, filterOptions)
                    }

                    // The status is handled after the empty check above, so a SUCCESS or ERROR
                    // branch can override the visibility just set.
                    when (it.status) {
                        Status.LOADING -> {
                            // The dialog is created only once and can be cancelled by the user.
                            // Later LOADING emissions reuse it.
                            if (loadingAlertDialog == null) {
                                val builder = AlertDialog.Builder(requireActivity()).setCancelable(true)
                                builder.setView(inflater.inflate(R.layout.layout_loading, null))
                                loadingAlertDialog = builder.create()
                            }

                            // Only the first few loads show the loading dialog
                            if (dataLoadedCounter < 5) {
                                showLoadingDialog()
                            }
                            // The counter increases even when the dialog is not shown. After five
                            // LOADING emissions it stops controlling anything.
                            dataLoadedCounter++
                        }
                        // Closes the loading dialog and stops the swipe-refresh spinner. For an
                        // empty result it also shows the empty state.
                        Status.SUCCESS -> {
                            dismissLoadingDialog()

                            if (it.data != null && it.data.isEmpty()) {
                                // The friendly no-data dialog is shown only when the view model
                                // reports that no data exists at all. It is not shown for a day
                                // that merely has no tasks.
                                if (!viewModel.dataExists) {
                                    noDataDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                                        .setCancelable(true)
                                        .setTitle("")
                                        .setMessage(getString(R.string.friendly_message))
                                        .setPositiveButton(getString(R.string.dismiss)) { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                        }
                                        .create()
                                    // Each empty result creates a fresh dialog and overwrites the
                                    // previous reference.
                                    noDataDialog?.let { currentNoDataDialog ->
                                        currentNoDataDialog.show()
                                    }
                                }
                                hideTasks(isEmptyList = true, message = getString(R.string.thats_a_wrap_looks_like_you_can_kick_back))
                            }
                            // Looks the view up through the fragment because the observer's own
                            // view may already be gone. If the view is null, nothing happens.
                            this@TaskMainFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.let{ swipeView ->
                                swipeView.isRefreshing = false
                            }
                        }
                        // An error shows the empty-state message and stops both the loading dialog
                        // and the swipe-refresh spinner.
                        Status.ERROR -> {
                            dismissLoadingDialog()
                            this@TaskMainFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.let{ swipeView ->
                                swipeView.isRefreshing = false
                            }
                            hideTasks(isEmptyList = true, message = getString(R.string.thats_a_wrap_looks_like_you_can_kick_back))
                            // Requests the daily list again for the same currentDate after the
                            // failure.
                            viewModel.generateDaily(storeId, basicAuthenticationToken, currentDate, tenantID)
                        }
                    }
                }
            }

        })
        return view
    }

    /**
     * Both helpers use a null check on the dialog, so they do nothing before the first LOADING
     * emission or after onDetach.
     */
    private fun showLoadingDialog() {
        loadingAlertDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingAlertDialog?.dismiss()
    }

    /**
     * The first daily list for currentDate is requested here, after onCreateView has registered
     * the observer that will receive it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.generateDaily(storeId, basicAuthenticationToken, currentDate, tenantID)
    }

    /**
     * Shows a help layout in a dialog that cannot be cancelled, so its close button is the only
     * way to dismiss it. If context is null, no builder is made and nothing is shown.
     */
    fun showHelpScreen( ){
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.help_screen_checklist, null)
        val builder = this.context?.let { AlertDialog.Builder(it) }
        builder?.setView(dialogLayout)
        builder?.setCancelable(false)
        // Each call builds a new dialog and stores it in the field. The click listener closes
        // whichever dialog the field holds at that moment.
        dialog = builder?.create()
        dialog?.show()
        dialogLayout?.findViewById<Button>(R.id.closeButton)?.setOnClickListener( object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog?.dismiss()
            }
        } )
    }

    /**
     * Returns null when the fragment has no context. Otherwise returns the stored filter setting
     * string from the shared preferences helper.
     */
    private fun getChecklistFilterSetting() : String? {
        return context?.let {
            AppSharedPreferences_Clone.getInstance(it).checklistFilterSetting
        }
    }

    /**
     * Writes the setting only when a context is available. Otherwise the call has no effect.
     */
    private fun setChecklistFilterSettings(value: String) {
        context?.let {
            AppSharedPreferences_Clone.getInstance(it).checklistFilterSetting = value
        }
    }

    /**
     * First hides each toolbar filter whose keyword is missing from filterOptions, then rebuilds
     * the distinct option lists from the data.
     */
    private fun populateFilters(data:List<TaskOccurence>? ,filterOptions : String?){
        // The match is a case-insensitive substring search, so "CHECKLIST" keeps the checklist
        // filter visible. Hiding happens only when filterOptions is not null, and filters are
        // never shown again here.
        if (filterOptions != null && filterOptions.contains("checklist", true) != true){
            toolbarFilter?.hideChecklistFilter()
        }
        if (filterOptions != null && filterOptions.contains("status", true) != true){
            toolbarFilter?.hideStatusFilter()
        }
        if (filterOptions != null && filterOptions.contains("time", true) != true){
            toolbarFilter?.hideTimeFilter()
        }
        if (filterOptions != null && filterOptions.contains("type", true) != true){
            toolbarFilter?.hideTypeFilter()
        }
        if (filterOptions != null && filterOptions.contains("location",true) != true){
            toolbarFilter?.hideLocationFIlter()
        }
        if (filterOptions != null && filterOptions.contains("severity",true) != true){
            toolbarFilter?.hideSeverityFilter()
        }
        // With the default setting "CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY", this check is
        // true, so the complexity filter is hidden.
        if (filterOptions != null && filterOptions.contains("complexity",true) != true){
            toolbarFilter?.hideComplexityFilter()
        }

        // New lists are built on every call, so values from earlier data do not carry over.
        val severityList = mutableListOf<String>()
        val locationList = mutableListOf<String>()
        val difficultyList = mutableListOf<String>()
        val typeList = mutableListOf<String>()
        val checklistList = mutableListOf<String>()
        val timeList = mutableListOf<String>()

        // Null or empty field values are skipped. A null data list leaves every list empty.
        data?.forEach {
            if(!it.taskMetaExec.severity.isNullOrEmpty()) severityList.add(it.taskMetaExec.severity)
            if(!it.taskMetaExec.complexity.isNullOrEmpty()) difficultyList.add(it.taskMetaExec.complexity)
            if(!it.taskMetaExec.taskLocation.isNullOrEmpty()) locationList.add(it.taskMetaExec.taskLocation)
            if(!it.taskMetaExec.category.isNullOrEmpty()) typeList.add(it.taskMetaExec.category)
            if(!it.checklistMetaExec.name.isNullOrEmpty()) checklistList.add(it.checklistMetaExec.name)
            if(!it.taskMetaExec.timeLimit.isNullOrEmpty()) timeList.add(it.taskMetaExec.timeLimit)
        }

        // distinct keeps the first occurrence of each value in data order. For example, severities
        // High, Low, High become High, Low.
        severityValues = severityList.distinct()
        locationValues = locationList.distinct()
        difficultyValues = difficultyList.distinct()
        typeValues = typeList.distinct()
        checklistValues = checklistList.distinct()
        timeValues = timeList.distinct()
    }

    /**
     * Dismisses the tracked popup only if it is showing. The field keeps the old reference until
     * the caller replaces it.
     */
    private fun closePopupIfOpened(){
        if (popupWindow != null && popupWindow?.isShowing == true){
            popupWindow?.dismiss()
        }
    }

    /**
     * Filled from R.array.status_filter_array each time the status popup opens.
     */
    var statusValues = arrayOf<String>()

    /**
     * Opens a drop-down list of severity values below the toolbar's severity anchor. Each pick
     * updates filterSeverities and filters the tasks again.
     */
    private fun showFilterSeverityDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        // The adapter gets the current selection list so that earlier picks show as selected. Its
        // onChanged callback hands back the new selection.
        val adapter =
            ChecklistFilterOptionsAdapter(severityValues, filterSeverities, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterSeverities = selectedOptions
                    // A null selection is not equal to 0, so it takes the else branch and marks
                    // the filter active. Only an empty list turns it off.
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setSeverityActive(false)
                    } else {
                        toolbarFilter?.setSeverityActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            }
                ,false)
        // Vertical layout with normal ordering for the option rows.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        // A transparent 1x1 bitmap gives the popup a non-null background drawable, which
        // PopupWindow needs for outside touches to dismiss it.
        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        // Anchored below the view that ToolbarFilter exposes for severity. If toolbarFilter is
        // null, a null anchor is passed.
        popupWindow?.showAsDropDown(toolbarFilter?.severityPosition);
    }

    /**
     * Opens the status options, loaded from a string array resource instead of from task data. The
     * last adapter argument is true here, where every other filter passes false.
     */
    private fun showFilterStatusDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)

        // If context is null, the status values from the previous opening are kept. They are empty
        // before the first successful load.
        context?.resources?.getStringArray(R.array.status_filter_array)?.let {
            statusValues = it
        }
        val adapter =
            ChecklistFilterOptionsAdapter(statusValues.toList(), filterStatuses, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterStatuses = selectedOptions
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setStatusActive(false)
                    } else {
                        toolbarFilter?.setStatusActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            }
                ,true)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        popupWindow?.showAsDropDown(toolbarFilter?.statusPosition);
    }

    /**
     * Opens the difficulty options built from task complexity values. This is the filter that
     * populateFilters hides with the default settings.
     */
    private fun showFilterDifficultyDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val adapter =
            ChecklistFilterOptionsAdapter(difficultyValues, filterDifficulties, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterDifficulties = selectedOptions
                    // Unlike the other filters, a null selection counts as size 0 here, so null
                    // makes the complexity filter inactive.
                    if ((selectedOptions?.size ?: 0) > 0) {
                        toolbarFilter?.setComplexityActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    } else {
                        toolbarFilter?.setComplexityActive(false)
                    }
                    updateTasksRecyclerView()
                }
            },false)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        popupWindow?.showAsDropDown(toolbarFilter?.complexityPosition);
    }

    /**
     * Opens the location options. The popup is built in a local variable and stored in popupWindow
     * only after it is shown.
     */
    private fun showFilterLocationDialog() {
        closePopupIfOpened()
        // Because the field is assigned at the end, a later closePopupIfOpened still finds and
        // dismisses this popup.
        val locationPopup = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val adapter =
            ChecklistFilterOptionsAdapter(locationValues, filterLocations, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterLocations = selectedOptions
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setLocationActive(false)
                    } else {
                        toolbarFilter?.setLocationActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            },false)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        locationPopup.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        locationPopup.contentView = view;
        locationPopup.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        locationPopup.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        locationPopup.isOutsideTouchable = true;
        locationPopup.isTouchable = true;
        locationPopup.showAsDropDown(toolbarFilter?.locationPosition);
        // Tracking the popup here lets the next filter popup close it.
        popupWindow = locationPopup
    }

    /**
     * Opens the options built from checklist names. A non-empty selection marks the checklist
     * filter active and turns the filter icon orange.
     */
    private fun showFilterChecklistDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val adapter =
            ChecklistFilterOptionsAdapter(checklistValues, filterChecklists, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterChecklists = selectedOptions
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setChecklistActive(false)
                    } else {
                        toolbarFilter?.setChecklistActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            },false)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        popupWindow?.showAsDropDown(toolbarFilter?.checklistPosition);
    }

    /**
     * Opens the options built from task category values. These are stored in filterTypes.
     */
    private fun showFilterTypeDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val adapter =
            ChecklistFilterOptionsAdapter(typeValues, filterTypes, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterTypes = selectedOptions
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setTypeActive(false)
                    } else {
                        toolbarFilter?.setTypeActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            },false)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        popupWindow?.showAsDropDown(toolbarFilter?.typePosition);
    }

    /**
     * Opens the options built from task time limit values. These are stored in filterTimes and
     * toggle the toolbar timer state.
     */
    private fun showFilterTimeDialog() {
        closePopupIfOpened()
        popupWindow = PopupWindow()
        val _inflater = layoutInflater
        val view = _inflater.inflate(R.layout.dialog_options, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val adapter =
            ChecklistFilterOptionsAdapter(timeValues, filterTimes, object : ChecklistFilterOptionsAdapter.OnFilterOptionClick {
                override fun onChanged(selectedOptions: ArrayList<String>?) {
                    filterTimes = selectedOptions
                    if (selectedOptions?.size == 0) {
                        toolbarFilter?.setTimerActive(false)
                    } else {
                        toolbarFilter?.setTimerActive(true)
                        toolbarFilter?.setOrangeFilterIcon()
                    }
                    updateTasksRecyclerView()
                }
            },false)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(BitmapDrawable(
            resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow?.contentView = view;
        popupWindow?.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow?.isOutsideTouchable = true;
        popupWindow?.isTouchable = true;
        popupWindow?.showAsDropDown(toolbarFilter?.timePosition);
    }

    /**
     * Drops the toolbar reference and dismisses the loading dialog so neither outlives the host.
     * The help dialog reference is cleared without being dismissed.
     */
    override fun onDetach() {
        super.onDetach()

        // The toolbar was created with the fragment's context, so releasing it here stops later
        // toolbar calls from reaching it.
        this.toolbarFilter = null
        loadingAlertDialog?.dismiss()
        loadingAlertDialog = null
        this.dialog = null
    }

    /**
     * Each filter tap from the toolbar maps to exactly one popup builder.
     */
    override fun onDifficultFilterClicked() {
        showFilterDifficultyDialog()
    }

    override fun onLocationFilterClicked() {
        showFilterLocationDialog()
    }

    override fun onStatusFilterClicked() {
        showFilterStatusDialog()
    }

    override fun onSeverityFilterClicked() {
        showFilterSeverityDialog()
    }

    override fun onChecklistFilterClicked() {
        showFilterChecklistDialog()
    }

    override fun onTypeFilterClicked() {
        showFilterTypeDialog()
    }

    override fun onTimeFilterClicked() {
        showFilterTimeDialog()
    }

    /**
     * Stores the search text and filters again on each change.
     */
    override fun onSearchFilterChanged(filter: CharSequence?) {
        this.filterWord = filter
        updateTasksRecyclerView()
    }

    /**
     * Empties every selection list in place and resets the filter label colours to white. The
     * search word is kept, and the tasks are filtered again.
     */
    override fun onClearClicked() {
        // A list that onChanged set to null is skipped by the safe call and stays null.
        filterDifficulties?.clear()
        filterSeverities?.clear()
        filterLocations?.clear()
        filterStatuses?.clear()
        filterChecklists?.clear()
        filterTypes?.clear()
        filterTimes?.clear()

        // Labels are found through the fragment view. If the view is gone, the colour reset is
        // skipped.
        view?.findViewById<TextView>(R.id.filterComplexity)?.setTextColor(Color.WHITE)

        view?.findViewById<TextView>(R.id.filterSeverity)?.setTextColor(Color.WHITE)
        view?.findViewById<TextView>(R.id.filterLocation)?.setTextColor(Color.WHITE)

        view?.findViewById<TextView>(R.id.filterStatus)?.setTextColor(Color.WHITE)
        view?.findViewById<TextView>(R.id.filterChecklist)?.setTextColor(Color.WHITE)
        view?.findViewById<TextView>(R.id.filterType)?.setTextColor(Color.WHITE)
        view?.findViewById<TextView>(R.id.filterTime)?.setTextColor(Color.WHITE)

        // Filtering again after clearing shows every task that matches the remaining search word.
        updateTasksRecyclerView()
    }

    /**
     * Called by the list child when its result is empty or no longer empty. It reuses the same
     * visibility switch as the observer.
     */
    override fun onEmptyListReturned(isEmptyList: Boolean, message:String) {
        hideTasks(isEmptyList, message)
    }

    /**
     * Turns the filter icon orange when there is search text, but never resets it here. Then it
     * sends every current filter to the view model.
     */
    private fun updateTasksRecyclerView() {
        if (filterWord.isNullOrEmpty() != true) {
            toolbarFilter?.setOrangeFilterIcon()
        }
        // All seven selection lists and the search word go together, so a change to one filter
        // keeps the others applied.
        viewModel.filter(filterWord.toString(), filterDifficulties, filterLocations, filterSeverities, filterStatuses, filterChecklists, filterTypes, filterTimes)
    }

    /**
     * Builds the toolbar, sets the title and list width, and wires the keyboard, toolbar-toggle
     * and day-navigation clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enables the CHANGING transition type so that layout changes inside the container, such
        // as the list margin set in onToggleClicked, are animated.
        requireView().findViewById<LinearLayout>(R.id.framesContainer)?.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING)

        // Created in code and added to toolbarContainer. The fragment then becomes its filter
        // listener, so filter taps reach the on*FilterClicked methods.
        toolbarFilter = ToolbarFilter(context, "CHECKLIST")
        requireView().findViewById<FrameLayout>(R.id.toolbarContainer)?.addView(toolbarFilter)

        toolbarFilter?.setFilterListener(this)
        // The title starts as today's date with the "today" label.
        requireView().findViewById<TextView>(R.id.tvTitle)?.let{ titleView ->
            titleView.text = currentDate.formatToMMMMdd(getString(R.string.today))
        }

        val listFrame = requireView().findViewById<FrameLayout>(R.id.listFrame)
        val params = listFrame?.layoutParams

        // getScreenHeight returns the display's x size, so this is one third of that. A display
        // 1080 px across gives 360.
        val screenWidth = getScreenHeight(activity?.applicationContext)/3

        // The width is applied only when listFrame sits in a LinearLayout. Any other parent leaves
        // its width unchanged.
        if (params is LinearLayout.LayoutParams) {
            params.width = screenWidth
            requireView().findViewById<FrameLayout>(R.id.listFrame)?.layoutParams = params
        }

        // Tapping the container hides the soft keyboard.
        requireView().findViewById<LinearLayout>(R.id.checklistContainerFrame)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                activity?.let {
                    ChecklistUtilities.hideKeyboard(it)
                }
            }
        })
       // Flips toolbarContainer between VISIBLE and GONE. Any state other than VISIBLE, including
       // INVISIBLE, counts as hidden and becomes VISIBLE.
       requireView().findViewById<ToggleButton>(R.id.tbFilter)?.setOnClickListener(object : View.OnClickListener{
           override fun onClick(p0: View?) {
               if (requireView().findViewById<FrameLayout>(R.id.toolbarContainer)?.visibility == View.VISIBLE) {
                   requireView().findViewById<FrameLayout>(R.id.toolbarContainer)?.visibility = View.GONE
               } else {
                   requireView().findViewById<FrameLayout>(R.id.toolbarContainer)?.visibility = View.VISIBLE
               }
               activity?.let {
                   ChecklistUtilities.hideKeyboard(it)
               }
           }
       })

        // Moves one day forward, relabels and recolours the title relative to today's date, then
        // requests that day's tasks.
        requireView().findViewById<RelativeLayout>(R.id.layoutNextDay)?.setOnClickListener {
            currentDate = currentDate.plusDays(1)
            // LocalDate.now() is evaluated on each tap, so the labels follow the date at tap time.
            // Only today uses white; tomorrow, yesterday and any other day use
            // non_daily_task_title.
            when (currentDate) {
                LocalDate.now() -> {
                    requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.today))
                }
                LocalDate.now().plusDays(1) -> {
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.tomorrow))
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                }
                LocalDate.now().minusDays(1) -> {
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.yesterday))
                }
                else -> {
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToEEEEMMMMdd()
                }
            }
            // The observer picks up the new day's list, which also rebuilds the filter options.
            viewModel.generateDaily(storeId, basicAuthenticationToken, currentDate, tenantID)
        }

        // Mirrors the next-day handler, one day back, with the same title rules and reload.
        requireView().findViewById<RelativeLayout>(R.id.layoutPreviousDay)?.setOnClickListener {
            currentDate = currentDate.minusDays(1)
            when (currentDate) {
                LocalDate.now() -> {
                    requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.today))
                }
                LocalDate.now().plusDays(1) -> {
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.tomorrow))
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                }
                LocalDate.now().minusDays(1) -> {
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToMMMMdd(getString(R.string.yesterday))
                }
                else -> {
                    context?.let{
                        requireView().findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(it, R.color.non_daily_task_title))
                    }
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = currentDate.formatToEEEEMMMMdd()
                }
            }
            viewModel.generateDaily(storeId, basicAuthenticationToken, currentDate, tenantID)
        }
    }

    /**
     * False means the list is expanded. Each call to onToggleClicked flips it.
     */
    var collapsed = false

    /**
     * Flips collapsed, slides listFrame by changing its start margin, rotates the toggle arrow and
     * returns the new state to the list child.
     */
    override fun onToggleClicked(): Boolean {
        collapsed = !collapsed

        // The width is recomputed the same way as in onViewCreated, so collapsing hides exactly
        // the width set there.
        val listFrame = requireView().findViewById<FrameLayout>(R.id.listFrame)
        val params = listFrame?.layoutParams
        val screenWidth = getScreenHeight(activity?.applicationContext)/3

        if (params is LinearLayout.LayoutParams) {

            // Collapsing slides the list off-screen, leaving only the toggle strip visible
            if (collapsed) {
                // A negative start margin moves the list left until only unit_44 of it stays
                // visible. With 360 px and the dimension at 120 px, the margin is -240.
                params.setMarginStart((screenWidth*-1) + resources.getDimension(R.dimen.unit_44).toInt())
            requireView().findViewById<FrameLayout>(R.id.listFrame)?.layoutParams = params
                val image = requireView().findViewById<ImageView>(R.id.btnTasksListCollapseExpandToggle)
                image.rotation = 0f

            }
            else{
                // Expanding resets the margin to zero and turns the arrow to 180 degrees.
                params.marginStart = 0
                requireView().findViewById<FrameLayout>(R.id.listFrame)?.layoutParams = params
                val image = requireView().findViewById<ImageView>(R.id.btnTasksListCollapseExpandToggle)
                image.rotation = 180f
            }

        }

        // The returned value is the state after toggling, where true means collapsed.
        return collapsed
    }

    // Returns the x size of the default display
    private fun getScreenHeight(activity: Context?): Int {
        // The non-null cast throws if the context is null.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    // Returns the y size of the default display
    private fun getScreenWidth(activity: Context?): Int {
        // Same lookup as getScreenHeight, but it returns the display's y size.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }


    /**
     * Shows the details for a selected task in detailFrame. A null or empty key removes whatever
     * detail fragment is there.
     */
    override fun onTaskSelected(taskKey: String?) {
        // replace drops any detail fragment already in the frame, so only one task's details show
        // at a time.
        if (taskKey != null && taskKey != "") {
            val newFragment = TaskDetailsFragment.newInstance(taskKey)
            childFragmentManager.beginTransaction().replace(R.id.detailFrame, newFragment).commit()
        } else {
            // If no detail fragment exists, nothing is committed.
            val fragment = childFragmentManager.findFragmentById(R.id.detailFrame)
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    /**
     * True hides the detail pane and shows the empty view with the message. False does the reverse
     * and leaves the message text unchanged.
     */
    private fun hideTasks(isEmptyList: Boolean, message: String) {
        if (isEmptyList) {
            view?.findViewById<View>(R.id.detailFrame)?.visibility = View.GONE
            view?.findViewById<View>(R.id.noTasksView)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.noTasksTextView)?.text = message
        } else {
            view?.findViewById<View>(R.id.detailFrame)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.noTasksView)?.visibility = View.GONE
        }
    }


}
