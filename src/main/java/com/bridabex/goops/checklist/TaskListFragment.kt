/*
 * Shows one day's checklist task occurrences in a swipe-to-refresh RecyclerView, with a filter
 * popup, a select-all button and a user-filter label. create() stores the time zone and store id
 * as arguments and attaches the view model; onCreate reads the arguments back, and onViewCreated
 * binds the views and builds the TaskOccurrenceAdapter. The adapter exists only if setListener was
 * called before the view was created; otherwise every adapter call here does nothing. The host
 * pushes data through setTaskOccurrences, which sorts the list, picks the selected occurrence,
 * reports it to the listener and scrolls to it. Selection state is shared between the adapter's
 * selected list and ChecklistSingleton's edit-mode flag and last selected key and start time.
 */
package com.bridabex.goops.checklist

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.goops.ArrayResources
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.checklist.utilities.removeDashes
import adapters.TaskFilterAdapter
import adapters.TaskOccurrenceAdapter
import app.nome.data.NomeUserDao
import app.resources.ColorIds
import org.threeten.bp.LocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.ArrayList

class TaskListFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    ChecklistItemHolder, TaskFilterAdapter.OnFilterOptionClickListener {
   /**
    * Stays null until onViewCreated runs with both a context and a listener, so every use goes
    * through a null-safe call.
    */
   private var adapter: TaskOccurrenceAdapter? = null
   /**
    * Receives selection, reset and filter callbacks, and supplies the search text, user filter and
    * task date read by the methods below.
    */
   private var listener: ChecklistView? = null
   private var filterPopup: PopupWindow? = null
   private var layoutManager: LinearLayoutManager? = null
   /**
    * Position in taskFilterOptions of the chosen filter; populateFilterOptions resets it to 0.
    */
   private var taskFilterIndex = 0
   /**
    * Only create() assigns this, so a fragment built any other way skips sync, the empty-filter
    * message and current-task lookups.
    */
   private var viewModel: ChecklistViewModel? = null
   private var swipeRefresh: SwipeRefreshLayout? = null
   private var taskListRecyclerView: RecyclerView? = null
   private var editModeFilterUsersText: TextView? = null
   private var collapseExpandToggle: ImageView? = null
   private var selectAllButton: ImageView? = null
   private var taskFilterLayout: RelativeLayout? = null
   private var editModeFilterUsersLayout: LinearLayout? = null
   private var taskListHeader: FrameLayout? = null
   private var taskOfTheDayText: TextView? = null
   private var taskFilterText: TextView? = null
   /**
    * Filled by populateFilterOptions; setTaskFilterIndex and onOptionClicked index into it, so an
    * index at or past its size throws IndexOutOfBoundsException.
    */
   private val taskFilterOptions = ArrayList<String>()
   private var timeZone: String? = null
   private var selectedDate: LocalDate? = null
   /**
    * Holds what the listener's isTaskEnabled returned on the last toggle, or the value given to
    * setCollapsed.
    */
   private var collapsed = false
   private var editModeListHeader: LinearLayout? = null
   /**
    * Last count given to updateUserCount; it feeds the filter label and is what getPosition
    * returns.
    */
   private var userCount = 0
   private var editModeFilterUsersIcon: ImageView? = null
   private var nomeUsersDao: NomeUserDao? = null
   private var storeId: String? = null
   /**
    * Read once when the fragment is constructed and not refreshed afterwards.
    */
   private var isTablet = SubWayApplication.isTablet

   fun setTaskFilterIndex(taskFilterIndex: Int) {
      this.taskFilterIndex = taskFilterIndex
      // The label changes only once the view exists, but the index is stored regardless.
      taskFilterText?.text = taskFilterOptions[taskFilterIndex]
   }

