/*
 * Shows a list of checklist tasks in a RecyclerView, where each row holds a collapsible detail
 * panel, a nested list of steps, a horizontal evidence list and a set of execution buttons. The
 * owner supplies three collections: the tasks, evidence URLs keyed by taskId, and Execution
 * records keyed by taskId. It replaces them through the update methods, each of which redraws
 * every row. Button taps write Execution records to the "executions" node of the Firebase Realtime
 * Database and switch the visible buttons at once, without waiting for the write to finish. Taps
 * that expand or collapse a row, and taps on evidence images, are passed to the single
 * CheckListTaskAdapterListener.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bridabex.checklist.businesslogic.model.Execution
import com.bridabex.checklist.businesslogic.model.Input
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.goops.R
import com.bridabex.goops.utilities.convertToTimeHHmm
import com.bridabex.goops.utilities.formatToTimeHHMM
import com.bridabex.goops.utilities.formatToYYYYMMDD

import java.util.Date

/**
 * Also acts as the listener for each row's RecyclerViewEvidenceAdapter, so evidence image events
 * reach the outer listener through this adapter.
 */
class CheckListTaskAdapter(val context: Context, data: ArrayList<Task>, val listener: CheckListTaskAdapterListener, evidence: HashMap<String, ArrayList<String>>, executions: HashMap<String, Execution>): RecyclerView.Adapter<CheckListTaskAdapter.ViewHolder>(), RecyclerViewEvidenceAdapter.RecyclerViewEvidenceAdapterListener {

    /**
     * Forwards the evidence adapter's add-image request for the given task unchanged.
     */
    override fun onAddImageClicked(task: Task) {
        listener.onAddImageClicked(task)
    }

    override fun onRemoveImageClicked(url: String, task: Task) {
        listener.onRemoveImageClicked(url, task)
    }

    /**
     * Every new ViewHolder assigns a fresh manager to each of these two fields before attaching it
     * to its own lists, so the fields always hold the managers created most recently.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var layoutManagerHorizontal: LinearLayoutManager
    /**
     * Public and replaceable; the click handlers and onBindViewHolder index into whatever list it
     * holds at that moment.
     */
    var mData = data
    /**
     * Root reference of the default Firebase database; every read and write in this adapter starts
     * from it.
     */
    private var mDatabase: DatabaseReference
    private var mEvidence = evidence
    private var mExecutions = executions

    init {
        mDatabase = FirebaseDatabase.getInstance().reference
    }

    /**
     * Replaces the whole list and redraws every row; the adapter gives no item-level change
     * notifications.
     */
    fun updateDataSet(data: ArrayList<Task>) {
        mData = data
        notifyDataSetChanged()
    }

    fun updateEvidence(evidence: HashMap<String, ArrayList<String>>) {
        mEvidence = evidence
        notifyDataSetChanged()
    }

    fun updateExecutions(executions: HashMap<String, Execution>) {
        mExecutions = executions
        notifyDataSetChanged()
    }

    /**
     * Looks up its views once, in init, and sets up the execution button listeners there, so one
     * set of listeners serves whichever task the holder is later bound to.
     */
    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        var taskName: TextView? = null
        var taskAssignee: TextView? = null
        var taskType: TextView? = null
        var taskStartTime: TextView? = null
        var stepsRecyclerView: RecyclerView? = null
        var evidenceRecyclerView: RecyclerView? = null
        var arrowImageView: ImageView? = null
        var linearLayoutExtendedInfo: LinearLayout? = null
        /**
         * The holder's current expand/collapse state. Calling toggle on it applies that state and
         * swaps in the opposite state for the next tap.
         */
        var visibility: IRowState? = null

