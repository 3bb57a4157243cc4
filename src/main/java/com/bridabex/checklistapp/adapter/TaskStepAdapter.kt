/*
 * Lists a task's steps in a RecyclerView, each row with its number, description, duration and a
 * filled or empty check icon. Taps are reported through OnStepClick. Completion comes from the
 * completedSteps string, read by row position, so that string must list the steps in the same
 * order as steps.
 */
package com.bridabex.checklistapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.database.TaskStepMetaExec

import java.util.ArrayList

class TaskStepAdapter(
    private val steps: ArrayList<TaskStepMetaExec>,
    private val completedSteps: String?,
    val context: Context?,
    private var onStepClicked: OnStepClick
) : RecyclerView.Adapter<TaskStepAdapter.ViewHolder>() {

    /**
     * Receives the tapped step together with its row index.
     */
    interface OnStepClick {
        fun onClicked(selectedStep: TaskStepMetaExec, position: Int);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.todo_list_item_checkable, parent, false) // inflate layout
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exec: TaskStepMetaExec = steps[position] // get the current step
        // With a null context, both labels are set to null and show empty.
        holder.displayOrder.text = context?.getString(R.string.step_number, steps[position].displayOrder.toString()) // set display text
        holder.description.text = exec.desc // set the step description
        holder.duration.text = context?.getString(R.string.step_duration_label,exec.durationInMinutes.toString())
        // completedSteps holds one flag per step at every second character
        if (completedSteps?.get(position * 2).toString() == "1") {
            holder.checkBox.setImageResource(R.drawable.ic_ok_filled_checklist)
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_ok_checklist)
        }

        // The listener keeps the position from bind time, so it reports the step that was at that
        // row when it was last bound.
        holder.stepItem.setOnClickListener{
            onStepClicked.onClicked(steps[position], position);
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var stepItem : ConstraintLayout = view.findViewById(R.id.stepItem)
        val displayOrder: TextView = view.findViewById(R.id.toDoDisplay);
        val description: TextView = view.findViewById(R.id.toDoDescription) // Referencing description
        val duration: TextView = view.findViewById(R.id.toDoDuration)
        val checkBox: ImageView = view.findViewById(R.id.checkboxIcon) // step completed check
    }
}
