/*
 * Shows a list of task occurrences in a RecyclerView using one of two row layouts, chosen by the
 * checklist singleton's edit-mode flag. Normal rows show status, completion info and due text, and
 * track one highlighted occurrence in selectedOccurrence. Edit rows show assignees and keep a
 * multi-selection in selectedTasks, keyed by buildSelectionKey. Each click handler updates that
 * selection state, records the last selected key and start time in ChecklistSingleton, and calls
 * the ChecklistView listener; most handlers then call notifyDataSetChanged so every row recolors.
 * Outside callers feed in state through updateTasks, applyFilterResult, updateAssignedUsers and
 * the hideAssignees/compactRows setters.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.formatToMMMdd
import com.bridabex.checklist.utilities.get12HTimeFormatted
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.checklist.utilities.getStartTime
import com.bridabex.checklist.utilities.getStartTimeDisplayText
import com.bridabex.checklist.utilities.getTimeDisplayText
import com.bridabex.checklist.utilities.getTodaysAssignments
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.checklist.ChecklistItemHolder
import com.bridabex.goops.checklist.ChecklistView
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nome.models.NomeUser

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * context supplies strings, colors and drawables. activity is passed as-is to hideKeyboard. A null
 * timeZone leaves completion times out of the username text. phoneLayout picks which LayoutParams
 * class the status indicator is cast to, and which visibility updates bind performs.
 */