        init {
            taskName = view.findViewById(R.id.text_view_task_name)
            taskAssignee = view.findViewById(R.id.text_view_assignee)
            taskType = view.findViewById(R.id.text_view_task_type)
            taskStartTime = view.findViewById(R.id.text_view_task_start_time)
            stepsRecyclerView = view.findViewById(R.id.recycler_view_steps)
            evidenceRecyclerView = view.findViewById(R.id.recycler_view_evidence)
            arrowImageView = view.findViewById(R.id.image_view_arrow)
            linearLayoutExtendedInfo = view.findViewById(R.id.linear_layout_task_info)

            // Steps scroll vertically and evidence scrolls horizontally; each holder builds its
            // own managers because a layout manager can serve only one RecyclerView.
            layoutManager = LinearLayoutManager(context)
            layoutManagerHorizontal = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            stepsRecyclerView?.setHasFixedSize(true)
            stepsRecyclerView?.layoutManager = layoutManager

            evidenceRecyclerView?.setHasFixedSize(true)
            evidenceRecyclerView?.layoutManager = layoutManagerHorizontal

            // Set listeners for execution buttons
            itemView.findViewById<Button>(R.id.button_start_task).setOnClickListener {
                showInProgressButtons(itemView)
                // adapterPosition is read when the tap happens, so the task reflects the row's
                // current binding rather than the one it had when the holder was created.
                val task = mData[adapterPosition]
                startTaskExecution(task)
                listener.onCellClicked()
            }

            itemView.findViewById<Button>(R.id.button_pause_task).setOnClickListener {
                showPausedButtons(itemView)
                val task = mData[adapterPosition]
                pauseTaskExecution(task)
                listener.onCellClicked()
            }

            itemView.findViewById<Button>(R.id.button_complete_task).setOnClickListener {
                showCompletedButtons(itemView)
                val task = mData[adapterPosition]
                completeTaskExecution(task)
                listener.onCellClicked()
            }

            itemView.findViewById<Button>(R.id.button_resume_task).setOnClickListener {
                showInProgressButtons(itemView)
                val task = mData[adapterPosition]
                resumeTaskExecution(task)
                listener.onCellClicked()
            }

            itemView.findViewById<Button>(R.id.button_reopen_task).setOnClickListener {
                showInProgressButtons(itemView)
                val task = mData[adapterPosition]
                reopenTaskExecution(task)
                listener.onCellClicked()
            }

            // A tap anywhere else on the row only notifies the listener and changes no state.
            itemView.setOnClickListener {
                listener.onCellClicked()
            }
        }
    }

    /**
     * Used when an execution exists but its status matches none of the three known strings; it
     * shows the same buttons as showInProgressButtons.
     */
    private fun showIdleButtons(itemView: View) {
        itemView.findViewById<Button>(R.id.button_start_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_reopen_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_resume_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_pause_task).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.button_complete_task).visibility = View.VISIBLE
    }

    /**
     * Paused state: the task can be resumed or completed.
     */
    fun showPausedButtons(itemView: View) {
        itemView.findViewById<Button>(R.id.button_pause_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_start_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_reopen_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_complete_task).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.button_resume_task).visibility = View.VISIBLE
    }

    /**
     * Completed state: the only action left is to reopen the task.
     */
    fun showCompletedButtons(itemView: View) {
        itemView.findViewById<Button>(R.id.button_complete_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_pause_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_start_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_resume_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_reopen_task).visibility = View.VISIBLE
    }

    /**
     * In-progress state: the task can be paused or completed. Both start and reopen lead here.
     */
    fun showInProgressButtons(itemView: View) {
        itemView.findViewById<Button>(R.id.button_start_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_reopen_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_resume_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_pause_task).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.button_complete_task).visibility = View.VISIBLE
    }

    /**
     * Gives onBindViewHolder a known starting point, because recycled rows keep whatever buttons
     * were visible for the task they showed before.
     */
    private fun hideAllButtons(itemView: View) {
        itemView.findViewById<Button>(R.id.button_complete_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_pause_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_start_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_reopen_task).visibility = View.INVISIBLE
        itemView.findViewById<Button>(R.id.button_resume_task).visibility = View.INVISIBLE
    }


    /**
     * Creates a new execution record instead of updating one, so every tap on start adds one more
     * child under "executions" for the same taskId.
     */
    fun startTaskExecution(task: Task) {
        // push().key returns a new, unique, time-ordered child key on the client without
        // contacting the server.
        val key = mDatabase.child("executions").push().key
        val execution = Execution()

        execution.checklistId = task.checklistId
        execution.date = Date().formatToYYYYMMDD()
        execution.startTime = Date().formatToTimeHHMM()
        execution.employee = task.assignee?.name
        execution.status = "In Progress"
        execution.taskId = task.taskId

        // Copies the task's inputs into a new list stored as the execution's inputResults; if
        // task.inputs is null the list stays empty.
        val inputs: ArrayList<Input> = ArrayList<Input>()
        task.inputs?.forEach { input ->
            inputs.add(input)
        }

        execution.inputResults = inputs

        // The path-keyed map with updateChildren writes the whole Execution object at
        // /executions/<key>.
        val childUpdates = HashMap<String, Any>()
        childUpdates["/executions/" + key] = execution
        mDatabase.updateChildren(childUpdates)
    }

    /**
     * Pause, resume, complete and reopen all follow the same steps: query executions by taskId,
     * read the result once, change fields on the first match, and write the whole object back
     * under its existing key.
     */
    fun pauseTaskExecution(task: Task) {
        val query = mDatabase.child("executions").orderByChild("taskId").equalTo(task.taskId)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // If several executions share this taskId, for example after start was tapped
                    // twice, only the first child in the query's order is changed.
                    val execution = dataSnapshot.children.firstOrNull() ?: return
                    val updatedExecution = execution.getValue(Execution::class.java)
                    if (updatedExecution != null) {
                        updatedExecution.status = "Paused"
                        updatedExecution.date = Date().formatToYYYYMMDD()
                        val childUpdates = HashMap<String, Any>()
                        childUpdates["/executions/" + execution.key] = updatedExecution
                        mDatabase.updateChildren(childUpdates)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Sets the status back to "In Progress" and refreshes the date; startTime is kept.
     */
    fun resumeTaskExecution(task: Task) {
        val query = mDatabase.child("executions").orderByChild("taskId").equalTo(task.taskId)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val execution = dataSnapshot.children.firstOrNull() ?: return
                    val updatedExecution = execution.getValue(Execution::class.java)
                    if (updatedExecution != null) {
                        updatedExecution.status = "In Progress"
                        updatedExecution.date = Date().formatToYYYYMMDD()
                        val childUpdates = HashMap<String, Any>()
                        childUpdates["/executions/" + execution.key] = updatedExecution
                        mDatabase.updateChildren(childUpdates)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Marks the first matching execution completed, stamps endTime and date with the current
     * moment, and stores a duration computed from the stored startTime and the new endTime.
     */
    fun completeTaskExecution(task: Task) {
        val query = mDatabase.child("executions").orderByChild("taskId").equalTo(task.taskId)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val execution = dataSnapshot.children.firstOrNull() ?: return
                    val updatedExecution = execution.getValue(Execution::class.java)
                    if (updatedExecution != null) {
                        updatedExecution.status = "Completed"
                        updatedExecution.endTime = Date().formatToTimeHHMM()
                        updatedExecution.date = Date().formatToYYYYMMDD()

                        // Both times are "HH:mm"-style strings produced by formatToTimeHHMM, and
                        // they are parsed back here so they can be subtracted.
                        val startMinute = updatedExecution.startTime?.convertToTimeHHmm()
                        val endMinute = updatedExecution.endTime?.convertToTimeHHmm()
                        // The duration is the difference between the time values of the two parsed
                        // results; if either parse gives null, 0 is used in its place. For
                        // example, if startTime does not parse, the result equals the end value
                        // alone.
                        val durationMinute = (endMinute?.time ?: 0L) - (startMinute?.time ?: 0L)
                        updatedExecution.duration = durationMinute.convertToTimeHHmm().toString()

                        val childUpdates = HashMap<String, Any>()
                        childUpdates["/executions/" + execution.key] = updatedExecution
                        mDatabase.updateChildren(childUpdates)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Reopening puts a completed execution back to "In Progress" and clears its end data, so a
     * later complete computes a fresh duration from the original startTime.
     */
    fun reopenTaskExecution(task: Task) {
        val query = mDatabase.child("executions").orderByChild("taskId").equalTo(task.taskId)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val execution = dataSnapshot.children.firstOrNull() ?: return
                    val updatedExecution = execution.getValue(Execution::class.java)
                    if (updatedExecution != null) {
                        updatedExecution.status = "In Progress"
                        // Empty strings are written rather than nulls, so the endTime and duration
                        // fields stay present in the stored record.
                        updatedExecution.endTime = ""
                        updatedExecution.duration = ""
                        updatedExecution.date = Date().formatToYYYYMMDD()
                        val childUpdates = HashMap<String, Any>()
                        childUpdates["/executions/" + execution.key] = updatedExecution
                        mDatabase.updateChildren(childUpdates)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Expand/collapse state for a row. Each implementation applies its own look when toggled and
     * replaces itself on the holder with the opposite state.
     */
    interface IRowState {
        fun toggle(holder: ViewHolder)
    }

    /**
     * Expands the panel, marks the task open and arms the holder to collapse on the next toggle.
     * Because isOpen is stored on the Task, the state survives when the holder is recycled.
     */
    inner class rowVisible(val task: Task): IRowState {
        override fun toggle(holder: ViewHolder) {
            holder.linearLayoutExtendedInfo?.visibility = View.VISIBLE
            holder.arrowImageView?.setImageResource(R.drawable.disclose_down)
            holder.visibility = rowInvisible(task)
            task.isOpen = true
            listener.onCellClicked()
        }
    }

    /**
     * Collapses the panel, marks the task closed and arms the holder to expand on the next toggle.
     */
    inner class rowInvisible(val task: Task): IRowState {
        override fun toggle(holder: ViewHolder) {
            holder.linearLayoutExtendedInfo?.visibility = View.GONE
            holder.arrowImageView?.setImageResource(R.drawable.disclose_right)
            holder.visibility = rowVisible(task)
            task.isOpen = false
            listener.onCellClicked()
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView adds the item view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.checklist_adapter_item, parent, false))
    }

    /**
     * Binds a task to a recycled holder. Every view state is set again on each bind, because the
     * holder may still show a different task.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = mData[position]

        holder.taskName?.text = mData[position].name
        holder.taskAssignee?.text = mData[position].assignee?.name
        holder.taskStartTime?.text = mData[position].startTime
        holder.taskType?.text = mData[position].type

        // The evidence list and the notes field appear only when some input has type "Media" or
        // "Note". If task.inputs is null, the whole block is skipped and the holder keeps whatever
        // visibility it had from its previous task.
        task.inputs?.map { it.type }?.let {
            if (it.contains("Media")) {
                holder.evidenceRecyclerView?.visibility = View.VISIBLE
            } else {
                holder.evidenceRecyclerView?.visibility = View.GONE
            }

            if (it.contains("Note")) {
                holder.itemView.findViewById<TextView>(R.id.tvNotesLabel).visibility = View.VISIBLE
                holder.itemView.findViewById<EditText>(R.id.tvNotes).visibility = View.VISIBLE

            } else {
                holder.itemView.findViewById<TextView>(R.id.tvNotesLabel).visibility = View.GONE
                holder.itemView.findViewById<EditText>(R.id.tvNotes).visibility = View.GONE
            }
        }

        // The state chosen matches the task's stored isOpen flag. For example, with isOpen false,
        // rowInvisible is picked; its toggle below collapses the panel, keeps isOpen false and
        // leaves rowVisible ready for the next tap.
        holder.visibility = if (!task.isOpen) {
            rowInvisible(task)
        } else {
            rowVisible(task)
        }

        // Applies the chosen state at once, which also calls listener.onCellClicked once for every
        // row bound.
        holder.visibility?.toggle(holder)

        // The header listener is set again on every bind and reads holder.visibility when tapped,
        // so it always toggles the state that is current at that moment.
        holder.itemView.findViewById<LinearLayout>(R.id.layoutInnerHeader)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                holder.visibility?.toggle(holder)
            }
        })


        // Set up steps recycler view
        holder.stepsRecyclerView?.adapter = TaskStepsAdapter(mData[position].steps ?: ArrayList())

        // Set up evidence recycler view
        holder.evidenceRecyclerView?.adapter = RecyclerViewEvidenceAdapter(
            task,
            mEvidence[task.taskId],
            this
        )

        // Initialize buttons based on execution status
        hideAllButtons(holder.itemView)
        // Rows with no execution record keep only the start button; every show* method hides it
        // again once a record exists.
        holder.itemView.findViewById<Button>(R.id.button_start_task).visibility = View.VISIBLE // The first button is always enabled initially
        // Looks up the execution by taskId in the map the owner supplied, not in Firebase, so
        // buttons reflect the last updateExecutions call.
        val execution = mExecutions[task.taskId]

        if (execution != null) {
            // Status strings must match exactly the strings the execution methods write; any other
            // value falls through to showIdleButtons.
            when (execution.status) {
                "Paused" -> showPausedButtons(holder.itemView)
                "In Progress" -> showInProgressButtons(holder.itemView)
                "Completed" -> showCompletedButtons(holder.itemView)
                else -> showIdleButtons(holder.itemView)
            }
        }
    }

    /**
     * The row count always follows the list currently held in mData.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Implemented by the screen that hosts the list. onCellClicked fires on every button tap, on
     * every expand/collapse toggle (including the one during binding) and on plain row taps.
     */
    interface CheckListTaskAdapterListener {
        fun onCellClicked()

        fun onAddImageClicked(task: Task)

        fun onRemoveImageClicked(url: String, task: Task)
    }
}
