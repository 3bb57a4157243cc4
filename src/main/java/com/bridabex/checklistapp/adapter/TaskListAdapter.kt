/*
 * Shows task occurrences in a RecyclerView, one task_list_row per item, and tracks which
 * occurrence the user has selected. setData swaps the whole list and updateItemView switches a
 * compact mode that hides the status description; both redraw every row. onBindViewHolder sets up
 * each row's highlight and click handling, then hands the item to UserViewHolder.bind. bind fills
 * in the title, time window, status badge and person line from the occurrence and its execution
 * record. The selection, the compact flag and the display zone are adapter state read during every
 * bind, so a change to any of them only shows after a redraw.
 */
package com.bridabex.checklistapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.OnTaskSelectionListener
import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.viewmodels.TaskOccurence

import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * The list and the display zone are mutable. zone is read on each bind to convert completion
 * times, so a new value applies only to rows bound afterwards.
 */
class TaskListAdapter (
    val context: Context,
    private var taskOccurenceList: List<TaskOccurence>,
    var zone: ZoneId?,
    val listener: OnTaskSelectionListener
):RecyclerView.Adapter<TaskListAdapter.UserViewHolder>() {
    /**
     * Each row's item is compared with this by equality. It is null until the first tap, so no row
     * starts highlighted. Its preview flag also decides the badge of every in-progress and paused
     * row.
     */
    var selectedTaskOccurence: TaskOccurence? = null;
    /**
     * When true, bind shrinks the status badge margin and blanks the status description on every
     * row.
     */
    var hiddenStatus: Boolean? = false;
    fun updateItemState(
        occurence: TaskOccurence
    ) {
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows because the margin and the description are only applied inside bind.
     */
    fun updateItemView(
        flag: Boolean
    ) {
        hiddenStatus = flag
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference and redraws all rows. selectedTaskOccurence is kept, so a row
     * stays highlighted if an equal occurrence is in the new list.
     */
    fun setData(tasksList: List<TaskOccurence>) {
        taskOccurenceList = tasksList
        notifyDataSetChanged()
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): UserViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.task_list_row, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return taskOccurenceList.size
    }

    override fun onBindViewHolder(
        @NonNull holder: UserViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if(position == RecyclerView.NO_POSITION) return
        val taskOccurence = taskOccurenceList[position]
        // Views are recycled, so this is set on every bind; that way a reused row loses an old
        // highlight.
        holder.itemView.isSelected = taskOccurence == selectedTaskOccurence
        // The handler reads adapterPosition at tap time rather than the bind-time position, so it
        // picks the item now at that row even after inserts or removals. Tapping the row that is
        // already selected does nothing. Tapping another row stores it, redraws every row so the
        // highlight moves, then sends that item's task key to the listener.
        holder.itemView.setOnClickListener {
            Log.d("test", "holder.itemView.setOnClickListener")
            if(holder.adapterPosition != RecyclerView.NO_POSITION){
                val taskOccurenceFromDB = taskOccurenceList[holder.adapterPosition];
                if (selectedTaskOccurence != taskOccurenceFromDB) {
                    selectedTaskOccurence = taskOccurenceFromDB
                    notifyDataSetChanged()
                    listener.onTaskSelected(selectedTaskOccurence?.taskMetaExec?.taskKey)
                }
            }
        }
        // Binds from the holder's current adapter position. When that is NO_POSITION, the row's
        // views keep whatever they showed before.
        if(holder.adapterPosition != RecyclerView.NO_POSITION){
            holder.bind(taskOccurenceList[holder.adapterPosition])
        }
    }

    /**
     * Looks up the row's views once per inflated row and reuses them on every bind. It is an inner
     * class so bind can read the adapter's context, zone, selection and compact flag.
     */
    inner class UserViewHolder(@NonNull itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val userInfo: TextView
        val timeInterval: TextView
        val statusIndicator: TextView
        val statusIndicatordescription : TextView

        init {
            title = itemView.findViewById(R.id.titleTextView)
            userInfo = itemView.findViewById(R.id.usernameInfoTextView)
            timeInterval = itemView.findViewById(R.id.timeIntervalTextView)
            statusIndicator = itemView.findViewById(R.id.statusIndicatorTextView)
            statusIndicatordescription = itemView.findViewById(R.id.statusIndicatordescription)
        }

        /**
         * Rows are recycled, so each call writes every view: the person line starts blank and each
         * status branch sets the badge and its description. No value from a previous item is left
         * behind.
         */
        fun bind(taskOccurence: TaskOccurence) {
            val taskMetaExec = taskOccurence.taskMetaExec
            title.text = taskMetaExec.name;

            // With no limit type the time is left blank. A fixed start time shows the start and
            // end, or only the start when there is no end. Any other type shows the timeLimit text
            // as it is.
            if (taskOccurence.taskMetaExec.timeLimitType == null) {
                timeInterval.text = "";
            } else if (taskOccurence.taskMetaExec.timeLimitType == "fixed_start_time") {
                timeInterval.text = if (taskMetaExec.endTime != null) {
                    "${taskMetaExec.startTime} - ${taskMetaExec.endTime}"
                } else {
                    taskMetaExec.startTime.toString()
                }
            } else {
                timeInterval.text = taskOccurence.taskMetaExec.timeLimit;
            }
            userInfo.text = "";
            // A missing execution or status is treated as not started and falls to the open badge
            // at the end. The when matches exact, case-sensitive status strings and sends any
            // other value to the same open badge.
            val status = taskOccurence.execution?.status;
            if (status != null) {
                when(status) {
                    "Completed" -> {
                        statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_complete);
                        statusIndicator.text = context.getString(R.string.completed_character);
                        statusIndicatordescription.text = context.getString(R.string.displayed_task_status_completed);
                        // completion time is stored in UTC and shown in the adapter's zone
                        var hour = taskOccurence.execution?.updatedDate?.atZone(ZoneOffset.UTC)?.withZoneSameInstant(zone)?.hour;
                        // The stored time is read as UTC and moved to the adapter zone before the
                        // fields are taken. For example, 14:30 stored with a zone of UTC−4 gives
                        // hour 10 and minute 30. A null updatedDate leaves both values null.
                        var minute = taskOccurence.execution?.updatedDate?.atZone(ZoneOffset.UTC)
                            ?.withZoneSameInstant(zone)?.minute;
                        val username = taskOccurence.execution?.employee;
                        // With no employee, the person line stays blank even for a completed task.
                        if (username != null) {
                            // A minute under 10, or an unknown minute, uses
                            // completed_by_zero. For example, 9:05 takes that string and 9:10
                            // takes completed_by.
                            val text = if ((minute ?: 0) > 9) {
                                context.getString(R.string.completed_by, username, "$hour:$minute")
                            } else {
                                context.getString(R.string.completed_by_zero, username,hour.toString(),minute.toString())
                            }
                            userInfo.text = text
                        }
                    }
                    "Skipped" -> {
                        statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_skipped);
                        statusIndicator.text = "S";
                        statusIndicatordescription.text = context.getString(R.string.displayed_task_status_skipped);
                        val username = taskOccurence.execution?.employee
                        if (username != null) {
                            userInfo.text = context.getString(R.string.skipped_by,username)
                        }
                    }
                    "InProgress" -> {
                        val username = taskOccurence.execution?.employee;
                        if (username != null) {
                            userInfo.text = context.getString(R.string.started_by,username)
                        }
                        // The preview flag comes from the selected occurrence, not from this row.
                        // So while a preview is selected, every in-progress row shows the open
                        // badge; a null selection counts as no preview.
                        val isPreview = selectedTaskOccurence?.preview ?: false
                        if (isPreview) {
                            statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_open);
                            statusIndicator.text = context.getString(R.string.incomplete_character);
                            statusIndicatordescription.text = context.getString(R.string.displayed_task_status_incomplete);
                        } else {
                            statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_progress);
                            statusIndicator.text = context.getString(R.string.inprogress_character);
                            statusIndicatordescription.text = context.getString(R.string.displayed_task_status_progress);
                        }
                    }
                    "Paused" -> {
                        val username = taskOccurence.execution?.employee;
                        if (username != null) {
                            userInfo.text = context.getString(R.string.paused_by,username)
                        }
                        val isPreview = selectedTaskOccurence?.preview ?: false
                        if (isPreview) {
                            statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_open);
                            statusIndicator.text = "I";
                            statusIndicatordescription.text = context.getString(R.string.displayed_task_status_incomplete);
                        } else {
                            statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_paused);
                            statusIndicator.text = "P";
                            statusIndicatordescription.text = context.getString(R.string.displayed_task_status_paused);
                        }
                    }
                    else -> {
                        statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_open);
                        statusIndicator.text = "I";
                        statusIndicatordescription.text = context.getString(R.string.displayed_task_status_incomplete);
                        // An empty assignee blanks the line. A null one also stays blank, because
                        // of the reset above. Any other value shows the assigned-to text.
                        if(taskOccurence.taskMetaExec.assignee.equals("")) {
                            userInfo.text = "";
                        } else {
                            val assignee = taskOccurence.taskMetaExec.assignee
                            if (assignee != null) {
                                userInfo.text = context.getString(R.string.assigned_to,assignee)
                            }
                        }
                    }
                }
            } else {
                // Uses the same open badge and assignee line as the unknown-status case above.
                statusIndicator.background = context.getDrawable(R.drawable.task_status_icon_open);
                statusIndicator.text = "I";
                statusIndicatordescription.text = context.getString(R.string.displayed_task_status_incomplete);
                if(taskOccurence.taskMetaExec.assignee.equals("")) {
                        userInfo.text = "";
                } else {
                    val assignee = taskOccurence.taskMetaExec.assignee
                    if (assignee != null) {
                        userInfo.text = context.getString(R.string.assigned_to,assignee)
                    }
                }
            }
            // LayoutParams margins are in pixels, so compact mode gives 6 px and normal mode gives
            // 20 px. Both branches set the margin because a recycled row may still carry the other
            // value.
            val layoutParams = statusIndicator.layoutParams
            val params = layoutParams as ConstraintLayout.LayoutParams
            if(hiddenStatus == true) {
                params.marginEnd = 6
                statusIndicator.setLayoutParams(params)
                // Blanking here, after the status branch has written the description, hides it.
                // The next bind in normal mode writes it again.
                statusIndicatordescription.text= ""
            } else {
                params.marginEnd = 20
                statusIndicator.setLayoutParams(params)
            }
        }
    }

    companion object {
        private val preppingTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yy HH:mm")
    }
}