   fun getTaskFilterIndex(): Int {
      return taskFilterIndex
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Without arguments both fields stay null; ZoneId.of(null) then throws in onViewCreated and
      // is handled there.
      if (arguments != null) {
         timeZone = requireArguments().getString(ARG_TIMEZONE)
         storeId = requireArguments().getString(STORE_ID)
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      return inflater.inflate(LayoutIds.fragment_task_list, null)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      swipeRefresh = view.findViewById(ResourceIds.swipeToRefresh)
      taskListRecyclerView = view.findViewById(ResourceIds.taskListRecyclerView)
      editModeFilterUsersText = view.findViewById(ResourceIds.txtChecklistEditModeFilterUsers)
      collapseExpandToggle = view.findViewById(ResourceIds.btnTasksListCollapseExpandToggle)
      selectAllButton = view.findViewById(ResourceIds.btnSelectAllTasks)
      taskFilterLayout = view.findViewById(ResourceIds.taskFilter)
      editModeFilterUsersLayout = view.findViewById(ResourceIds.editModeFilterUsersLayout)
      taskListHeader = view.findViewById(ResourceIds.taskListHeader)
      taskOfTheDayText = view.findViewById(ResourceIds.taskOfTheDayTextView)
      taskFilterText = view.findViewById(ResourceIds.taskFilterTxt)
      editModeListHeader = view.findViewById(ResourceIds.checklistEditModeListHeader)
      editModeFilterUsersIcon = view.findViewById(ResourceIds.btnChecklistEditModeFilterUsers)
      taskListRecyclerView?.setHasFixedSize(true)
      swipeRefresh?.setOnRefreshListener(this)
      // The pull gesture follows the setting at view creation; loadUsers turns it off again for
      // edit mode.
      swipeRefresh?.isEnabled = AppSettings.isPullToSync
      // The label starts at zero users whatever userCount holds until updateUserCount runs.
      editModeFilterUsersText?.text = getString(StringResources2.checklist_edit_mode_filter_users, 0)
      // The DAO stays null when there is no context, and loadUsers then hands the adapter an empty
      // user list.
      nomeUsersDao = context?.let { AppDatabase.getAppDatabase(it).nomeUsersDao() }
      var zoneId: ZoneId? = null
      // ZoneId.of throws for a null or unknown id; zoneId then stays null, the adapter receives
      // null, and the failure is logged to Crashlytics and the checklist bus instead of crashing.
      try {
         zoneId = ZoneId.of(timeZone)
      } catch (e: Exception) {
         val crashlytics = FirebaseCrashlytics.getInstance()
         crashlytics.log("Store number: $storeId} | timeZone = $timeZone")
         crashlytics.recordException(e)
         ChecklistMainBus.getInstance()?.sendLogLine("Exception occurred when getting the time zone", "Checklist", "Store number:  $storeId}")
      }

      context?.let { context ->
         layoutManager = LinearLayoutManager(context)
         taskListRecyclerView?.layoutManager = layoutManager
         taskListRecyclerView?.itemAnimator = DefaultItemAnimator()
         val dividerItemDecoration = DividerItemDecoration(
            context,
            LinearLayout.VERTICAL
         )
         val dividerDrawable =
            ContextCompat.getDrawable(context, DrawableResources.list_separator_shape)
         // A missing separator drawable leaves the decoration's default divider in place.
         if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
         }
         taskListRecyclerView?.addItemDecoration(dividerItemDecoration)
         // No listener means no adapter, and the RecyclerView is left without one.
         adapter = listener?.let {
            TaskOccurrenceAdapter(
               context, activity, emptyList(), zoneId, isTablet, this, it
            )
         }
         taskListRecyclerView?.adapter = adapter

      }

      setClickListeners()
      // Rebuilding the options also resets the filter index to 0.
      populateFilterOptions()
   }

   /**
    * The spinner started by onRefresh stays on until the host calls this.
    */
   fun stopRefresh() {
      swipeRefresh?.isRefreshing = false
   }

   override fun onRefresh() {
      // The listener resets its checklist before the spinner is shown and the view model sync
      // starts.
      listener?.onChecklistReset()
      ChecklistMainBus.getInstance()?.sendLogLine("Swipe to refresh triggered. Firing the sync...", "Checklist task list", "")
      swipeRefresh?.isRefreshing = true
      viewModel?.sync(null, false)
   }

