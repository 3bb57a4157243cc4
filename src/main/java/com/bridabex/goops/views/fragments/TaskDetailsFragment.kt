/*
 * Shows checklist tasks from the Firebase Realtime Database, lets the user search, filter and pick
 * a task, and writes the task's execution state, note, checkbox choice and photo evidence back to
 * the database. On view creation it registers continuous listeners on the equipment and checklist
 * nodes. Each checklist change rebuilds the task list in updateTasksRecyclerView, which selects
 * the first task and subscribes to every listed task's execution record through getTaskEvidence.
 * Execution data lands in the shared mExecutions and mEvidence maps, which the task adapters also
 * hold, and then onTaskSelected redraws the detail pane. The start, pause, complete, skip and
 * reopen actions change the buttons at once and then rewrite the execution node; the stored record
 * comes back through the getTaskEvidence listener. A one-second Handler loop keeps the elapsed
 * time and progress ring of a running task current.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.rendafen.settingsdemoapp.FloatingViewManager
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bridabex.checklistapp.adapter.FilterOptionsAdapter
import com.bridabex.checklist.businesslogic.model.CheckList
import com.bridabex.checklist.businesslogic.model.Equipment
import com.bridabex.checklist.businesslogic.model.Execution
import com.bridabex.checklist.businesslogic.model.Input
import com.bridabex.checklist.businesslogic.model.Step
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.goops.R
import com.bridabex.goops.adapters.CheckListTaskAdapter
import com.bridabex.goops.adapters.CheckListTasksRecyclerViewAdapter
import com.bridabex.goops.adapters.PhotoGalleryAdapter
import com.bridabex.goops.adapters.RecyclerViewEvidenceAdapter
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.widget.Loading.LoadingFragment
import com.bridabex.goops.utilities.convertToTimeHHmm
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.goops.utilities.formatToTimeHHMM
import com.bridabex.goops.utilities.formatToYYYYMMDD
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.ChecklistViewModel
import com.bridabex.goops.viewmodel.factories.ChecklistViewModelFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Adapters call back into the fragment through the overrides onTaskSelected, onAddImageClicked,
 * onRemoveImageClicked, onCellClicked and onPhotoClicked.
 */