class TaskOccurrenceAdapter(
    val context: Context,
    val activity: Activity?,
    taskOccurrenceList: List<TaskOccurrence>,
    val timeZone: ZoneId?,
    val phoneLayout: Boolean,
    val taskListFragmentListener: ChecklistItemHolder,
    val taskMainFragmentListener: ChecklistView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType ignores the position and returns editViewType for every row whenever the
     * singleton's isEditMode is true, so all rows switch layout together on the next rebind.
     */
    private val normalViewType = 0
    private val editViewType = 1

    /**
     * Only updateTasks replaces this list. Both clicks and binds index into it by adapter
     * position, so it must be the list the RecyclerView was last notified about.
     */
    var taskOccurrences = taskOccurrenceList
        private set

    /**
     * Built fresh on each read from the map's values, so the order follows HashMap iteration, not
     * the order of taskOccurrences.
     */
    val selectedTaskList get() = selectedTasks.values.toList()
    /**
     * Keyed by buildSelectionKey, so putting an occurrence whose key is already present overwrites
     * the earlier entry instead of adding a second one.
     */
    val selectedTasks = hashMapOf<String, TaskOccurrence>()

    /**
     * Normal-mode single selection. Rows compare against it with ==, so TaskOccurrence equality
     * decides which row is highlighted.
     */
    var selectedOccurrence: TaskOccurrence? = null
    private var assignedUsers: List<NomeUser> = ArrayList()
    private var selectedDate: LocalDate = LocalDate.now()

    /**
     * Returns -1 when selectedOccurrence is null or is no longer in the current list, because that
     * is what indexOf returns when nothing matches.
     */
    fun getSelectedPosition(): Int {
        return taskOccurrences.indexOf(selectedOccurrence)
    }

    /**
     * Does not notify. Edit rows read this list in buildAssigneeNames, so the new names appear
     * only when the rows are next bound.
     */
    fun updateAssignedUsers(userList: List<NomeUser>) {
        assignedUsers = userList
    }

    /**
     * When true, normal rows blank the status description and use the smaller indicator margin; in
     * the tablet layout they also make the description, arrow and username invisible. The setter
     * rebinds every row.
     */
    var hideAssignees: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only by edit rows in the tablet layout, through applyEditRowHeight. Setting it rebinds
     * every row.
     */
    var compactRows: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // With time limits, the same task can occur several times, so the start time is part of the key
    private fun buildSelectionKey(occurrence: TaskOccurrence): String {
        // The key is built from the start time's string form. For example, task key "A" with no
        // time limit gives "A|null". With the setting off, every occurrence of a task shares the
        // bare taskKey, so they collapse into a single map entry.
        return if (AppSettings.isAdvancedOpsChecklistEnabled()) {
            val key = occurrence.taskMetaExec.taskKey
            val start = occurrence.timeLimit?.startTime
            "$key|$start"
        } else {
            occurrence.taskMetaExec.taskKey
        }
    }

    /**
     * If both lists have the same size, every occurrence in first is deselected and the method
     * returns false. Otherwise every occurrence in second is selected and it returns true. For
     * example, sizes 5 and 5 remove five keys, while sizes 5 and 3 add the three from second.
     * Occurrences already selected but absent from second are kept.
     */
    fun applyFilterResult(filteredTasksPair: Pair<List<TaskOccurrence>, List<TaskOccurrence>>): Boolean {
        val value: Boolean
        if (filteredTasksPair.first.size == filteredTasksPair.second.size) {
            for (task in filteredTasksPair.first) selectedTasks.remove(buildSelectionKey(task))
            value = false
        } else {
            for (task in filteredTasksPair.second) selectedTasks[buildSelectionKey(task)] = task
            value = true
        }
        notifyDataSetChanged()
        return value
    }

    /**
     * A null date keeps the previous selectedDate. That date drives both the due text in normal
     * rows and the day filter used for assignees in edit rows.
     */
    fun updateTasks(tasksList: List<TaskOccurrence>, date: LocalDate?) {
        taskOccurrences = tasksList
        date?.let { selectedDate = it }
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so rows keep their selected look until the caller triggers a rebind.
     */
    fun clearSelectedTasks() {
        selectedTasks.clear()
    }

    /**
     * Duplicates that share a selection key keep only the last item. No notify is sent here
     * either.
     */
    fun replaceSelectedTasks(newList: java.util.ArrayList<TaskOccurrence>) {
        selectedTasks.clear()
        for (item in newList) selectedTasks[buildSelectionKey(item)] = item
    }

    override fun getItemCount() = taskOccurrences.size

    override fun getItemViewType(position: Int): Int {
        return if (ChecklistSingleton.getInstance()?.isEditMode == true) editViewType else normalViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == editViewType) {
            EditTaskRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.task_list_edit_mode_row, parent, false)
            )
        } else {
            TaskRowViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.task_list_row, parent, false)
            )
        }
    }

    /**
     * The holder's class, not viewType, decides which bind runs. The cast assumes
     * onCreateViewHolder produces only these two holder types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val taskOccurrence = taskOccurrences[position]
        if (holder is EditTaskRowViewHolder) {
            holder.bind(taskOccurrence)
        } else {
            (holder as TaskRowViewHolder).bind(taskOccurrence)
        }
    }

    /**
     * Every view lookup is nullable and each use goes through ?., so a layout without one of these
     * ids just skips that part. The exception is statusIndicatorView's layout params, which are
     * force-cast.
     */
    inner class TaskRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(ResourceIds.titleTextView)
        private val usernameView: TextView? = itemView.findViewById(ResourceIds.usernameInfoTextView)
        private val timeIntervalView: TextView? = itemView.findViewById(ResourceIds.timeIntervalTextView)
        private val statusIndicatorView: TextView? = itemView.findViewById(ResourceIds.statusIndicatorTextView)
        private val statusDescriptionView: TextView? = itemView.findViewById(ResourceIds.statusIndicatordescription)
        private val taskListRow: RelativeLayout? = itemView.findViewById(ResourceIds.taskListRow)
        private val secondaryUsernameView: TextView? = itemView.findViewById(ResourceIds.usernameInfoTextView)
        private val navigateArrow: ImageView? = itemView.findViewById(ResourceIds.navigateArrow)
        private val taskDueView: TextView? = itemView.findViewById(ResourceIds.taskDueTextView)
        private val taskDueLayout: LinearLayout? = itemView.findViewById(ResourceIds.taskDueLayout)
        private val disabledTaskLine: View? = itemView.findViewById(ResourceIds.disabledTaskLine)
        private val disabledTaskLayover: View? = itemView.findViewById(ResourceIds.disabledTaskLayover)

        /**
         * Listeners are attached once, when the holder is created. They read
         * bindingAdapterPosition at click time, so a recycled holder always acts on the item it
         * currently shows.
         */
        init {
            navigateArrow?.setOnClickListener { v -> onNavigateArrowClicked(v) }
            itemView.setOnClickListener { v -> onRowClicked(v) }
        }

        /**
         * Unlike onRowClicked, this handler does not return early when the occurrence is already
         * selected, so clicking the arrow always re-sends onTaskSelected. The label update at the
         * end sits outside the position check.
         */
        private fun onNavigateArrowClicked(view: View) {
            // NO_POSITION is reported while the holder is detached or its data is pending a rebind.
            // Such clicks are ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val occurrence = taskOccurrences[bindingAdapterPosition]
                selectedOccurrence = occurrence
                notifyDataSetChanged()
                val selectedTask = selectedOccurrence?.taskMetaExec
                // An occurrence without a task key is recorded as an empty key.
                ChecklistSingleton.getInstance()?.lastTaskSelectedKey = selectedTask?.taskKey ?: ""
                ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = occurrence.getStartTime()
                // notifyDataSetChanged has already run by this point, so the rows recolor before
                // the listener is told about the selection.
                taskMainFragmentListener.onTaskSelected(
                    selectedTask?.taskKey,
                    occurrence.getStartTime(),
                    true
                )
                ChecklistUtilities.hideKeyboard(activity)
            }
            // Tablet only. The label text is formatted with the listener's position value.
            if (!phoneLayout) taskListFragmentListener.labelView
                ?.setText(
                    context.getString(
                        StringResources2.checklist_phone_edit_mode_filter_users,
                        taskListFragmentListener.position
                    )
                )
        }

        private fun onRowClicked(view: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            } else {
                val occurrence = taskOccurrences[bindingAdapterPosition]

                // Clicking the row that is already selected returns here, so the listener is not
                // called again and no redraw happens.
                if (selectedOccurrence == occurrence) return

                selectedOccurrence = occurrence
                notifyDataSetChanged()
                // The key falls back to an empty string. The same key and start time go to both
                // the singleton and the listener.
                val taskKey = selectedOccurrence?.taskMetaExec?.taskKey ?: ""
                val startTime = occurrence.getStartTime()
                ChecklistSingleton.getInstance()?.lastTaskSelectedKey = taskKey
                ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = startTime
                taskMainFragmentListener.onTaskSelected(
                    taskKey,
                    startTime,
                    true
                )
                ChecklistUtilities.hideKeyboard(activity)

                if (!phoneLayout) taskListFragmentListener.labelView
                    ?.setText(
                        context.getString(
                            StringResources2.checklist_phone_edit_mode_filter_users,
                            taskListFragmentListener.position
                        )
                    )
            }
        }

        /**
         * INVISIBLE hides views but keeps their space. Only the visible branch resets the row
         * height to WRAP_CONTENT. bind calls this only for the tablet layout.
         */
        private fun updateRowVisibility() {
            if (hideAssignees) {
                statusDescriptionView?.visibility = View.INVISIBLE
                navigateArrow?.visibility = View.INVISIBLE
                secondaryUsernameView?.visibility = View.INVISIBLE
            } else {
                statusDescriptionView?.visibility = View.VISIBLE
                val params = taskListRow?.layoutParams
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                navigateArrow?.visibility = View.VISIBLE
                secondaryUsernameView?.visibility = View.VISIBLE
            }
        }

        fun bind(taskOccurrence: TaskOccurrence) {
            val taskMetaExec = taskOccurrence.taskMetaExec
            // Sets the view's selected state, which a state-list background on the row can react
            // to. A later check (disabledTaskLayover) also reads it.
            itemView.isSelected = taskOccurrence == selectedOccurrence
            titleView?.text = taskMetaExec.name.getDisplayText(taskMetaExec.isRequired ?: false)

            // Time text is chosen in this order. If the advanced setting is on, use the time
            // limit's name when non-empty, otherwise getTimeDisplayText. If it is off: an empty
            // string for a null timeLimitType, the start-time text for "fixed_start_time", and the
            // raw timeLimit string for any other type.
            if (AppSettings.isAdvancedOpsChecklistEnabled()) {
                val name = taskOccurrence.timeLimit?.name.orEmpty()
                timeIntervalView?.text = if (name.isNotEmpty()) name else taskOccurrence.getTimeDisplayText()
            } else if (taskOccurrence.taskMetaExec.timeLimitType == null) {
                timeIntervalView?.text = ""
            } else if (taskOccurrence.taskMetaExec.timeLimitType == "fixed_start_time") {
                timeIntervalView?.text = taskOccurrence.getStartTimeDisplayText()
            } else {
                timeIntervalView?.text = taskOccurrence.taskMetaExec.timeLimit
            }

            // One color is applied to all five text views, so a selected row switches them
            // together.
            val textColor = ContextCompat.getColor(
                context,
                if (selectedOccurrence == taskOccurrence) ColorResourceIds.task_row_selected_text_color else ColorIds.black
            )
            titleView?.setTextColor(textColor)
            timeIntervalView?.setTextColor(textColor)
            usernameView?.setTextColor(textColor)
            taskDueView?.setTextColor(textColor)
            statusDescriptionView?.setTextColor(textColor)

            // The calendar icon's selected variant follows the same selection test as the text
            // color.
            if (selectedOccurrence == taskOccurrence) {
                taskDueView?.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.checklist_due_date_calendar_selected,
                    0,
                    0,
                    0
                )
            } else {
                taskDueView?.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.checklist_due_date_calendar,
                    0,
                    0,
                    0
                )
            }

            // Cleared first because holders are reused. Each status branch below sets the text
            // only when it has a non-empty employee.
            usernameView?.text = ""
            // Each known status sets the indicator background, its character and the description.
            // A null or unrecognized status falls to the open/incomplete look.
            when (taskOccurrence.execution?.status) {
                "InProgress" -> {
                    if (taskOccurrence.execution?.employee != null) {
                        val employee = taskOccurrence.execution?.employee!!
                        if (employee.isNotEmpty()) usernameView?.text =
                            context.getString(StringResources2.started_by, employee)
                    }
                    // In-progress and paused tasks that are disabled show the incomplete look,
                    // though their "started by"/"paused by" text is still set.
                    if (taskOccurrence.isTaskEnabled) {
                        statusIndicatorView?.background =
                            ContextCompat.getDrawable(
                                context,
                                DrawableResources.task_status_icon_progress
                            )
                        statusIndicatorView?.text =
                            context.getString(StringResources2.inprogress_character)
                        statusDescriptionView?.text =
                            context.getString(StringResources2.displayed_task_status_progress)
                    } else {
                        statusIndicatorView?.background =
                            ContextCompat.getDrawable(context, DrawableResources.task_status_icon_open)
                        statusIndicatorView?.text =
                            context.getString(StringResources2.incomplete_character)
                        statusDescriptionView?.text =
                            context.getString(StringResources2.displayed_task_status_incomplete)
                    }
                }
                "Completed" -> {
                    statusIndicatorView?.background =
                        ContextCompat.getDrawable(context, DrawableResources.task_status_icon_complete)
                    statusIndicatorView?.text =
                        context.getString(StringResources2.completed_character)
                    statusDescriptionView?.text =
                        context.getString(StringResources2.displayed_task_status_completed)
                    // updatedDate is read as UTC and shifted into timeZone. For example, 14:30 UTC
                    // in a zone at UTC-5 gives 09:30. The result is null if either the zone or the
                    // date is missing.
                    val completedTime = run {
                        val updatedDate = taskOccurrence.execution?.updatedDate
                        if (timeZone != null && updatedDate != null) {
                            updatedDate
                                .atZone(ZoneOffset.UTC)
                                .withZoneSameInstant(timeZone)
                                .toLocalDateTime()
                                .toLocalTime()
                        } else null
                    }
                    // With a time and a name the text is completed_by; with a time only,
                    // completed_at; with a name only, completed_by_noTime; with neither, an empty
                    // string. If employee is null, the text stays empty even when a time exists.
                    if (taskOccurrence.execution?.employee != null) {
                        val employee = taskOccurrence.execution?.employee!!
                        usernameView?.text = when {
                            completedTime != null && employee.isNotEmpty() -> {
                                StringBuilder(
                                    context.getString(
                                        StringResources2.completed_by,
                                        employee,
                                        completedTime.get12HTimeFormatted()
                                    )
                                )
                            }
                            completedTime != null && employee.isEmpty() -> {
                                StringBuilder(
                                    context.getString(
                                        StringResources2.completed_at,
                                        completedTime.get12HTimeFormatted()
                                    )
                                )
                            }
                            completedTime == null && employee.isNotEmpty() -> {
                                StringBuilder(
                                    context.getString(
                                        StringResources2.completed_by_noTime,
                                        employee
                                    )
                                )
                            }
                            else -> ""
                        }
                    }
                }
                "Paused" -> {
                    if (taskOccurrence.execution?.employee != null) {
                        val employee = taskOccurrence.execution?.employee!!
                        if (employee.isNotEmpty()) {
                            usernameView?.text =
                                context.getString(StringResources2.paused_by, employee)
                        }
                    }
                    if (taskOccurrence.isTaskEnabled) {
                        statusIndicatorView?.background =
                            ContextCompat.getDrawable(context, DrawableResources.task_status_icon_paused)
                        statusIndicatorView?.text =
                            context.getString(StringResources2.paused_character)
                        statusDescriptionView?.text =
                            context.getString(StringResources2.displayed_task_status_paused)
                    } else {
                        statusIndicatorView?.background =
                            ContextCompat.getDrawable(context, DrawableResources.task_status_icon_open)
                        statusIndicatorView?.text =
                            context.getString(StringResources2.incomplete_character)
                        statusDescriptionView?.text =
                            context.getString(StringResources2.displayed_task_status_incomplete)
                    }
                }
                "Skipped" -> {
                    statusIndicatorView?.background =
                        ContextCompat.getDrawable(context, DrawableResources.task_status_icon_skipped)
                    statusIndicatorView?.text =
                        context.getString(StringResources2.skipped_character)
                    statusDescriptionView?.text =
                        context.getString(StringResources2.displayed_task_status_skipped)
                    if (taskOccurrence.execution?.employee != null) {
                        val employee = taskOccurrence.execution?.employee!!
                        if (employee.isNotEmpty()) {
                            usernameView?.text =
                                context.getString(StringResources2.skipped_by, employee)
                        }
                    }
                }
                else -> {
                    statusIndicatorView?.background =
                        ContextCompat.getDrawable(context, DrawableResources.task_status_icon_open)
                    statusIndicatorView?.text =
                        context.getString(StringResources2.incomplete_character)
                    statusDescriptionView?.text =
                        context.getString(StringResources2.displayed_task_status_incomplete)
                }
            }

            // Due text appears only for disabled tasks; enabled tasks hide it. The checks run in
            // order. Yesterday shows due_yesterday. More than one day before or after today shows
            // the date through due_on_date. Tomorrow shows due_tomorrow. Whatever remains is
            // today. For example, a selectedDate two days ahead matches the second branch, not the
            // third.
            taskDueView?.let { taskDue ->
                if (!taskOccurrence.isTaskEnabled) {
                    taskDue.text = when {
                        selectedDate == LocalDate.now()
                            .minusDays(1) && !taskOccurrence.isTaskEnabled -> {
                            context.getString(StringResources2.due_yesterday)
                        }
                        selectedDate.isBefore(LocalDate.now().minusDays(1)) || selectedDate.isAfter(
                            LocalDate.now().plusDays(1)
                        ) -> {
                            String.format(
                                context.getString(StringResources2.due_on_date),
                                selectedDate.formatToMMMdd(
                                    LocaleManager.getCurrentLocale()
                                )
                            )
                        }
                        selectedDate.isAfter(LocalDate.now()) -> {
                            context.getString(StringResources2.due_tomorrow)
                        }
                        else -> {
                            // Today's case shows the end time only when the session is
                            // time-sensitive, the occurrence has an end time, and isTodaySelected
                            // agrees. Otherwise it shows due_on_date filled with the word for
                            // today.
                            if (ChecklistModule.instance?.sessionProvider
                                    ?.checklistTasksTimeSensitive == true
                                && taskOccurrence.timeLimit?.endTime != null && ChecklistUtilities.isTodaySelected(
                                    selectedDate
                                )
                            ) {
                                String.format(
                                    context.getString(StringResources2.due_at_date),
                                    taskOccurrence.timeLimit?.endTime?.get12HTimeFormatted()
                                )
                            } else {
                                String.format(
                                    context.getString(StringResources2.due_on_date),
                                    context.getString(
                                        StringResources2.today
                                    )
                                )
                            }
                        }
                    }

                    taskDue.visibility = View.VISIBLE
                } else {
                    taskDue.visibility = View.GONE
                }
            }

            if (phoneLayout) {
                // The phone layout wraps the due text in its own container, which mirrors
                // taskDueView's visibility. It falls back to 0, the value of View.VISIBLE, when
                // the view is absent.
                taskDueLayout?.visibility = taskDueView?.visibility ?: 0
            }
            // A disabled row always shows the strike line. Its dimming overlay is hidden while the
            // row is selected, so the selection stays readable.
            if (!taskOccurrence.isTaskEnabled) {
                disabledTaskLayover?.visibility =
                    if (itemView.isSelected || taskOccurrence == selectedOccurrence) View.GONE else View.VISIBLE
                disabledTaskLine?.visibility = View.VISIBLE
            } else {
                disabledTaskLayover?.visibility = View.GONE
                disabledTaskLine?.visibility = View.GONE
            }

            // statusIndicatorView must exist, and its params must be the matching class:
            // LinearLayout for phone, ConstraintLayout for tablet. A non-null cast fails
            // otherwise.
            val statusIndicatorViewLayoutParams = if (phoneLayout) {
                statusIndicatorView?.layoutParams as LinearLayout.LayoutParams
            } else {
                statusIndicatorView?.layoutParams as ConstraintLayout.LayoutParams
            }

            // The margins 6 and 20 are raw pixels, since LayoutParams margins are in pixels.
            // Setting layoutParams again applies the changed margin. The tablet layout then runs
            // updateRowVisibility, while the phone layout re-reads the params and repeats the
            // margin and text change.
            if (hideAssignees) {
                statusIndicatorViewLayoutParams.marginEnd = 6
                statusIndicatorView?.layoutParams = statusIndicatorViewLayoutParams
                statusDescriptionView?.text = ""
                val statusIndicatorViewLayoutParams = if (phoneLayout) {
                    statusIndicatorView?.layoutParams as LinearLayout.LayoutParams
                } else {
                    statusIndicatorView?.layoutParams as ConstraintLayout.LayoutParams
                }

                if (!phoneLayout) {
                    updateRowVisibility()
                } else {
                    if (hideAssignees) {
                        statusIndicatorViewLayoutParams.marginEnd = 6
                        statusIndicatorView?.layoutParams = statusIndicatorViewLayoutParams
                        statusDescriptionView?.text = ""
                    } else {
                        statusIndicatorViewLayoutParams.marginEnd = 20
                        statusIndicatorView?.layoutParams = statusIndicatorViewLayoutParams
                    }
                }
            } else {
                // With assignees shown, the indicator gets the larger margin. Only the tablet
                // layout resets the view visibility here.
                statusIndicatorViewLayoutParams.marginEnd = 20
                statusIndicatorView?.layoutParams = statusIndicatorViewLayoutParams
                if (!phoneLayout) {
                    updateRowVisibility()
                }
            }
        }
    }

    /**
     * Edit-mode row. Selection here means membership in selectedTasks, while the info icon's
     * highlight follows the last task recorded in ChecklistSingleton.
     */
    inner class EditTaskRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(ResourceIds.titleTextView)
        private val timeIntervalView: TextView? = itemView.findViewById(ResourceIds.timeIntervalTextView)
        private val assigneeView: TextView? = itemView.findViewById(ResourceIds.assigneeTextview)
        private val selectorImageView: ImageView? = itemView.findViewById(ResourceIds.selectorImageview)
        private val editOpenTaskImageView: ImageView? = itemView.findViewById(ResourceIds.checklistEditModeOpenTask)
        private val navigateEditArrow: ImageView? = itemView.findViewById(ResourceIds.navigateEditArrow)
        private val taskListEditRow: ConstraintLayout? = itemView.findViewById(ResourceIds.taskListEditRow)

        /**
         * Clicking the row body and clicking the selector circle both toggle selection. The info
         * icon opens the task, and the arrow reports a task update.
         */
        init {
            editOpenTaskImageView?.setOnClickListener { v -> onEditOpenTaskClicked(v) }
            navigateEditArrow?.setOnClickListener { v -> onEditArrowClicked(v) }
            itemView.setOnClickListener { v -> onEditRowClicked(v) }
            selectorImageView?.setOnClickListener { v -> onSelectorClicked(v) }
        }

        /**
         * Opens the task without touching selectedOccurrence or selectedTasks. It saves the row
         * position as the edit-mode scroll position, then redraws so bind can move the inverted
         * info icon to this row.
         */
        private fun onEditOpenTaskClicked(view: View) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val occurrence = taskOccurrences[bindingAdapterPosition]
                taskMainFragmentListener.onTaskSelected(occurrence.taskMetaExec.taskKey, occurrence.getStartTime(), true)
                ChecklistUtilities.hideKeyboard(activity)
                ChecklistSingleton.getInstance()?.scrollPositionEditMode = bindingAdapterPosition
                ChecklistSingleton.getInstance()?.lastTaskSelectedKey = occurrence.taskMetaExec.taskKey
                ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = occurrence.getStartTime()
                notifyDataSetChanged()
            }
        }

        /**
         * Sets the normal-mode selectedOccurrence too, so the highlight carries over when edit
         * mode ends. It reports through onTaskUpdated rather than onTaskSelected.
         */
        private fun onEditArrowClicked(view: View) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val occurrence = taskOccurrences[bindingAdapterPosition]
                selectedOccurrence = occurrence
                notifyDataSetChanged()
                val selectedTask = selectedOccurrence?.taskMetaExec
                ChecklistSingleton.getInstance()?.lastTaskSelectedKey = selectedTask?.taskKey ?: ""
                ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = occurrence.getStartTime()
                taskMainFragmentListener.onTaskUpdated(
                    selectedTask?.taskKey,
                    occurrence.getStartTime(),
                    true
                )
                ChecklistUtilities.hideKeyboard(activity)
            }
        }

        private fun onEditRowClicked(view: View) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                toggleTaskSelection()
            }
        }

        private fun onSelectorClicked(view: View) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                toggleTaskSelection()
            }
        }

        private fun applyEditRowHeight() {
            // 170 is in pixels. Compact rows also hide the arrow.
            val height = if (compactRows) 170 else ViewGroup.LayoutParams.WRAP_CONTENT
            taskListEditRow?.layoutParams?.height = height
            navigateEditArrow?.visibility = if (compactRows) View.GONE else View.VISIBLE
        }

        /**
         * Returns names as "first last" strings.
         */
        private fun buildAssigneeNames(list: List<TaskUserAssignmentAssoc>): String {
            val names = mutableListOf<String>()
            // Assignments are filtered by the selected date's day of the month as a string, the
            // tokens their days hold; for example, 2026-12-15 gives "15". Each user key is matched
            // to the first non-removed user by id or keyDash, and unmatched keys are dropped. Names
            // are sorted alphabetically and joined with ", ". No match yields "".
            val assigneesToday = list.getTodaysAssignments(selectedDate.dayOfMonth.toString())
            val userKeys = assigneesToday.map { it.userKey }
            for (key in userKeys) {
                val user = assignedUsers.firstOrNull {
                    !it.isRemoved && (it.id == key || it.keyDash == key)
                }
                if (user != null) names.add("${user.firstName} ${user.lastName}")
            }
            return names.sorted().joinToString(separator = ", ")
        }

        /**
         * Toggles membership by selection key, then pushes the whole selected set to setItems
         * before calling onTaskSelected with false. The last key and start time are updated on
         * every toggle, deselects included.
         */
        private fun toggleTaskSelection() {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val occurrence = taskOccurrences[bindingAdapterPosition]
                if (!selectedTasks.containsKey(buildSelectionKey(occurrence))) {
                    selectedTasks[buildSelectionKey(occurrence)] = occurrence
                } else {
                    selectedTasks.remove(buildSelectionKey(occurrence))
                }
                ChecklistUtilities.hideKeyboard(activity)
                taskMainFragmentListener.setItems(selectedTasks.values.toList())
                taskMainFragmentListener.onTaskSelected(
                    occurrence.taskMetaExec.taskKey,
                    occurrence.getStartTime(),
                    false
                )
                ChecklistSingleton.getInstance()?.lastTaskSelectedKey = occurrence.taskMetaExec.taskKey
                ChecklistSingleton.getInstance()?.lastTaskSelectedStartTime = occurrence.getStartTime()
                notifyDataSetChanged()
            }
        }

        /**
         * Runs for every edit row on each notifyDataSetChanged, so selection, icon and colors are
         * all recomputed from the shared state.
         */
        fun bind(taskOccurrence: TaskOccurrence) {
            val taskMetaExec = taskOccurrence.taskMetaExec
            titleView?.text = taskOccurrence.taskMetaExec.name.getDisplayText(taskMetaExec.isRequired ?: false)

            if (AppSettings.isAdvancedOpsChecklistEnabled()) {
                val name = taskOccurrence.timeLimit?.name.orEmpty()
                timeIntervalView?.text = if (name.isNotEmpty()) name else taskOccurrence.getTimeDisplayText()
            } else if (taskOccurrence.taskMetaExec.timeLimitType == null) {
                timeIntervalView?.text = ""
            } else if (taskOccurrence.taskMetaExec.timeLimitType == "fixed_start_time") {
                timeIntervalView?.text = taskOccurrence.getStartTimeDisplayText()
            } else {
                timeIntervalView?.text = taskOccurrence.taskMetaExec.timeLimit
            }

            // Cleared first for reuse. A null assignment list, or one with no matching users,
            // leaves the text empty.
            assigneeView?.text = ""
            taskOccurrence.taskUserAssignmentAssoc?.let {
                val names = buildAssigneeNames(it)
                assigneeView?.text =
                    if (names.isNotEmpty()) {
                        context.getString(StringResources2.assigned_to, names)
                    } else {
                        ""
                    }
            }

            // Row height and arrow visibility are adjusted only in the tablet layout.
            if (!phoneLayout) {
                applyEditRowHeight()
            }

            // Looks up the occurrence again through bindingAdapterPosition instead of using the
            // parameter, and marks the row selected if its key is in selectedTasks.
            val occurrence = taskOccurrences[bindingAdapterPosition]
            itemView.isSelected = selectedTasks.containsKey(buildSelectionKey(occurrence))

            // The info icon is inverted for the task last opened or toggled. When the session uses
            // the advanced checklist, the start time must match too, so only that one occurrence
            // is marked.
            val isSelectedByKey = occurrence.taskMetaExec.taskKey == ChecklistSingleton.getInstance()?.lastTaskSelectedKey
            val isSelected =
                if (ChecklistModule.instance?.sessionProvider?.shouldUseAdvancedChecklist == true) {
                    isSelectedByKey && occurrence.getStartTime() == ChecklistSingleton.getInstance()
                        ?.lastTaskSelectedStartTime
                } else {
                    isSelectedByKey
                }

            editOpenTaskImageView?.setImageResource(
                if (isSelected) DrawableResources.checklist_edit_task_info_inversed else DrawableResources.checklist_edit_task_info
            )
            // The same tint is applied to both icon variants.
            editOpenTaskImageView?.let {
                ImageViewCompat.setImageTintList(
                    it,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorResourceIds.checklist_assignment_details_icon_tint
                        )
                    )
                )
            }

            // The selector circle and the text color below both follow itemView.isSelected, which
            // was set from selectedTasks above.
            selectorImageView?.background = ContextCompat.getDrawable(
                context,
                if (itemView.isSelected) DrawableResources.common_selected_circle else DrawableResources.common_unselected_circle
            )

            val textColor = ContextCompat.getColor(
                context,
                if (itemView.isSelected) ColorResourceIds.checklist_assignment_task_row_selected_text_color else ColorIds.black
            )
            titleView?.setTextColor(textColor)
            timeIntervalView?.setTextColor(textColor)
            assigneeView?.setTextColor(textColor)
        }
    }
}