   private fun setClickListeners() {
      selectAllButton?.setOnClickListener(this)
      taskFilterLayout?.setOnClickListener(this)
      collapseExpandToggle?.setOnClickListener(this)
      editModeFilterUsersLayout?.setOnClickListener(this)
   }

   /**
    * Dispatches on the clicked view id, and each button first closes the keyboard.
    */
   override fun onClick(v: View?) {
      when (v?.id) {
         ResourceIds.btnTasksListCollapseExpandToggle -> {
            ChecklistUtilities.hideKeyboard(activity)
            listener?.let {
               // Passes the toggled state and keeps whatever the listener returns, so the listener
               // decides the final collapsed state.
               collapsed = it.isTaskEnabled(!collapsed)
               if (!isTablet) {
                  // Only a singleton that exists and is out of edit mode changes the label; a null
                  // singleton leaves it as it is.
                  if (ChecklistSingleton.getInstance()?.isEditMode == false) {
                     if (collapsed) {
                        editModeFilterUsersText?.text = getString(StringResources2.checklist_phone_edit_mode_filter_users, userCount)
                     } else {
                        editModeFilterUsersText?.text = getString(StringResources2.checklist_edit_mode_filter_users ,userCount)
                     }
                  }
               }
            }
         }
         ResourceIds.taskFilter -> {
            ChecklistUtilities.hideKeyboard(activity)
            showFilterPopup()
         }
         ResourceIds.btnSelectAllTasks -> {
            ChecklistUtilities.hideKeyboard(activity)
            // Missing listener or adapter values fall back to an empty search text and empty
            // lists, which filterOccurrences accepts.
            val name = listener?.getTaskName() ?: ""
            val usersFilter = listener?.getSelectedItems() ?: ArrayList()
            val selectedOccurrences = adapter?.selectedTaskList ?: ArrayList()
            val occurrences = adapter?.taskOccurrences?: ArrayList()
            // pair holds the selected occurrences that pass the filters, then all listed ones that
            // pass. The button drawable follows the adapter's applyFilterResult result for that pair.
            val pair = filterOccurrences(name, usersFilter, selectedOccurrences, occurrences)
            selectAllButton?.background = context?.let {
               ContextCompat.getDrawable(
                  it,
                  if (adapter?.applyFilterResult(pair) == true) {
                     DrawableResources.common_selected_circle
                  } else {
                     DrawableResources.common_unselected_circle
                  }
               )
            }

            // The listener gets the adapter's selected list after applyFilterResult has run on it.
            listener?.setItems(adapter?.selectedTaskList ?: ArrayList())
         }
         ResourceIds.editModeFilterUsersLayout -> {
            // The count comes back later through the callback, which updates the label and icon
            // via updateUserCount.
            listener?.setTaskCallback { userCount ->
               this@TaskListFragment.updateUserCount(userCount)
            }
         }
      }
   }

   fun setCollapseRotation(angle: Float) {
      collapseExpandToggle?.rotation = angle
   }

   fun setListener(listener: ChecklistView?) {
      this.listener = listener
   }

   /**
    * One flag serves both modes: in edit mode it compacts rows, otherwise it hides assignees.
    */
   fun setCollapsed(collapsed: Boolean) {
      if (ChecklistSingleton.getInstance()?.isEditMode == true) {
         adapter?.compactRows = collapsed
      } else {
         adapter?.hideAssignees = collapsed
      }
      this.collapsed = collapsed
   }

   fun resetAdapter() {
      adapter?.clearSelectedTasks()
   }

   fun setTaskOfTheDayVisibility(isTaskStarting: Boolean) {
      if (isTaskStarting) {
         // INVISIBLE rather than GONE, so the header keeps its space and the layout does not
         // shift.
         taskOfTheDayText?.visibility = View.INVISIBLE
      } else {
         taskOfTheDayText?.visibility = View.VISIBLE
      }
   }