class TaskDetailsFragment : LoadingFragment(),
        CheckListTaskAdapter.CheckListTaskAdapterListener,
        PhotoGalleryAdapter.PhotoGalleryAdapterListener,
        CheckListTasksRecyclerViewAdapter.CheckListTaskRecyclerViewAdapterListener,
        RecyclerViewEvidenceAdapter.RecyclerViewEvidenceAdapterListener{

    /**
     * Tasks currently listed: the enabled tasks of every enabled checklist after search and
     * filters, sorted by name. selectedTaskPosition indexes into this list and the timer reads
     * from it. updateTasksRecyclerView replaces the list object on every rebuild, and
     * updateEvidenceRecyclerView swaps in the current checklist's full task list.
     */
    private var tasks: ArrayList<Task>? = null
    private var checklists: ArrayList<CheckList>? = null
    /**
     * Checklists keyed by their database key. It is rebuilt from scratch on every change of the
     * checklists node, and checklists is then built from its values.
     */
    private var checklistMap: HashMap<String, CheckList>? = null
    /**
     * Equipment models read from the equipmentModels node. displayEquipment matches a task to one
     * by storeEquipmentId, so until the first read arrives every task shows no equipment section.
     */
    private var equipment: ArrayList<Equipment>? = null

    /**
     * Media links per task id, split from the ';'-separated value of a Media input. The same map
     * instance is handed to CheckListTaskAdapter in onViewCreated, and getTaskEvidence and
     * onPhotoClicked fill it in place.
     */
    private var mEvidence: HashMap<String, ArrayList<String>>? = null
    /**
     * Latest Execution per task id, filled by the getTaskEvidence listeners. Its status strings
     * drive the start/pause transition, the status filter and the detail buttons. The same
     * instance is given to both task adapters in onViewCreated.
     */
    private var mExecutions: HashMap<String, Execution>? = null
    /**
     * Host activity used as the toolbar controller. onAttach sets it and throws if the activity
     * does not implement the interface, so it is initialized before onResume uses it.
     */
    private lateinit var parentListener: MvvmFragment.MvvmFragmentListener
    /**
     * Host callbacks for opening PDF manuals and videos. onAttach sets it and onDetach clears it,
     * so every call goes through ?. to tolerate the detached state.
     */
    private var activityCallback : TaskDetailsActivityCallbacks? = null

    /**
     * Adapter of the recycler_view list. It receives evidence updates as well as execution
     * updates.
     */
    private var viewAdapter: CheckListTaskAdapter? = null
    /**
     * Adapter of the tasks_list_recycler_view list. It receives execution updates and collapseList
     * calls.
     */
    private var newViewAdapter: CheckListTasksRecyclerViewAdapter? = null

    /**
     * Root database reference, set in onViewCreated only when an activity is present. Every
     * execution and equipment read or write goes through it with ?., so those calls do nothing
     * while it is null.
     */
    internal var mDatabase: DatabaseReference? = null

    /**
     * Overlay that hosts the photo gallery. onAddImageClicked shows it, and gallery clicks hide
     * it.
     */
    private var floatingViewManager: FloatingViewManager? = null

    /**
     * Index into checklists and also the day offset from today shown in the title. The next and
     * previous buttons keep it between 0 and checklists.size - 1. For example, 2 shows the date
     * two days ahead and the category of the third checklist.
     */
    private var currentChecklist: Int = 0
    /**
     * Position of the task shown in the detail pane, within tasks. onTaskSelected sets it; the
     * timer and getTaskEvidence reuse it to refresh the pane.
     */
    private var selectedTaskPosition: Int = 0
    /**
     * Stays true until the first updateTasksRecyclerView call that has checklists. That call marks
     * the first task of each checklist as open, once.
     */
    private var isFirstLaunch = true
    /**
     * The one filter popup currently shown. Each filter dialog closes the previous popup first,
     * and onPause closes it.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Selected option indices for each filter, pointing into the matching string array resource;
     * statuses point into statusesValues. initFilterViews and the Clear button fill each list with
     * every index, for example [0, 1, 2, 3, 4] for the five statuses, so all options start
     * selected.
     */
    var filterDifficulties: ArrayList<Int>? = ArrayList()
    var filterSeverities: ArrayList<Int>? = ArrayList()
    var filterLocations: ArrayList<Int>? = ArrayList()
    var filterStatuses: ArrayList<Int>? = ArrayList()
    /**
     * Status strings compared for equality with Execution.status. The status dialog lists them and
     * the status filter maps indices back to them, so they must be spelled exactly as the
     * execution methods write them.
     */
    val statusesValues = arrayListOf("Open", "Paused", "In Progress", "Completed", "Skipped")

    /**
     * Handler bound to the thread that creates the fragment. It is used only to repeat
     * timerRunnable.
     */
    val timerHandler = Handler()
    /**
     * Each tick recomputes the selected task's elapsed time from its execution, shows it as HH:MM
     * and moves the progress ring, capped at the ring's max. It reposts itself every 1000 ms. The
     * loop ends when the selected task has no cached execution, because the early return skips the
     * repost, or when onDetach or a non-running status display calls removeCallbacks.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            val tasks = tasks
            if (tasks != null && tasks.isNotEmpty()) {
                val task = tasks[selectedTaskPosition]
                val execution = mExecutions?.get(task.taskId) ?: return
                val duration = getExecutionDuration(execution)
                val durationHHMM = getDurationInHHMM(duration)
                view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = durationHHMM
                view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.let {
                    it.progress = Math.min(duration.toFloat(), view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max?.toFloat() ?: 100f)
                }
            }
            timerHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Created in onCreateView through ChecklistViewModelFactory. Only createWorkOrder uses it.
     */
    internal var checklistViewModel: ChecklistViewModel? = null

    /**
     * Every time the fragment resumes, this sets the host toolbar's title and icon and hides its
     * left, right and home buttons.
     */
    override fun onResume() {
        super.onResume()
        parentListener.renameToolbar(getString(R.string.opening_closing_checklist))
        context?.let {
            parentListener.changeToolbarIcon(ContextCompat.getDrawable(it, R.drawable.ic_checklist_toolbar))
        }
        parentListener.hideRightToolbarButton()
        parentListener.hideLeftToolbarButton()
        parentListener.hideToolbarHomeButton()
    }

    /**
     * Dismisses any open filter popup so it does not stay on screen after the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        closePopupIfOpened()
    }

    /**
     * The host activity must implement both MvvmFragmentListener and TaskDetailsActivityCallbacks.
     * If either is missing, a ClassCastException naming the activity is thrown, so the fragment
     * fails when it attaches rather than at first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MvvmFragmentListener")
        }
        if (context is TaskDetailsActivityCallbacks) {
            activityCallback = context
        } else {
            throw ClassCastException(activity.toString() + " must implement TaskDetailsActivityCallbacks")
        }
    }

    /**
     * Clears the activity callback and stops the one-second timer, so nothing is posted after the
     * fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        activityCallback = null
        timerHandler.removeCallbacks(timerRunnable)
    }

    companion object {
        /**
         * Screen name constant, exposed to Java as a static field.
         */
        @JvmField val pageName = "Checklist Screen"

        @JvmStatic fun newInstance() : Fragment = ChecklistFragment()
    }

    /**
     * Builds ChecklistViewModel, scoped to this fragment, from the equipment repository through
     * its factory. It then returns the task-details layout wrapped by inflateLoading with a white
     * background.
     */
    override fun  onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                   savedInstanceState: Bundle?) : View? {

        val repository = SubWayApplication.injectEquipmentRepository()

        val checklistViewModelFactory = ChecklistViewModelFactory(repository)
        checklistViewModel = ViewModelProviders.of(this, checklistViewModelFactory).get(ChecklistViewModel::class.java)

        return inflateLoading(inflater, R.layout.fragment_task_details, R.color.white)
    }

    /**
     * Wires the search toggle, the four filter labels, the Clear button and the search field.
     * Every control ends in updateTasksRecyclerView, which applies search and filters only while
     * the hideable toolbar is visible.
     */
    private fun initFilterViews() {
        // Showing or hiding the toolbar also rebuilds the list, so turning search off drops all
        // filtering at once.
        view?.findViewById<ToggleButton>(R.id.btn_search_toggle)?.setOnCheckedChangeListener { groupButton, b ->
            if (b) {
                showToolbar()
            } else {
                hideToolbar()
            }
        }
        // Pre-selects every option: the range 0..size - 1 adds each index of the array.
        filterDifficulties?.addAll(0..resources.getStringArray(R.array.task_difficulties).size - 1)
        filterSeverities?.addAll(0..resources.getStringArray(R.array.task_severities).size - 1)
        filterLocations?.addAll(0..resources.getStringArray(R.array.task_locations).size - 1)
        filterStatuses?.addAll(0..statusesValues.size - 1)
        view?.findViewById<TextView>(R.id.filter_difficulty)?.setOnClickListener {
            showFilterDifficultyDialog();
        }
        view?.findViewById<TextView>(R.id.filter_Severity)?.setOnClickListener {
            showFilterSeverityDialog();
        }
        view?.findViewById<TextView>(R.id.filter_location)?.setOnClickListener {
            showFilterLocationDialog();
        }
        view?.findViewById<TextView>(R.id.filter_Status)?.setOnClickListener {
            showFilterStatusDialog();
        }
        // Restores the all-selected filters, empties and unfocuses the search field, and rebuilds
        // the list. Clearing non-empty text also fires onTextChanged, which rebuilds the list one
        // more time.
        view?.findViewById<Button>(R.id.btnClear)?.setOnClickListener {
            filterDifficulties?.clear()
            filterSeverities?.clear()
            filterLocations?.clear()
            filterStatuses?.clear()
            filterDifficulties?.addAll(0..resources.getStringArray(R.array.task_difficulties).size - 1)
            filterSeverities?.addAll(0..resources.getStringArray(R.array.task_severities).size - 1)
            filterLocations?.addAll(0..resources.getStringArray(R.array.task_locations).size - 1)
            filterStatuses?.addAll(0..statusesValues.size - 1)
            view?.findViewById<EditText>(R.id.search_txt)?.text?.clear()
            view?.findViewById<EditText>(R.id.search_txt)?.clearFocus()
            updateTasksRecyclerView()
        }
        // Rebuilds the list on every change to the search text.
        view?.findViewById<EditText>(R.id.search_txt)?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) { }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateTasksRecyclerView()
            }
        })
    }

    /**
     * Shows the loading state, wires the filters, and registers the equipment and checklist
     * listeners. It then creates the shared task list, maps and adapters, and the paging buttons.
     * Only the checklists listener removes the loading state, once its data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        putLoading()

        parentListener.onShowToolbar()

        initFilterViews()

        // Both references use addValueEventListener, so the listeners stay registered and fire
        // again on every change of their node.
        val db = FirebaseDatabase.getInstance()
        val equipmentReference = db.getReference("equipmentModels")

        // Replaces equipment with every model that deserializes and skips children that give null.
        // Each later change replaces the whole list.
        equipmentReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val list = ArrayList<Equipment>()
                equipment = ArrayList()
                for (postSnapshot in dataSnapshot.children) {
                    val item = postSnapshot.getValue(Equipment::class.java)
                    if (item != null)
                        list.add(item)
                }
                equipment = ArrayList(list)
            }

            // Read failures are only logged, and equipment keeps its previous value.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("TAG", "Failed to read value.", databaseError.toException())
            }
        })
        val checklistsReference = db.getReference("checklists")
        // Every change of the checklists node rebuilds checklistMap and checklists from scratch
        // and then rebuilds the task list. Task objects from earlier reads are dropped.
        checklistsReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                checklistMap = HashMap()
                checklists = ArrayList()
                for (postSnapshot in dataSnapshot.children) {
                    val checklistItem = postSnapshot.getValue(CheckList::class.java)
                    // Children that fail to deserialize or have no key are skipped.
                    if (checklistItem != null && postSnapshot.key != null)
                        checklistMap?.put(postSnapshot.key!!,checklistItem)
                }
                // Tasks are stored as a map under each checklist. The map key becomes taskId and
                // the checklist key becomes checklistId; the execution queries and writes depend
                // on both. taskList is then a list of the map values, in the map's iteration
                // order.
                checklistMap?.forEach { (checkListId, updatedChecklist) ->
                    updatedChecklist.tasks.forEach { (s, task) ->
                        task.taskId = s
                        task.checklistId = checkListId
                    }
                    updatedChecklist.taskList = ArrayList(updatedChecklist.tasks.values)
                }
                // Order follows checklistMap's iteration, which a HashMap does not define, and
                // currentChecklist indexes this order.
                checklists = ArrayList(checklistMap?.values)
                updateTasksRecyclerView()
                // Loading is removed only here, so if the checklists read fails, the loading state
                // stays up.
                removeLoading()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("TAG", "Failed to read value.", databaseError.toException())
            }
        })

        // Creates the task list and the execution and evidence maps once and hands the same
        // instances to the adapters; getTaskEvidence later fills the maps in place. The whole
        // block is skipped when no activity is attached, which leaves mDatabase and the adapters
        // null.
        activity?.let {
            mDatabase = FirebaseDatabase.getInstance().reference

            // The gallery overlay is anchored to the checklist list container.
            floatingViewManager = FloatingViewManager(it, R.layout.view_photo_gallery, view.findViewById(R.id.layoutChecklistRecyclerView))

            val tasks = ArrayList<Task>()
            val mEvidence = HashMap<String, ArrayList<String>>()
            val mExecutions = HashMap<String, Execution>()
            this.tasks = tasks
            this.mEvidence = mEvidence
            this.mExecutions = mExecutions
            tasks.sortWith(compareBy { task -> task.name })

            // CheckListTaskAdapter also takes the evidence map; CheckListTasksRecyclerViewAdapter
            // takes only the executions.
            viewAdapter = CheckListTaskAdapter(it, tasks, this, mEvidence, mExecutions)
            newViewAdapter = CheckListTasksRecyclerViewAdapter(it, tasks, mExecutions, this)

            view.findViewById<RecyclerView>(R.id.tasks_list_recycler_view)?.apply {
                this.layoutManager = LinearLayoutManager(it)
                this.adapter = newViewAdapter
            }
            view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                layoutManager = LinearLayoutManager(it)
                setHasFixedSize(true)
                adapter = viewAdapter
            }
        }

        // Moves to the next checklist and the next day, stopping at the last checklist index.
        view.findViewById<RelativeLayout>(R.id.layoutNextDay)?.setOnClickListener {
            if (checklists != null && currentChecklist < checklists!!.size - 1) {
                currentChecklist++
                updateTasksRecyclerView()
            }
        }

        // Moves back one checklist and one day, never below index 0.
        view.findViewById<RelativeLayout>(R.id.layoutPreviousDay)?.setOnClickListener {
            if (currentChecklist > 0) {
                currentChecklist--
                updateTasksRecyclerView()
            }
        }
    }

    /**
     * Collects the enabled tasks of every enabled checklist and applies search and filters only
     * while hideable_toolbar is visible. It sorts them by name, pushes the list to both adapters,
     * selects the first task and subscribes to each task's execution. It does nothing while
     * checklists is null or empty.
     */
    private fun updateTasksRecyclerView() {
        var checklists = checklists
        if (checklists != null && checklists.isNotEmpty()) {
            // The title date is today plus currentChecklist days; for example, an offset of 1
            // shows tomorrow.
            val dt = Calendar.getInstance(Locale.getDefault().usDefault())
            dt.time = Date()
            dt.add(Calendar.DATE, currentChecklist)
            view?.findViewById<TextView>(R.id.tvTitle)?.text = dt.time.formatToEEEEMMMMdd()
            // Runs once: marks the first task of each checklist, by the first key of its task map,
            // as open.
            if (isFirstLaunch) {
                checklists.forEach {
                    val key = it.tasks.keys.firstOrNull()
                    it.tasks[key]?.isOpen = true
                }
                isFirstLaunch = false
            }
            // A new list object, which the adapters receive through updateDataSet below.
            tasks = ArrayList()

            // Only checklists and tasks whose enabled flag is exactly true are kept; null counts
            // as disabled.
            var checklists = checklists.filter { it.enabled == true }
            checklists.forEach {
                var data = it.taskList.filter { it.enabled == true }
                if ( view?.findViewById<RelativeLayout>(R.id.hideable_toolbar)?.visibility == View.VISIBLE )
                {
                    // Search matches task names without regard to case, and tasks without a name
                    // always pass.
                    var input = view?.findViewById<EditText>(R.id.search_txt)?.text.toString().trim()
                    if (input.isNotEmpty()) data = data.filter { it.name?.contains(input,true) ?: true }
                    // An empty or null selection skips this filter, so deselecting every option
                    // shows all tasks instead of none.
                    if (!filterDifficulties.isNullOrEmpty())
                    {
                        val defaultList = resources?.getStringArray(R.array.task_difficulties)
                        // Indices become the lowercased option names, and a task passes only when
                        // complexityLevel equals one of them exactly. For example, selecting index
                        // 0 keeps tasks whose complexityLevel is the first difficulty name in
                        // lower case.
                        val list = filterDifficulties?.map {  defaultList?.get(it)?.lowercase(Locale.getDefault())}
                        if (list != null) data = data.filter { list.contains(it.complexityLevel) }
                    }
                    if (!filterSeverities.isNullOrEmpty())
                    {
                        val defaultList = resources?.getStringArray(R.array.task_severities)
                        val list = filterSeverities?.map {  defaultList?.get(it)?.lowercase(Locale.getDefault())}
                        // Same rule as difficulty, applied to severity.
                        if (list != null) data = data.filter { list.contains(it.severity) }
                    }
                    if (!filterLocations.isNullOrEmpty())
                    {
                        val defaultList = resources?.getStringArray(R.array.task_locations)
                        val list = filterLocations?.map {  defaultList?.get(it)?.lowercase(Locale.getDefault())}
                        // Same rule as difficulty, applied to taskLocation.
                        if (list != null) data = data.filter { list.contains(it.taskLocation) }
                    }
                    if (!filterStatuses.isNullOrEmpty())
                    {
                        // Status indices map straight to statusesValues. A task with no execution
                        // or a blank status counts as Open; otherwise its status must be one of
                        // the selected names. For example, with only Completed selected, a task
                        // with no execution is dropped.
                        val list = filterStatuses?.map {  statusesValues.get(it)}
                        if (list != null) data = data.filter {
                            val status = mExecutions?.get(it.taskId)?.status
                            (list.contains("Open") && (status == null || status.isNullOrBlank())) ||
                                    ( status != null && list.contains(status) )
                        }
                    }
                }
                // Tasks from all enabled checklists are appended into one list.
                tasks?.addAll(data)
                Log.d("test", "Tasks.length = " + tasks?.size)
            }
            tasks?.let { tasks ->
                if (tasks.size > 1) tasks.sortBy { it.name }
                viewAdapter?.updateDataSet(tasks)
                newViewAdapter?.updateDataSet(tasks)
                // Selecting position 0 resets the detail pane after every rebuild, including each
                // search keystroke and filter change.
                if (tasks.isNotEmpty()) {
                    onTaskSelected(tasks[0], 0)
                    view?.findViewById<RecyclerView>(R.id.tasks_list_recycler_view)?.scrollToPosition(0)
                }
                // Each listed task gets a continuous listener on its execution record through
                // getTaskEvidence.
                for (task in tasks) getTaskEvidence(task)
            }
        }
    }

    /**
     * Dismisses the tracked popup only if it is showing; the field still refers to the dismissed
     * window.
     */
    private fun closePopupIfOpened() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Each filter popup is built fresh from the dialog_options layout, with a FilterOptionsAdapter
     * preloaded with the current selection. Each change replaces the selection list and rebuilds
     * the tasks at once, with no confirm step.
     */
    private fun showFilterDifficultyDialog() {
        closePopupIfOpened()

        popupWindow = PopupWindow()
        val customView = layoutInflater.inflate(R.layout.dialog_options, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val myDataset: Array<String> = resources.getStringArray(R.array.task_difficulties)
        val listener: FilterOptionsAdapter.OnFilterOptionClick = object : FilterOptionsAdapter.OnFilterOptionClick {
            override fun onChanged(selectedOptions: ArrayList<Int>?) {
                // The adapter's list, possibly null, becomes the filter; updateTasksRecyclerView
                // treats null or empty as no restriction.
                filterDifficulties = selectedOptions
                updateTasksRecyclerView()
            }
        }
        val adapter = FilterOptionsAdapter(myDataset, filterDifficulties, listener)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        popupWindow?.run {
            // Giving the popup a background drawable lets it handle outside touches, so
            // isOutsideTouchable below can dismiss it.
            val bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.ARGB_8888)
            setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        }
        popupWindow?.run {
            setContentView(customView)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isTouchable = true
        }
        // Drops down under the difficulty label.
        popupWindow?.showAsDropDown(view?.findViewById(R.id.filter_difficulty))
    }

    /**
     * Same pattern as the difficulty popup, for severities, anchored under the severity label.
     */
    private fun showFilterSeverityDialog() {
        closePopupIfOpened()

        popupWindow = PopupWindow();
        val customView = layoutInflater.inflate(R.layout.dialog_options, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val myDataset: Array<String> = resources.getStringArray(R.array.task_severities)
        val listener: FilterOptionsAdapter.OnFilterOptionClick = object : FilterOptionsAdapter.OnFilterOptionClick {
            override fun onChanged(selectedOptions: ArrayList<Int>?) {
                filterSeverities = selectedOptions
                updateTasksRecyclerView()
            }
        }
        val adapter = FilterOptionsAdapter(myDataset, filterSeverities, listener)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        popupWindow?.run {
            val bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.ARGB_8888)
            setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        }
        popupWindow?.run {
            setContentView(customView)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isTouchable = true
        }
        popupWindow?.showAsDropDown(view?.findViewById(R.id.filter_Severity))
    }

    /**
     * Same pattern, with options from statusesValues, so indices match the status filter's
     * mapping.
     */
    private fun showFilterStatusDialog() {
        closePopupIfOpened()

        popupWindow = PopupWindow()
        val customView = layoutInflater.inflate(R.layout.dialog_options, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val myDataset: Array<String> = statusesValues.toTypedArray()
        val listener: FilterOptionsAdapter.OnFilterOptionClick = object : FilterOptionsAdapter.OnFilterOptionClick {
            override fun onChanged(selectedOptions: ArrayList<Int>?) {
                filterStatuses = selectedOptions
                updateTasksRecyclerView()
            }
        }
        val adapter = FilterOptionsAdapter(myDataset, filterStatuses, listener)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        popupWindow?.run {
            val bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.ARGB_8888)
            setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        }
        popupWindow?.run {
            setContentView(customView)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isTouchable = true
        }
        popupWindow?.showAsDropDown(view?.findViewById(R.id.filter_Status))
    }

    /**
     * Same pattern, for locations. Here the window is built in a local variable and stored in
     * popupWindow only after it is shown.
     */
    private fun showFilterLocationDialog() {
        closePopupIfOpened()

        val window = PopupWindow();
        val customView = layoutInflater.inflate(R.layout.dialog_options, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.filterRecyclerView)
        val myDataset: Array<String> = resources.getStringArray(R.array.task_locations)
        val listener: FilterOptionsAdapter.OnFilterOptionClick = object : FilterOptionsAdapter.OnFilterOptionClick {
            override fun onChanged(selectedOptions: ArrayList<Int>?) {
                filterLocations = selectedOptions
                updateTasksRecyclerView()
            }
        }
        val adapter = FilterOptionsAdapter(myDataset, filterLocations, listener)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        window.run {
            val bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.ARGB_8888)
            setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        }
        window.run {
            setContentView(customView)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isTouchable = true
        }
        window.showAsDropDown(view?.findViewById(R.id.filter_location))
        popupWindow = window
    }

    /**
     * Replaces tasks with the full task list of the current checklist and pushes the evidence map
     * to CheckListTaskAdapter. It does nothing while checklists is null or empty.
     */
    private fun updateEvidenceRecyclerView() {
        val checklists = checklists
        if (checklists != null && checklists.isNotEmpty()) {
            // Unlike in updateTasksRecyclerView, this list is neither filtered nor sorted;
            // selectedTaskPosition and the timer read whichever list is current.
            tasks = checklists[currentChecklist].taskList

            if (tasks != null) {
                mEvidence?.let { viewAdapter?.updateEvidence(it) }
            }
        }
    }

    /**
     * Listens continuously to executions whose taskId equals this task's id and uses the first
     * match. Media input values fill mEvidence. The execution is merged into mExecutions, both
     * adapters are refreshed, and the detail pane is redrawn for the selected position. Because
     * the listener fires on every later change, status writes from startTask and the other actions
     * come back through here.
     */
    internal fun getTaskEvidence(task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If several executions share the task id, only the first one is used.
                val executionSnapshot = dataSnapshot.children.firstOrNull()
                executionSnapshot?.let {
                    val execution = executionSnapshot.getValue(Execution::class.java)
                    if (execution != null) {
                        execution.inputResults?.let {
                            for (input in it)
                                if (input.type == "Media") {
                                    input.value?.let {
                                        // Splitting "a;b;" on ';' gives a, b and an empty string,
                                        // and all three are stored.
                                        val links = ArrayList(it.split(";"))
                                        task.taskId?.let {
                                            mEvidence?.put(it, links)
                                            updateEvidenceRecyclerView()
                                        }
                                    }
                                }
                        }
                        // An existing entry is updated field by field: only status, inputResults,
                        // lastStartDate and durationInMilliseconds are copied, so the adapters
                        // keep the same Execution object. A task seen for the first time gets the
                        // deserialized object.
                        mExecutions?.let { executions ->
                            executions.get(task.taskId)?.let { execution1 ->
                                execution1.status = execution.status
                                execution1.inputResults = execution.inputResults
                                execution1.lastStartDate = execution.lastStartDate
                                execution1.durationInMilliseconds = execution.durationInMilliseconds
                            } ?: run {
                                task.taskId?.let { executions[it] = execution }
                            }
                            viewAdapter?.updateExecutions(executions)
                            newViewAdapter?.updateExecutions(executions)
                            // The guard keeps get in range; when tasks is null the limit is 0, so
                            // nothing is redrawn.
                            if (selectedTaskPosition < tasks?.size ?: 0)
                                onTaskSelected(tasks?.get(selectedTaskPosition), selectedTaskPosition)
                        }
                    }
                }
            }

            // Cancelled reads are ignored.
            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Opens the floating gallery for this task, with a fixed list of four image addresses in a
     * three-column grid. A picked photo comes back through onPhotoClicked with the same task. The
     * fragment view must exist, because it is read with !!.
     */
    override fun onAddImageClicked(task: Task) {
        activity?.let {
            val recyclerView: RecyclerView? = floatingViewManager?.floatingView?.findViewById(R.id.recyclerViewPhotoGallery)
            val data = arrayListOf<String>("http://www.sodadispenserdepot.com/pics/ce00116b.jpg","http://www.sodadispenserdepot.com/pics/soda-fountain-563b.JPG","http://i.imgur.com/DvpvklR.png","http://photos.example/archive/December2003/salads_plus_fridge.jpg")
            val photoGalleryAdapter: PhotoGalleryAdapter = PhotoGalleryAdapter(it, task, data,this)
            val glm = GridLayoutManager(it, 3, RecyclerView.VERTICAL, false)
            recyclerView?.layoutManager = glm
            recyclerView?.adapter = photoGalleryAdapter

            floatingViewManager?.showWithAnimation(view!!.findViewById<RelativeLayout>(R.id.layoutChecklistRecyclerView))
        }
    }

    /**
     * Removes one link from the Media inputs of the task's first execution and writes the whole
     * execution back. Each Media value is rebuilt from its remaining non-empty parts, each
     * followed by ';'. For example, removing b from "a;b;c" gives "a;c;". Every occurrence of the
     * url is dropped.
     */
    override fun onRemoveImageClicked(url: String, task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.inputResults?.let { inputResults ->
                                inputResults.forEach { input ->
                                    if (input.type == "Media") {
                                        input.value?.let { value ->
                                            val links = value.split(";")
                                            var linksString = ""
                                            links.forEach {
                                                if (it != url && it.isNotEmpty())
                                                    linksString += (it + ";")
                                            }
                                            input.value = linksString
                                        }
                                    }
                                }
                                // updateChildren with this path key replaces that one execution
                                // node with the modified object.
                                var executionToUpdate = HashMap<String, Any>()
                                executionToUpdate["/executions/" + executionSnapshot.key] = execution
                                mDatabase?.updateChildren(executionToUpdate)
                                // Registers a listener for the task again so the reduced link list
                                // reaches mEvidence.
                                getTaskEvidence(task)
                            }
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Hides the gallery overlay when an adapter reports a cell click.
     */
    override fun onCellClicked() {
        floatingViewManager?.hideWithAnimation()
    }

    // On Photo Gallery Item Clicked
    override fun onPhotoClicked(link: String, task : Task) {
        // Evidence is added only after the hide animation ends, and only to the in-memory map;
        // nothing is written to the database here. A later execution update with a Media input
        // replaces this task's list.
        floatingViewManager?.hideWithAnimation {
            // Adds the chosen photo to the task's evidence
            task.taskId?.let { taskId ->
                mEvidence?.getOrPut(taskId) { ArrayList() }?.add(link)
                updateEvidenceRecyclerView()
            }
        }
    }

    /**
     * Arrow rotation 0 means the task list is collapsed and 180 means expanded; the two methods
     * below keep the arrow and the adapter in step.
     */
    private fun tasksAreCollapsed(): Boolean {
        return view?.findViewById<ImageView>(R.id.btn_tasks_list_collapse_toggle)?.rotation == 0f
    }

    private fun expandChecklistTasks() {
        newViewAdapter?.collapseList(false)
        view?.findViewById<ImageView>(R.id.btn_tasks_list_collapse_toggle)?.rotation = 180f
    }

    private fun collapseChecklistTasks() {
        newViewAdapter?.collapseList(true)
        view?.findViewById<ImageView>(R.id.btn_tasks_list_collapse_toggle)?.rotation = 0f
    }

    fun hideToolbar() {
        view?.findViewById<RelativeLayout>(R.id.hideable_toolbar)?.visibility = View.GONE
        updateTasksRecyclerView()
    }

    fun showToolbar() {
        view?.findViewById<RelativeLayout>(R.id.hideable_toolbar)?.visibility = View.VISIBLE
        updateTasksRecyclerView()
    }

    /**
     * Shows a task in the detail pane. It binds the skip, stop and start/pause buttons to this
     * task, fills name, category, severity, location and complexity, and then redraws steps,
     * equipment, evidence and status buttons. Listeners are replaced on each call, so the buttons
     * act on the last selected task. A null task changes nothing.
     */
    override fun onTaskSelected(task: Task?, position: Int) {

        task?.let {

            selectedTaskPosition = position
            val steps = task.steps

            // Skip and stop update the buttons first and then write the execution asynchronously.
            view?.findViewById<ImageView>(R.id.btn_task_skip)?.setOnClickListener {
                displaySkippedStatusButtons(task)
                skipTask(task)
            }

            view?.findViewById<ImageView>(R.id.btn_task_stop)?.setOnClickListener {
                displayCompletedStatusButtons(task)
                completeTask(task.taskId)
            }

            view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setOnClickListener {
                // Picks the transition from the status cached in mExecutions: none, blank or Open
                // starts the task; Paused resumes it; In Progress pauses it; Completed and Skipped
                // reopen it. Any other status string does nothing.
                val status = mExecutions?.get(task.taskId)?.status
                if (status.isNullOrBlank() || status == "Open") {
                    displayProgressStatusButtons(task)
                    startTask(task)
                } else if (status == "Paused") {
                    displayProgressStatusButtons(task)
                    resumeTask(task.taskId)
                } else if (status == "In Progress") {
                    displayPausedStatusButtons(task)
                    pauseTask(task.taskId)
                } else if (status == "Completed") {
                    displayProgressStatusButtons(task)
                    reopenTask(task.taskId)
                } else if (status == "Skipped") {
                    displayProgressStatusButtons(task)
                    reopenTask(task.taskId)
                }
            }

            view?.findViewById<TextView>(R.id.task_details_name)?.text = task.name
            // The category comes from checklists[currentChecklist], not from the task's own
            // checklistId.
            view?.findViewById<TextView>(R.id.category_txt)?.text = checklists?.get(currentChecklist)?.category
            view?.findViewById<TextView>(R.id.severity_txt)?.text = task.severity
            view?.findViewById<TextView>(R.id.location_txt)?.text = task.taskLocation ?: ""
            view?.findViewById<TextView>(R.id.complexity_txt)?.text = task.complexityLevel

            // Steps are shown sorted by order. With more than one step, tapping the label flips
            // the arrow between 0 and 90 degrees and redraws: at 90 all steps show, otherwise only
            // the first.
            if (steps != null && steps.isNotEmpty()) {
                val toDoList = steps.sortedBy { it.order }
                view?.findViewById<View>(R.id.to_do_separator)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.to_do_label_layout)?.visibility = View.VISIBLE
                if (toDoList.size > 1) {
                    view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.visibility = View.VISIBLE
                    view?.findViewById<RelativeLayout>(R.id.to_do_label_layout)?.setOnClickListener {
                        if (view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.rotation == 90f) {
                            view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.rotation = 0f
                        } else {
                            view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.rotation = 90f
                        }
                        displayTasks(toDoList)
                    }
                } else {
                    view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.visibility = View.GONE
                }
                view?.findViewById<LinearLayout>(R.id.to_do_holder_layout)?.visibility = View.VISIBLE
                displayTasks(toDoList)
            } else {
                view?.findViewById<View>(R.id.to_do_separator)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.to_do_label_layout)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.to_do_holder_layout)?.visibility = View.GONE
            }

            displayEquipment(task)
            displayEvidence(task)
            // Status buttons come last; for an In Progress task this also starts the one-second
            // timer.
            updateStatusButtons(task)
        }

    }

    /**
     * Finds the first equipment whose storeEquipmentId equals the task's and shows its model,
     * supplier, servicing action and document chips. With no match, the whole equipment section is
     * hidden.
     */
    private fun displayEquipment(task: Task) {
        val equipment1 = equipment?.firstOrNull { it -> it.storeEquipmentId == task.storeEquipmentId }
        if (equipment1 == null) {
            view?.findViewById<View>(R.id.equipment_separator)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.equipment_label_layout)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.equipment_model_label_txt)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.equipment_model_txt)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.GONE
            view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.equipment_separator)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.equipment_label_layout)?.visibility = View.VISIBLE
            // An arrow at 90 degrees means expanded; each tap flips it and shows or hides the
            // supplier, servicing and attachment rows.
            view?.findViewById<RelativeLayout>(R.id.equipment_label_layout)?.setOnClickListener {
                if (view?.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation == 90f) {
                    view?.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation = 0f
                    collapseEquipment()
                } else {
                    view?.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation = 90f
                    expandEquipment()
                }
            }
            // Applies the current arrow state to the newly selected task, so expansion carries
            // over between tasks.
            if (view?.findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation == 90f) {
                expandEquipment()
            } else {
                collapseEquipment()
            }
            view?.findViewById<TextView>(R.id.equipment_model_label_txt)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.equipment_model_txt)?.visibility = View.VISIBLE
            // Document chips are rebuilt from scratch on every call.
            view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.removeAllViews()
            view?.findViewById<TextView>(R.id.equipment_model_txt)?.text = equipment1.equipmentModelName
            view?.findViewById<TextView>(R.id.equipment_supplier_txt)?.text = equipment1.manufacturerName
            // A positive workOrderId shows a button that opens that work order; 0 or less offers
            // scheduling instead.
            if (equipment1.workOrderId > 0) {
                view?.findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.work_order_label)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.work_order_label)?.text =
                        getString(R.string.equipment_work_order_label, equipment1.workOrderId)
                view?.findViewById<Button>(R.id.work_order_label)?.setOnClickListener {
                    openWorkOrderInBohaService(equipment1.workOrderId)
                }
            } else {
                view?.findViewById<Button>(R.id.work_order_label)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btn_schedule_service)?.setOnClickListener {
                    displayScheduleServiceDialog(equipment1)
                }
            }
            val manuals = equipment1.manuals
            val videos = equipment1.videos
            // Manual chips get the PDF icon and open in the host's PDF viewer.
            if (manuals != null && manuals.isNotEmpty()) {
                for (equipmentDocument in manuals) {
                    context?.let {
                        val documentView = LayoutInflater.from(it).inflate(R.layout.layout_equipment_document, null)
                        documentView?.findViewById<TextView>(R.id.equipment_document_name)?.text = equipmentDocument.displayText
                        documentView?.findViewById<ImageView>(R.id.equipment_document_type_icon)?.setImageResource(R.drawable.ic_pdf)
                        documentView?.setOnClickListener {
                            activityCallback?.openPdfViewer(equipmentDocument.link, equipmentDocument.displayText)
                        }
                        view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.addView(documentView)
                    }
                }
            }
            // Video chips get the video icon and open only when both link and displayText are
            // non-null.
            if (videos != null && videos.isNotEmpty()) {
                for (equipmentDocument in videos) {
                    context?.let {
                        val documentView = LayoutInflater.from(it).inflate(R.layout.layout_equipment_document, null)
                        documentView?.findViewById<TextView>(R.id.equipment_document_name)?.text = equipmentDocument.displayText
                        documentView?.findViewById<ImageView>(R.id.equipment_document_type_icon)?.setImageResource(R.drawable.ic_equipment_video)
                        documentView?.setOnClickListener {
                            equipmentDocument.link?.let { it1 -> equipmentDocument.displayText?.let { it2 -> activityCallback?.openVideoPlayer(it1, it2) } }
                        }
                        view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.addView(documentView)
                    }
                }
            }
        }
    }

    /**
     * Hides the rows below the model line; the model row stays visible.
     */
    private fun collapseEquipment() {
        view?.findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.GONE
        view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.GONE
    }

    /**
     * Shows the rows that collapseEquipment hides.
     */
    private fun expandEquipment() {
        view?.findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.VISIBLE
        view?.findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.VISIBLE
    }

    /**
     * Only Media, Note and Checkboxes inputs are considered; if none exist, the evidence section
     * is hidden. The first input of each type supplies that part's label.
     */
    private fun displayEvidence(task: Task) {
        val inputs = task.inputs?.filter { it.type == "Media" || it.type == "Note" || it.type == "Checkboxes" }
        if (inputs.isNullOrEmpty()) {
            view?.findViewById<LinearLayout>(R.id.evidence_gathering_layout)?.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.evidence_gathering_layout)?.visibility = View.VISIBLE
            if (inputs.any { it.type == "Media" }) {
                // The photo strip uses the links cached in mEvidence, which are null until an
                // execution with a Media input has been read.
                val links = mEvidence?.get(task.taskId)
                view?.findViewById<TextView>(R.id.photo_evidence_label)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.photo_evidence_label)?.text = inputs.firstOrNull { it.type == "Media" }?.label
                view?.findViewById<RecyclerView>(R.id.evidence_photos_recycler_view)?.visibility = View.VISIBLE
                context?.let {
                    val layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                    view?.findViewById<RecyclerView>(R.id.evidence_photos_recycler_view)?.layoutManager = layoutManager
                    view?.findViewById<RecyclerView>(R.id.evidence_photos_recycler_view)?.adapter= RecyclerViewEvidenceAdapter(task, links, this)
                }
            } else {
                view?.findViewById<TextView>(R.id.photo_evidence_label)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.evidence_photos_recycler_view)?.visibility = View.GONE
            }
            if (inputs.any{ it.type == "Note"}) {
                view?.findViewById<RelativeLayout>(R.id.notes_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.notes_label)?.text = inputs.firstOrNull { it.type == "Note" }?.label
                // Note text comes from the execution's stored Note result, not from the task
                // definition.
                view?.findViewById<EditText>(R.id.evidence_notes)?.setText(mExecutions?.get(task.taskId)?.inputResults?.firstOrNull { it.type == "Note" }?.value)
                val status = mExecutions?.get(task.taskId)?.status
                // Save and cancel appear only while the task is In Progress.
                if (status == "In Progress") {
                    view?.findViewById<Button>(R.id.save_notes)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.cancel_notes)?.visibility = View.VISIBLE
                    view?.findViewById<Button>(R.id.save_notes)?.setOnClickListener {
                        val note = view?.findViewById<EditText>(R.id.evidence_notes)
                        saveNote(note?.text.toString(), task)
                    }
                    view?.findViewById<TextView>(R.id.cancel_notes)?.setOnClickListener {
                        val note = view?.findViewById<EditText>(R.id.evidence_notes)
                        // Cancel reloads the stored note and discards unsaved edits.
                        note?.setText(mExecutions?.get(task.taskId)?.inputResults?.firstOrNull { it.type == "Note" }?.value)
                    }
                } else {
                    view?.findViewById<Button>(R.id.save_notes)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.cancel_notes)?.visibility = View.GONE
                }
            } else {
                view?.findViewById<RelativeLayout>(R.id.notes_layout)?.visibility = View.GONE
            }
            if (inputs.any{ it.type == "Checkboxes"}) {
                view?.findViewById<LinearLayout>(R.id.checkbox_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.checkbox_label)?.text = inputs.firstOrNull { it.type == "Checkboxes" }?.label
                // Choices are comma-separated in listOfChoices and are not trimmed, so a stored
                // value must match a choice exactly, spaces included. Each choice becomes a
                // RadioButton outside any RadioGroup, checked when it equals the stored Checkboxes
                // value. A click saves that choice through saveCheck, whose update returns through
                // getTaskEvidence and redraws the pane.
                view?.findViewById<LinearLayout>(R.id.checkbox_options_layout)?.removeAllViews()
                val checkBoxInput = inputs.firstOrNull{ it.type == "Checkboxes"}
                checkBoxInput?.let {
                    it.listOfChoices?.split(",")?.forEach { choice ->
                        context?.let { context ->
                            val radioButton = RadioButton(context)
                            radioButton.text = "$choice     "
                            // Text size matches the label, in pixels, with the dimension resource
                            // as the fallback.
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, view?.findViewById<TextView>(R.id.checkbox_label)?.textSize ?: resources.getDimension(R.dimen.unit_22))
                            // The style and tint calls need API 23 and are skipped below it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                radioButton.setTextAppearance(R.style.ChecklistRadioButtonStyle)
                                radioButton.buttonTintList = resources.getColorStateList(R.color.radio_button_color_state, null)
                            }
                            radioButton.isChecked = mExecutions?.get(task.taskId)?.inputResults?.firstOrNull { it.type == "Checkboxes" }?.value == choice
                            radioButton.setOnClickListener { saveCheck(choice, task) }
                            view?.findViewById<LinearLayout>(R.id.checkbox_options_layout)?.addView(radioButton)
                        }
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.checkbox_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the step rows: all steps when the arrow is at 90 degrees, otherwise only the first.
     * Durations show whole minutes by integer division; for example, 150000 ms shows 2 min, and a
     * null time shows null min.
     */
    private fun displayTasks(toDoList: List<Step>?) {
        if (!toDoList.isNullOrEmpty()) {
            view?.findViewById<LinearLayout>(R.id.to_do_holder_layout)?.removeAllViews()
            context?.let {
                if (view?.findViewById<ImageView>(R.id.btn_to_do_list_collapse_toggle)?.rotation == 90f) {
                    for (step in toDoList) {
                        val toDoItem = LayoutInflater.from(it).inflate(R.layout.layout_checklist_to_do, null)
                        toDoItem?.findViewById<TextView>(R.id.to_do_duration)?.text = "${step.timeInMilliseconds?.div(60000)} min"
                        toDoItem?.findViewById<TextView>(R.id.to_do_description)?.text = "${step.order}. ${step.description}"
                        view?.findViewById<LinearLayout>(R.id.to_do_holder_layout)?.addView(toDoItem)
                    }
                } else {
                    val toDoItem = LayoutInflater.from(it).inflate(R.layout.layout_checklist_to_do, null)
                    val firstStep = toDoList.firstOrNull()
                    toDoItem?.findViewById<TextView>(R.id.to_do_duration)?.text = "${firstStep?.timeInMilliseconds?.div(60000)} min"
                    toDoItem?.findViewById<TextView>(R.id.to_do_description)?.text = "${firstStep?.order}. ${firstStep?.description}"
                    view?.findViewById<LinearLayout>(R.id.to_do_holder_layout)?.addView(toDoItem)
                }
            }
        }
    }

    /**
     * A dialog that cannot be cancelled by tapping outside. Both the servicing and the maintenance
     * buttons call createWorkOrder with the same arguments, and the neutral button only dismisses.
     */
    private fun displayScheduleServiceDialog(equipment: Equipment) {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.equipment_dialog_title))
            builder.setMessage(getString(R.string.equipment_dialog_message))
            builder.setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            builder.setNegativeButton(R.string.equipment_dialog_servicing_button) { _, _ -> createWorkOrder(equipment, "") }
            builder.setPositiveButton(R.string.equipment_dialog_maintenance_button) { _, _ -> createWorkOrder(equipment, "") }
            builder.create().show()
        }
    }

    /**
     * Asks the view model for a new work order on an IO thread and handles the result on the main
     * thread. On success, the returned id is saved onto the equipment record; a null
     * storeEquipmentId is passed as -1, which saveWorkOrderId ignores. Both outcomes hide the
     * shared progress dialog, and failure also shows a toast.
     */
    internal fun createWorkOrder(equipment: Equipment, authToken: String) {
        context?.let {
            val observable = checklistViewModel?.createWorkOrder(it,
                    CommonHeaderIdentifier.HeaderType.COMMON,
                    equipment,
                    authToken)
            observable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Consumer<Int> {
                                override fun accept(workOrderId: Int) {
                                    ProgressDialogManager.getInstance().hide()
                                    saveWorkOrderId(equipment.storeEquipmentId ?: -1, workOrderId)
                                }
                            },
                            object : Consumer<Throwable?> {
                                override fun accept(throwable: Throwable?) {
                                    ProgressDialogManager.getInstance().hide()
                                    context?.let {
                                        Toast.makeText(it,
                                                getString(R.string.equipment_schedule_failure_msg),
                                                Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
        }
    }

    /**
     * Opens the work order in another app. It takes that package's launch intent, turns it into a
     * VIEW of a deep-link URI that carries the id, and starts it. If the package is not installed,
     * the launch intent is null and nothing happens.
     */
    internal fun openWorkOrderInBohaService(workOrderId: Int) {
        val uri = Uri.parse("bohaServiceDeepLink://open?woId=$workOrderId")
        context?.let {
            val launchIntent = it.packageManager?.getLaunchIntentForPackage("com.bridabex.bohaservice")
            launchIntent?.let {
                launchIntent.action = Intent.ACTION_VIEW
                launchIntent.data = uri
                // If the target activity is already running in its task, CLEAR_TOP closes the
                // activities above it.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(launchIntent)
            }
        }
    }

    /**
     * Writes workOrderId onto the first equipment model whose storeEquipmentId matches and skips
     * negative ids. The id is queried as a Double because the query's equalTo takes numbers as
     * double.
     */
    internal fun saveWorkOrderId(storeEquipmentId: Int, workOrderId: Int) {
        if (storeEquipmentId >= 0 && workOrderId >= 0) {
            mDatabase?.child("equipmentModels")
                    ?.orderByChild("storeEquipmentId")
                    ?.equalTo(storeEquipmentId.toDouble())
                    ?.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            if (dataSnapshot.exists()) {
                                val equipmentSnapshot = dataSnapshot.children.firstOrNull()
                                equipmentSnapshot?.let {
                                    val equipment = equipmentSnapshot.getValue(Equipment::class.java)
                                    if (equipment != null) {
                                        equipment.workOrderId = workOrderId
                                        var executionToUpdate = HashMap<String, Any>()
                                        // The whole model node is overwritten with the modified
                                        // object, and the continuous equipment listener then
                                        // reloads the list.
                                        executionToUpdate["/equipmentModels/" + equipmentSnapshot.key] = equipment
                                        mDatabase?.updateChildren(executionToUpdate)
                                    }
                                }
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
        }
    }

    /**
     * Stores the note on the task's first execution: it updates the first Note result or appends
     * one, writes the execution back and refreshes through getTaskEvidence. With no execution, it
     * creates one with status Open from the task's own Input objects and sets the note on each
     * Note-type one. A toast confirms both paths. An existing execution whose inputResults is null
     * is left unchanged.
     */
    fun saveNote(note: String, task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.inputResults?.let {
                                it.firstOrNull { it.type == "Note" }?.let {
                                    it.value = note
                                } ?: run {
                                    var input = Input()
                                    input.value = note
                                    input.type = "Note"
                                    it.add(input)
                                }
                                executionToUpdate["/executions/" + executionSnapshot.key] = execution
                                mDatabase?.updateChildren(executionToUpdate)
                                getTaskEvidence(task)
                                context?.let {
                                    Toast.makeText(it, "saved", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                } else {
                    executionToUpdate = HashMap()
                    // push() creates a new unique child key on the device; the write itself
                    // happens through updateChildren below.
                    val key = mDatabase?.child("executions")?.push()?.key
                    val execution = Execution()
                    execution.checklistId = task.checklistId
                    execution.date = ""
                    execution.startTime = ""
                    execution.employee = task.assignee?.name
                    execution.status = "Open"
                    execution.taskId = task.taskId
                    val inputs = ArrayList<Input>()
                    // These are the task's Input objects themselves, so the task in memory also
                    // carries the note value.
                    task.inputs?.forEach {
                        if (it.type == "Note") {
                            it.value = note
                        }
                        inputs.add(it)
                    }
                    execution.inputResults = inputs
                    executionToUpdate["/executions/$key"] = execution
                    mDatabase?.updateChildren(executionToUpdate)
                    getTaskEvidence(task)
                    context?.let {
                        Toast.makeText(it, "saved", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Same flow as saveNote, for the Checkboxes result and without the toast.
     */
    fun saveCheck(option: String, task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.inputResults?.let {
                                it.firstOrNull { it.type == "Checkboxes" }?.let {
                                    it.value = option
                                } ?: run {
                                    var input = Input()
                                    input.value = option
                                    input.type = "Checkboxes"
                                    it.add(input)
                                }
                                executionToUpdate["/executions/" + executionSnapshot.key] = execution
                                mDatabase?.updateChildren(executionToUpdate)
                                getTaskEvidence(task)
                            }
                        }
                    }
                } else {
                    executionToUpdate = HashMap()
                    val key = mDatabase?.child("executions")?.push()?.key
                    val execution = Execution()
                    execution.checklistId = task.checklistId
                    execution.date = ""
                    execution.startTime = ""
                    execution.employee = task.assignee?.name
                    execution.status = "Open"
                    execution.taskId = task.taskId
                    val inputs = ArrayList<Input>()
                    task.inputs?.forEach {
                        if (it.type == "Checkboxes") {
                            it.value = option
                        }
                        inputs.add(it)
                    }
                    execution.inputResults = inputs
                    executionToUpdate["/executions/$key"] = execution
                    mDatabase?.updateChildren(executionToUpdate)
                    getTaskEvidence(task)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Chooses the button layout from the cached status, with the same mapping as the start/pause
     * click. No status or a blank one counts as Open, and unknown strings leave the buttons
     * unchanged.
     */
    private fun updateStatusButtons(task: Task) {
        val status = mExecutions?.get(task.taskId)?.status
        if (status.isNullOrBlank() || status == "Open") {
            displayOpenStatusButtons()
        } else if (status == "Paused") {
            displayPausedStatusButtons(task)
        } else if (status == "In Progress") {
            displayProgressStatusButtons(task)
        } else if (status == "Completed") {
            displayCompletedStatusButtons(task)
        } else if (status == "Skipped") {
            displaySkippedStatusButtons(task)
        }
    }

    /**
     * Open: skip and start are enabled, stop is disabled and dimmed to 0.4 alpha, the ring is
     * hidden and the timer is stopped.
     */
    private fun displayOpenStatusButtons() {
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.alpha = 1.0f
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.isEnabled = false
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.alpha = 0.4f
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setImageResource(R.drawable.ic_play)
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.alpha = 1.0f
        view?.findViewById<TextView>(R.id.selected_task_status)?.text = getString(R.string.task_status_open)
        view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = getString(R.string.task_tap_to_start)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.visibility = View.INVISIBLE
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Paused: all buttons are enabled with the play icon. Time and ring show only the stored
     * durationInMilliseconds, with no live part, and the timer is stopped.
     */
    private fun displayPausedStatusButtons(task: Task) {
        val execution = mExecutions?.values?.find { it.taskId == task.taskId }
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.alpha = 1.0f
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.alpha = 1.0f
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setImageResource(R.drawable.ic_play)
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.alpha = 1.0f
        view?.findViewById<TextView>(R.id.selected_task_status)?.text = getString(R.string.task_status_paused)
        view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = getDurationInHHMM(execution?.durationInMilliseconds)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.visibility = View.VISIBLE
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max = getTaskExpectedDuration(task)
        // The ring's max is the expected duration in ms and progress is capped at it; for example,
        // 900000 ms spent against a 600000 ms plan shows a full ring.
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.progress = Math.min((execution?.durationInMilliseconds?.toFloat() ?: 0f), view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max?.toFloat() ?: 100f)
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * In progress: the pause icon shows, time is computed live from lastStartDate, and the
     * one-second timer starts to keep it moving.
     */
    private fun displayProgressStatusButtons(task: Task) {
        val execution = mExecutions?.values?.find { it.taskId == task.taskId }
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.alpha = 1.0f
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.alpha = 1.0f
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setImageResource(R.drawable.ic_pause)
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.alpha = 1.0f
        view?.findViewById<TextView>(R.id.selected_task_status)?.text = getString(R.string.task_status_in_progress)
        view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = getDurationInHHMM(getExecutionDuration(execution))
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.visibility = View.VISIBLE
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max = getTaskExpectedDuration(task)
        startDurationTracking()
    }

    /**
     * Completed: skip and stop are disabled and play stays enabled to reopen. The stored duration
     * is shown and the timer is stopped.
     */
    private fun displayCompletedStatusButtons(task: Task) {
        val execution = mExecutions?.values?.find { it.taskId == task.taskId }
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.isEnabled = false
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.alpha = 0.4f
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.isEnabled = false
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.alpha = 0.4f
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setImageResource(R.drawable.ic_play)
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.alpha = 1.0f
        view?.findViewById<TextView>(R.id.selected_task_status)?.text = getString(R.string.done)
        view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = getDurationInHHMM(execution?.durationInMilliseconds)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.visibility = View.VISIBLE
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max = getTaskExpectedDuration(task)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.progress = Math.min((execution?.durationInMilliseconds?.toFloat() ?: 0f), view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max?.toFloat() ?: 100f)
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Skipped: same layout as Completed, with the skipped label.
     */
    private fun displaySkippedStatusButtons(task: Task) {
        val execution = mExecutions?.values?.find { it.taskId == task.taskId }
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.isEnabled = false
        view?.findViewById<ImageView>(R.id.btn_task_skip)?.alpha = 0.4f
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.isEnabled = false
        view?.findViewById<ImageView>(R.id.btn_task_stop)?.alpha = 0.4f
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.setImageResource(R.drawable.ic_play)
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.isEnabled = true
        view?.findViewById<ImageView>(R.id.btn_task_start_pause)?.alpha = 1.0f
        view?.findViewById<TextView>(R.id.selected_task_status)?.text = getString(R.string.task_status_skipped)
        view?.findViewById<TextView>(R.id.selected_task_time_passed)?.text = getDurationInHHMM(execution?.durationInMilliseconds)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.visibility = View.VISIBLE
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max = getTaskExpectedDuration(task)
        view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.progress = Math.min((execution?.durationInMilliseconds?.toFloat() ?: 0f), view?.findViewById<DonutProgress>(R.id.task_progress_indicator)?.max?.toFloat() ?: 100f)
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Marks the task's first execution In Progress with today's date, a start time and a fresh
     * lastStartDate, keeping its durationInMilliseconds so earlier time still counts. With no
     * execution, it pushes a new one that contains the task's inputs.
     */
    private fun startTask(task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.status = "In Progress"
                            execution.date = Date().formatToYYYYMMDD()
                            execution.startTime = Date().formatToTimeHHMM()
                            execution.lastStartDate = Date().formatForSync()
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                } else {
                    executionToUpdate = HashMap()
                    val key = mDatabase?.child("executions")?.push()?.key
                    val execution = Execution()
                    execution.checklistId = task.checklistId
                    execution.date = Date().formatToYYYYMMDD()
                    execution.startTime = Date().formatToTimeHHMM()
                    execution.employee = task.assignee?.name
                    execution.status = "In Progress"
                    execution.taskId = task.taskId
                    execution.lastStartDate = Date().formatForSync()
                    val inputs = ArrayList<Input>()
                    task.inputs?.let {
                        inputs.addAll(it)
                    }
                    execution.inputResults = inputs
                    executionToUpdate["/executions/$key"] = execution
                    mDatabase?.updateChildren(executionToUpdate)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Adds the time since lastStartDate to durationInMilliseconds and sets Paused. It does nothing
     * for a null or blank id or when no execution exists. For example, 60000 stored plus 120000
     * since the last start saves 180000.
     */
    private fun pauseTask(taskId: String?) {
        if (taskId.isNullOrBlank()) return
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.status = "Paused"
                            execution.date = Date().formatToYYYYMMDD()
                            execution.durationInMilliseconds = getExecutionDuration(execution)
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Sets In Progress and a new lastStartDate, so live time counts from now on top of the stored
     * duration. It does nothing when no execution exists.
     */
    private fun resumeTask(taskId: String?) {
        if (taskId.isNullOrBlank()) return
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.status = "In Progress"
                            execution.date = Date().formatToYYYYMMDD()
                            execution.lastStartDate = Date().formatForSync()
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Sets Completed with an end time and today's date. Only a running execution has its elapsed
     * time added, so a task paused earlier is not counted twice. The text duration is the clock
     * difference between start and end time.
     */
    private fun completeTask(taskId: String?) {
        if (taskId.isNullOrBlank()) return
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            if (execution.status == "In Progress") {
                                execution.durationInMilliseconds = getExecutionDuration(execution)
                            }
                            execution.status = "Completed"
                            execution.endTime = Date().formatToTimeHHMM()
                            execution.date = Date().formatToYYYYMMDD()
                            val startTime = execution.startTime?.let { it.convertToTimeHHmm() }
                            val endTime = execution.endTime?.let { it.convertToTimeHHmm() }
                            // Difference of the two parsed clock times in ms; a null time
                            // contributes 0.
                            val durationInMilliseconds = (endTime?.time ?: 0L) - (startTime?.time ?: 0L)
                            execution.duration = "" + durationInMilliseconds.convertToTimeHHmm()
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Returns an execution to In Progress: it clears endTime and duration, restarts lastStartDate,
     * and keeps durationInMilliseconds to add to.
     */
    private fun reopenTask(taskId: String?) {
        if (taskId.isNullOrBlank()) return
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            execution.status = "In Progress"
                            execution.endTime = ""
                            execution.duration = ""
                            execution.date = Date().formatToYYYYMMDD()
                            execution.lastStartDate = Date().formatForSync()
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Sets Skipped, adding the elapsed time if the task was running, and clears end time and
     * duration. With no execution, it pushes a new Skipped one with 0 duration and the task's
     * inputs.
     */
    private fun skipTask(task: Task) {
        val reference = mDatabase?.child("executions")?.orderByChild("taskId")?.equalTo(task.taskId)
        reference?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var executionToUpdate = HashMap<String, Any>()
                if (dataSnapshot.exists()) {
                    val executionSnapshot = dataSnapshot.children.firstOrNull()
                    executionSnapshot?.let {
                        val execution = executionSnapshot.getValue(Execution::class.java)
                        if (execution != null) {
                            if (execution.status == "In Progress") {
                                execution.durationInMilliseconds = getExecutionDuration(execution)
                            }
                            execution.status = "Skipped"
                            execution.endTime = ""
                            execution.duration = ""
                            execution.date = Date().formatToYYYYMMDD()
                            executionToUpdate["/executions/" + executionSnapshot.key] = execution
                            mDatabase?.updateChildren(executionToUpdate)
                        }
                    }
                } else {
                    executionToUpdate = HashMap()
                    val key = mDatabase?.child("executions")?.push()?.key
                    val execution = Execution()
                    execution.checklistId = task.checklistId
                    execution.date = Date().formatToYYYYMMDD()
                    execution.startTime = ""
                    execution.employee = task.assignee?.name
                    execution.status = "Skipped"
                    execution.endTime = ""
                    execution.duration = ""
                    execution.taskId = task.taskId
                    execution.durationInMilliseconds = 0L
                    val inputs = ArrayList<Input>()
                    task.inputs?.let{ inputs.addAll(it) }
                    execution.inputResults = inputs
                    executionToUpdate["/executions/$key"] = execution
                    mDatabase?.updateChildren(executionToUpdate)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Starts the timer loop by running one tick at once; the tick then reposts itself.
     */
    private fun startDurationTracking() {
        timerRunnable.run()
    }

    /**
     * Returns the stored durationInMilliseconds plus the time since lastStartDate, which is parsed
     * with Parameters.TIME_FORMAT_FOR_SYNC in the US locale. It returns 0 when lastStartDate is
     * null or blank. For example, 60000 stored and a start two minutes ago give 180000. It adds
     * elapsed time whatever the status, so callers decide when the task counts as running. A
     * string that does not fit the format makes parse throw.
     */
    fun getExecutionDuration(execution: Execution?): Long {
        val startDateTimeInCacheDirection = execution?.lastStartDate
        return if (startDateTimeInCacheDirection.isNullOrBlank()) 0L
        else {
            val simpleDateFormat = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.US)
            val startDate = simpleDateFormat.parse(startDateTimeInCacheDirection)
            val currentDate = Date()
            val duration = (execution?.durationInMilliseconds ?: 0L) + currentDate.time - startDate.time
            duration
        }
    }

    /**
     * Formats ms as zero-padded hours and minutes and drops the seconds; null gives 00:00. For
     * example, 5430000 ms is 5430 s, or 90 min, shown as 01:30. Hours are not capped at 24.
     */
    fun getDurationInHHMM(duration: Long?): String {
        return if (duration == null) "00:00"
        else {
            // convert milliseconds to minutes
            var minutes = (duration/1000).toInt() / 60
            // Calculate hours
            val hours = minutes / 60
            // Calculate remaining minutes
            minutes %= 60
            val timeInHHMM = String.format("%02d:%02d", hours, minutes)
            timeInHHMM
        }
    }

    /**
     * Sums the step times in ms as the task's planned duration, which sets the progress ring's
     * max. Null times count as 0, and no steps give 0. For example, steps of 300000 and 120000
     * give 420000.
     */
    fun getTaskExpectedDuration(task: Task?): Int {
        var taskExpectedDurationInMilliseconds = 0
        if (task == null) return taskExpectedDurationInMilliseconds
        task.steps?.forEach {
            taskExpectedDurationInMilliseconds += it.timeInMilliseconds?.toInt() ?: 0
        }
        return taskExpectedDurationInMilliseconds
    }
}
