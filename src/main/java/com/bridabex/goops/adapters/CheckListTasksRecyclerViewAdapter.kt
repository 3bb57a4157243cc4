/*
 * Shows a list of checklist tasks in a RecyclerView, one row per task, and takes each row's status
 * icon from the execution stored under that task's taskId in the executions map. One row at a time
 * is highlighted as selected. Tapping a row moves the highlight, redraws every row and reports the
 * task and its position to the listener. A collapsed flag hides each row's time, name and assignee
 * while the status icon stays visible. The update methods replace the task list or the execution
 * map as a whole and redraw every row.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.businesslogic.model.Execution
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.goops.R

class CheckListTasksRecyclerViewAdapter(context: Context, tasks: ArrayList<Task>, executions: HashMap<String, Execution>, listener: CheckListTaskRecyclerViewAdapterListener) : RecyclerView.Adapter<CheckListTasksRecyclerViewAdapter.CheckListViewHolder>() {
    /**
     * Callback for row taps; it receives the tapped task and the adapter position that row was
     * bound at.
     */
    interface CheckListTaskRecyclerViewAdapterListener {
        fun onTaskSelected(task: Task?, taskPosition: Int)
    }

    val listener: CheckListTaskRecyclerViewAdapterListener
    private val context: Context
    private val layoutManager: LinearLayoutManager
    /**
     * Nullable, so getItemCount and onBindViewHolder use safe calls; a null or empty list shows no
     * rows.
     */
    private var mTasks: ArrayList<Task>? = arrayListOf()
    /**
     * Keyed by task id; a task with no entry here is drawn with the open status.
     */
    private var mExecutions: HashMap<String, Execution>
    private var listIsCollapsed = false
    /**
     * Starts at 0, so the first row is highlighted before any tap; updateDataSet also resets it to
     * 0.
     */
    private var selectedPosition: Int? = 0

    init {
        this.context = context
        this.listener = listener
        mTasks = tasks
        layoutManager = LinearLayoutManager(this.context)
        mExecutions = executions
    }

    override fun getItemCount(): Int {
        return mTasks?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: CheckListViewHolder
        val view = inflater.inflate(R.layout.row_tasks_item, parent, false)
        holder = CheckListViewHolder(view)
        return holder
    }

    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        val taskForClick = mTasks?.get(position)
        // A null task, a null taskId or a missing map key all give a null execution, which
        // setItemStatus draws as open.
        val executionForTask = taskForClick?.taskId?.let { mExecutions.get(it) }

        // Both branches set a colour because a recycled holder keeps the background of the row it
        // last showed.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.task_row_selected))

        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.checklist_tasks_default_background))
        }

        // Visibility is set in both branches for the same reason: a recycled holder may carry the
        // other state.
        if (listIsCollapsed) {
            holder.taskStartTime?.visibility = View.GONE
            holder.taskName?.visibility = View.GONE
            holder.taskAssignee?.visibility = View.GONE
        } else {
            holder.taskStartTime?.visibility = View.VISIBLE
            holder.taskName?.visibility = View.VISIBLE
            holder.taskAssignee?.visibility = View.VISIBLE
        }

        holder.taskName?.text = taskForClick?.name
        holder.taskAssignee?.text = taskForClick?.assignee?.name
        holder.taskStartTime?.text = taskForClick?.taskTime


        setItemStatus(holder, executionForTask)

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is the one captured at bind time; notifyDataSetChanged rebinds
                // every row, so the previously highlighted row returns to the default colour.
                selectedPosition = position
                notifyDataSetChanged()
                // The listener is skipped when no task exists at that position.
                taskForClick?.let { listener.onTaskSelected(it, position) }

            }
        })
    }

    /**
     * Maps the execution's status string to an icon label and background. Matching is exact, so a
     * non-blank status other than these four falls through without setting the icon.
     */
    private fun setItemStatus(holder: CheckListTasksRecyclerViewAdapter.CheckListViewHolder, execution: Execution?) {
        val status = execution?.status

        // A null status (no execution) and a blank string both mean open.
        if (status.isNullOrBlank()) {
            holder.statusIcon?.text = context.getString(R.string.status_O)
            holder.statusIcon?.background = context.getDrawable(R.drawable.task_item_status_icon_open)
            return
        }
        if (status == "Paused") {
            holder.statusIcon?.text = context.getString(R.string.status_P)
            holder.statusIcon?.background = context.getDrawable(R.drawable.task_item_status_icon_paused)
            return
        }

        if (status == "In Progress") {
            holder.statusIcon?.text = context.getString(R.string.status_IP)
            holder.statusIcon?.background = context.getDrawable(R.drawable.task_item_status_icon_progress)
            return
        }


        if (status == "Completed") {
            holder.statusIcon?.text = context.getString(R.string.status_C)
            holder.statusIcon?.background = context.getDrawable(R.drawable.task_item_status_icon_complete)
            return
        }

        if (status == "Skipped") {
            holder.statusIcon?.text = context.getString(R.string.status_S)
            holder.statusIcon?.background = context.getDrawable(R.drawable.task_item_status_icon_skipped)
            return
        }
    }

    /**
     * Only sets the flag; the text fields hide or show when notifyDataSetChanged rebinds the rows.
     */
    fun collapseList(collapsed: Boolean) {
        listIsCollapsed = collapsed
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to it
     * appear on the next rebind. The selection goes back to the first row.
     */
    fun updateDataSet(tasks: ArrayList<Task>) {
        mTasks = tasks
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Keeps the current selection; only the status icons can change as a result.
     */
    fun updateExecutions(executions: HashMap<String, Execution>) {
        mExecutions = executions
        notifyDataSetChanged()
    }

    // holds the views of a task row
    inner class CheckListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder. A null means the layout has no view with that
         * id, and the safe calls in onBindViewHolder then skip it.
         */
        var taskStartTime: TextView? = null
        var taskName: TextView? = null
        var taskAssignee: TextView? = null
        var statusIcon: TextView? = null

        init {
            taskStartTime = view.findViewById(R.id.task_item_time)
            taskName = view.findViewById(R.id.task_item_description)
            taskAssignee = view.findViewById(R.id.task_item_assignee)
            statusIcon = view.findViewById(R.id.task_item_status_indicator)
        }
    }
}