   fun setTaskOccurrences(taskOccurrenceList: List<TaskOccurrence>) {
      // Shows the filter message only when the view model reports tasks exist but the given list
      // is empty; a null view model or singleton gives null, which is not false, so no message is
      // shown.
      if (ChecklistSingleton.getInstance()?.isEditMode == false) {
         if (viewModel?.noTasksDisplayed() == false
            && taskOccurrenceList.isEmpty()) {
            ChecklistMainBus.getInstance()?.sendLogLine("No tasks returned because of the filters selected", "Checklist task list", "")
            listener?.setTaskChecked(true, getString(StringResources2.hmm_the_filters_you_selected))
         }
      }
      // Sorts by name first, then runs a stable sort by time, so occurrences that
      // compareOccurrences treats as equal keep their name order; two 08:00 tasks "Clean" and
      // "Audit" end up Audit, then Clean.
      val temp = taskOccurrenceList.sortedWith(TaskNameComparator()).toMutableList()
      val ordered = temp.sortedWith { o1, o2 -> compareOccurrences(o1, o2) }.toMutableList()
      // The adapter receives the sorted list together with the listener's current task date.
      adapter?.updateTasks(ordered, listener?.getTaskDate())
      adapter?.let {
         // Falls back to the first row when no occurrence qualifies; an empty list leaves the
         // selection null.
         val selectedTask = findInitialOccurrence(ArrayList(ordered))
         it.selectedOccurrence = selectedTask ?: ordered.firstOrNull()
      }
      adapter?.notifyDataSetChanged()
      val selectedTask = adapter?.selectedOccurrence
      // Called even when nothing is selected, in which case the key and start time are both null.
      listener?.onTaskSelected(selectedTask?.taskMetaExec?.taskKey, selectedTask?.getStartTime(), false)
      // Scrolling is decided separately from the adapter selection: it looks only at the
      // singleton's last selected key, which findInitialOccurrence may just have cleared.
      if (ordered.isNotEmpty()) {
         var selectedTask: TaskOccurrence? = null
         for (task in ordered) {
            if (task.taskMetaExec.taskKey == ChecklistSingleton.getInstance()?.lastTaskSelectedKey) {
               if (AppSettings.isAdvancedOpsChecklistEnabled()) {
                  // With the advanced checklist on, a key can repeat across time slots, so the
                  // start time must match as well.
                  if (task.getStartTime() == ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime) {
                     selectedTask = task
                     break
                  }
               } else {
                  selectedTask = task
                  break
               }
            }
         }
         if (selectedTask != null) {
            // Jumps straight to the remembered task; with no match the list smooth-scrolls back to
            // the top.
            taskListRecyclerView?.layoutManager?.scrollToPosition(ordered.indexOf(selectedTask))
         } else {
            layoutManager?.smoothScrollToPosition(taskListRecyclerView, null, 0)
         }
      }
   }

   /**
    * Moves the selection from the view model's current occurrence to the one after it, using the
    * same key and start-time matching as setTaskOccurrences; nothing happens if the current
    * occurrence is not found or is the last row.
    */
   fun scrollToNextTask() {
      val occurrences = adapter?.taskOccurrences ?: ArrayList()
      var selectedOccurrence: TaskOccurrence? = null
      for (task in occurrences) {
         if (task.taskMetaExec.taskKey == viewModel?.currentTaskOccurrence?.taskMetaExec?.taskKey) {
            if (AppSettings.isAdvancedOpsChecklistEnabled()) {
               if (task.timeLimit?.startTime == viewModel?.currentTaskOccurrence?.timeLimit?.startTime) {
                  selectedOccurrence = task
                  break
               }
            } else {
               selectedOccurrence = task
               break
            }
         }
      }
      if (selectedOccurrence != null) {
         val index = occurrences.indexOf(selectedOccurrence)
         if (index in 0..occurrences.lastIndex) {
            if (index != occurrences.lastIndex) {
               // In advanced-checklist debug mode, disabled rows are skipped: with rows A, B
               // (disabled), C and A current, this picks C, while the other branch picks B.
               if (selectedDate != null && ChecklistUtilities.isUsingAdvancedChecklist(selectedDate!!)
                  && AppSettings.isDebugTrackingEnabled) {

                  // This path does not update viewModel.currentTaskOccurrence; only the plain
                  // next-row path below does.
                  selectedOccurrence =
                     occurrences.subList(occurrences.indexOf(selectedOccurrence) + 1, occurrences.size).firstOrNull { it.isTaskEnabled }
                  selectedOccurrence?.let {
                     val nextTaskIndex = occurrences.indexOf(it)
                     if (nextTaskIndex in 0..occurrences.lastIndex) {
                        selectOccurrence(occurrences[nextTaskIndex])
                     }
                  }

               } else {

                  viewModel?.currentTaskOccurrence = occurrences[index + 1]
                  selectOccurrence(occurrences[index + 1])

               }
            }
         }
      }
   }

   fun setSelectedDate(selectedDate: LocalDate?) {
      this.selectedDate = selectedDate
   }

   /**
    * Sets the adapter selection first so getSelectedPosition reflects it, then scrolls, notifies
    * the listener and redraws every row.
    */
   private fun selectOccurrence(occurrence: TaskOccurrence) {
      adapter?.selectedOccurrence = occurrence
      adapter?.let {
         taskListRecyclerView?.scrollToPosition(it.getSelectedPosition())
      }
      listener?.onTaskSelected(occurrence.taskMetaExec.taskKey, occurrence.getStartTime(), false)
      adapter?.notifyDataSetChanged()
   }

   /**
    * Chooses the first enabled occurrence that fits the stored selection or, with none stored, a
    * default for today; null means nothing fits.
    */
   private fun findInitialOccurrence(sortedData: ArrayList<TaskOccurrence>): TaskOccurrence? {
      val selectedTaskKey =
         ChecklistSingleton.getInstance()?.lastTaskSelectedKey ?: ""
      val lastTaskSelectedStartTime =
         ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime
      val isAdvancedChecklist = AppSettings.isAdvancedOpsChecklistEnabled()
      // A stored key that no longer appears in the list is cleared from the singleton, together
      // with its start time, so later lookups stop using it.
      val filterKey = if (selectedTaskKey.isNotEmpty()) {
         if (sortedData.any { it.taskMetaExec.taskKey == selectedTaskKey }) {
            selectedTaskKey
         } else {
            ChecklistSingleton.getInstance()?.lastTaskSelectedKey = ""
            ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = null
            ""
         }
      } else {
         ""
      }
      // A null selected date counts as not debug-enabled.
      val isAdvancedChecklistDebugEnabled =
         selectedDate?.let { ChecklistUtilities.isUsingAdvancedChecklist(it) && AppSettings.isDebugTrackingEnabled } ?: false
      return sortedData.firstOrNull { occurrence ->
         occurrence.isTaskEnabled && (if (filterKey.isEmpty()) {
            // With no stored key and the selected date today (or tomorrow in advanced debug mode),
            // the first enabled row wins. With dual display on, rows whose execution status is
            // "Completed" are skipped; for rows A Completed, B pending, B is chosen.
            if (if (isAdvancedChecklistDebugEnabled) {
                  selectedDate == LocalDate.now().plusDays(1) || selectedDate == LocalDate.now()
               } else {
                  selectedDate == LocalDate.now()
               }) {
               // Occurrences without an execution pass this test.
               if (AppSettings.isDualDisplayEnabled && occurrence.execution != null) {
                  occurrence.execution?.status != "Completed"
               } else {
                  true
               }
            } else {
               (if (isAdvancedChecklist) {
                  occurrence.timeLimit?.startTime == lastTaskSelectedStartTime
               } else {
                  true
               } && occurrence.taskMetaExec.taskKey == filterKey)
            }
         } else {
            (if (isAdvancedChecklist) {
               occurrence.timeLimit?.startTime == lastTaskSelectedStartTime
            } else {
               true
            } && occurrence.taskMetaExec.taskKey == filterKey)
         }
               )
      }
   }

   /**
    * Stores the choice, updates the label and pushes the index to the view model's edit-mode
    * filter.
    */
   override fun onOptionClicked(index: Int) {
      taskFilterIndex = index
      taskFilterText?.text = taskFilterOptions[index]
      viewModel?.tasksEditModeFilter?.value = index
      // Options 0, 1, 3 and 4 have their own callbacks; 2 and any higher index show the checklist.
      when (index) {
         0 -> listener?.onSelectionCleared()
         1 -> listener?.clearSelection()
         3 -> listener?.hideChecklist()
         4 -> listener?.refreshList()
         else -> listener?.showChecklist()
      }
      // In edit mode the select-all icon and the listener's item list are brought in line with the
      // new filter.
      if (ChecklistSingleton.getInstance()?.isEditMode == true) {
         updateSelectAllIcon()
         listener?.setItems(adapter?.selectedTaskList ?: ArrayList())
      }
      dismissPopup()
   }

   /**
    * Greys out and disables the user-filter row; this needs a context, so without one nothing
    * changes.
    */
   fun disableUserFilter() {
      context?.let {
         editModeFilterUsersText?.setTextColor(
            ContextCompat.getColor(it, ColorIds.dark_gray1)
         )
         editModeFilterUsersIcon?.setColorFilter(
            ContextCompat.getColor(it, ColorIds.dark_gray1)
         )
         editModeFilterUsersLayout?.isEnabled = false
      }
   }

   /**
    * Phones skip this entirely. areAllTasksSelected also trims the selection as a side effect.
    */
   fun updateSelectAllIcon() {
      if (!isTablet) return
      selectAllButton?.background = context?.let {
         ContextCompat.getDrawable(
            it,
            if (areAllTasksSelected()) {
               DrawableResources.common_selected_circle
            } else {
               DrawableResources.common_unselected_circle
            }
         )
      }
   }

   /**
    * True when the list is not empty and the count of selected occurrences passing the filters
    * equals the count of listed ones passing. With 5 listed, the search "clean" matching 3 and all
    * 3 selected, it returns true. Only the sizes are compared.
    */
   private fun areAllTasksSelected(): Boolean {
      val occurrences = adapter?.taskOccurrences?: ArrayList()
      val usersFilter = listener?.getSelectedItems() ?: ArrayList()
      // Must run before selectedTaskList is read, so the filter sees the trimmed selection.
      updateSelectedTasks()
      val name = listener?.getTaskName() ?: ""
      val selectedOccurrences = adapter?.selectedTaskList ?: ArrayList()
      val pair = filterOccurrences(name, usersFilter, selectedOccurrences, occurrences)
      val results = pair.first
      val desiredSize = pair.second
      return occurrences.isNotEmpty() && results.size == desiredSize.size
   }

   // Drops from the selection the tasks that are no longer listed but still match the search text.
   private fun updateSelectedTasks() {
      val occurrences = adapter?.taskOccurrences ?: ArrayList()
      val name = listener?.getTaskName() ?: ""
      val selectedTasks = ArrayList(adapter?.selectedTaskList ?: ArrayList())
      val hiddenTasks = ArrayList(selectedTasks.filter { !occurrences.contains(it) })
      // With an empty search text every unlisted selected task is dropped; with a non-empty one,
      // unlisted tasks whose names do not contain it stay selected.
      if (name.isNotEmpty()) {
         hiddenTasks.removeAll(hiddenTasks.filter { !it.taskMetaExec.name.contains(name, true) })
      }
      selectedTasks.removeAll(hiddenTasks)
      adapter?.replaceSelectedTasks(selectedTasks)
   }

   /**
    * Applies the same filter to the selected list and to the listed occurrences and returns both
    * results. Name matching ignores case, and an empty search text matches every name.
    */
   private fun filterOccurrences(searchFilter: String, usersFilter: List<String>, selectedOccurrences: List<TaskOccurrence>, occurrences: List<TaskOccurrence>): Pair<List<TaskOccurrence>, List<TaskOccurrence>> {
      val result1 = selectedOccurrences.filter {
         it.taskMetaExec.name.contains(searchFilter, true)
      }

      val result2 = selectedOccurrences.filter { occurrence ->
         occurrence.taskUserAssignmentAssoc?.any { usersFilter.contains(it.userKey) } == true
      }

      // With users given, the result is the name matches plus the user matches, made distinct in
      // first-seen order. Searching "fry" with user u1 keeps "Fryer clean" and also "Mop" if u1 is
      // assigned to it. With no users, only the name matches count.
      val desiredSize = if (usersFilter.isNotEmpty()) {
         (result1 + result2).toSet().toMutableList()
      } else {
         result1
      }

      val filteredCandidates1 = occurrences.filter {
         it.taskMetaExec.name.contains(searchFilter, true)
      }

      val filteredCandidates2 = occurrences.filter { occurrence ->
         occurrence.taskUserAssignmentAssoc?.any { usersFilter.contains(it.userKey) } == true
      }

      val candidatesSize = if (usersFilter.isNotEmpty()) {
         (filteredCandidates1 + filteredCandidates2).toSet().toMutableList()
      } else {
         filteredCandidates1
      }
      return Pair(desiredSize, candidatesSize)
   }

   /**
    * Without an activity, the options stay empty and the index is not reset.
    */
   private fun populateFilterOptions() {
      taskFilterOptions.clear()
      activity?.let {
         ChecklistUtilities.hideKeyboard(it)
         taskFilterOptions.addAll(it.resources.getStringArray(ArrayResources.edit_mode_task_filter_array))
         val singleton = ChecklistSingleton.getInstance()
         // Extra options exist only outside edit mode with the advanced checklist on: "required",
         // plus "missed" when debug tracking is also on. A null singleton adds neither.
         if (singleton != null && !singleton.isEditMode) {
            if (AppSettings.isAdvancedOpsChecklistEnabled()) {
               taskFilterOptions.add(getString(StringResources2.task_filter_required))
               if (AppSettings.isDebugTrackingEnabled) {
                  taskFilterOptions.add(getString(StringResources2.task_filter_missed))
               }
            }
         }
         // Assumes the string array has at least one entry, otherwise this throws.
         setTaskFilterIndex(0)
      }
   }

   private fun showFilterPopup() {
      // A new popup replaces the reference on each open, so dismissPopup can only close the latest
      // one.
      filterPopup = PopupWindow(context)
      val customView = layoutInflater.inflate(LayoutIds.task_filter_dialog_options, null)
      val taskFilterRecyclerView: RecyclerView? = customView.findViewById(
         ResourceIds.taskFilterRecyclerView
      )
      context?.let {
         val adapter = TaskFilterAdapter(taskFilterOptions, taskFilterIndex, this)
         val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
         taskFilterRecyclerView?.layoutManager = layoutManager
         taskFilterRecyclerView?.adapter = adapter
         // Gives the popup a transparent 1×1 bitmap background.
         filterPopup!!.setBackgroundDrawable(
            BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
         )
         filterPopup!!.contentView = customView
         filterPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
         filterPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
         filterPopup!!.isOutsideTouchable = true
         filterPopup!!.isTouchable = true
         // Measures the filter row unconstrained to get its natural height for the offset below.
         taskFilterLayout?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
         )
         // The negative vertical offset of that height places the popup over the filter row rather
         // than under it.
         filterPopup?.showAsDropDown(
            taskFilterLayout, 0, -(taskFilterLayout?.measuredHeight ?: 0),
            Gravity.CENTER
         )
      }
   }

   private fun dismissPopup() {
      if (filterPopup != null) {
         if (filterPopup!!.isShowing) {
            filterPopup!!.dismiss()
         }
      }
   }

   override fun getLabelView(): TextView? {
      return editModeFilterUsersText
   }

   fun enableUserFilter() {
      // Tablets and phones use different enabled colours.
      val color = if (isTablet) ColorResourceIds.checklist_task_filter_text_color else ColorIds.colorPrimary
      context?.let {
         editModeFilterUsersText?.setTextColor(
            ContextCompat.getColor(it, color)
         )
         editModeFilterUsersIcon?.setColorFilter(
            ContextCompat.getColor(it, color)
         )
         editModeFilterUsersLayout?.isEnabled = true
      }
   }

   override fun getPosition(): Int {
      return userCount
   }

   /**
    * Redraws every row without changing data.
    */
   fun refreshList() {
      adapter?.notifyDataSetChanged()
   }

   /**
    * Switches the screen into its edit-mode layout and loads users for the adapter. It must run
    * after onViewCreated, because the cast below needs the filter row's layout params to be
    * LinearLayout.LayoutParams.
    */
   fun loadUsers() {
      swipeRefresh?.isEnabled = false
      swipeRefresh?.isRefreshing = false
      // Rebuilding the options also resets the filter to index 0.
      populateFilterOptions()
      if (isTablet) {
         taskListHeader?.visibility = View.GONE
      } else {
         editModeListHeader?.visibility = View.GONE
      }
      selectAllButton?.visibility = View.VISIBLE
      val filterLayoutParams = taskFilterLayout?.layoutParams as LinearLayout.LayoutParams
      // Sets the margin in raw pixels, not dp.
      filterLayoutParams.marginStart = 4
      taskFilterLayout?.layoutParams = filterLayoutParams
      // Reads every user through the DAO on the calling thread and keeps only those with a store
      // number.
      val nomeUsers = nomeUsersDao?.getAll()?.filterTo(ArrayList<NomeUser>()) { !it.storeNumber.isNullOrEmpty() }
      for (i in 0 until (nomeUsers?.size ?: 0)) {
         val user = nomeUsers?.get(i)
         // Type 2 users get keyDash set to their id in dashed UUID form; all other users have
         // dashes removed from their id, and a null id stays null.
         if (user != null && user.type == 2) {
            user.keyDash = if (Utilities.isUuid(user.id)) {
               user.id
            } else {
               Utilities.formatAsUuid(
                  user.id
               )
            }
         } else if (user != null) {
            user.id = if (user.id != null) {
               user.id.removeDashes()
            } else {
               user.id
            }
         }
      }
      adapter?.updateAssignedUsers(nomeUsers ?: ArrayList())
   }

   /**
    * A count of zero shows the outline filter icon; any other count shows the filled one.
    */
   fun updateUserCount(nbOfUsers: Int) {
      userCount = nbOfUsers
      editModeFilterUsersText?.text = getString(StringResources2.checklist_edit_mode_filter_users, nbOfUsers)
      if (nbOfUsers == 0) {
         editModeFilterUsersIcon?.setImageResource(DrawableResources.ic_filter)
      } else {
         editModeFilterUsersIcon?.setImageResource(DrawableResources.ic_filter_filled)
      }
   }

   /**
    * Orders by time-limit start, then the task's own start, then the current time when both are
    * missing (taken once, so two such occurrences tie). Equal times fall back to plain string order of the names.
    */
   private fun compareOccurrences(
      o1: TaskOccurrence?,
      o2: TaskOccurrence?
   ): Int {
      val now = LocalTime.now()
      // Both times fall back to the same now value, so two occurrences with no times compare as
      // equal.
      val startTime1 = (((o1?.timeLimit?.startTime ?: o1?.taskMetaExec?.startTime) ?: now) as LocalTime?)!!
      val startTime2 = (o2?.timeLimit?.startTime ?: o2?.taskMetaExec?.startTime) ?: now
      val task1 = o1?.taskMetaExec?.name?: ""
      val task2 = o2?.taskMetaExec?.name ?: ""

      return if (startTime1 != startTime2) {
         startTime1.compareTo(startTime2)
      } else {
         when {
            // Plain String comparison is case-sensitive by character code, so "Zebra" sorts before
            // "apple".
            task1 < task2 -> {
               -1
            }
            task1 > task2 -> {
               1
            }
            else -> {
               0
            }
         }
      }
   }

   companion object {
      /**
       * Bundle keys shared by create() and onCreate.
       */
      private const val ARG_TIMEZONE = "timeZone"
      private const val STORE_ID = "storeid"
      fun create(
         timeZone: String?,
         storeId: String?,
         viewModel: ChecklistViewModel
      ): TaskListFragment {
         val fragment = TaskListFragment()
         val bundle = Bundle()
         bundle.putString(ARG_TIMEZONE, timeZone)
         bundle.putString(STORE_ID, storeId)
         fragment.arguments = bundle
         // The view model is set directly on the instance rather than through the bundle.
         fragment.viewModel = viewModel
         return fragment
      }
   }
}
