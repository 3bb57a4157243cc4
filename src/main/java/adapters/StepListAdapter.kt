/*
 * Lists task steps, each row showing a description, a duration label and a checked or unchecked
 * circle read from the stepStates string. Each bind replaces the row's click listener with one
 * that reports the step at that position to OnStepClickListener. A missing or too short stepStates
 * string shows a step as unchecked.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import java.util.ArrayList

class StepListAdapter(
    private val steps: ArrayList<TaskStepMetaExec>,
    private val stepStates: String?,
    private val context: Context?,
    private val clickListener: OnStepClickListener
) : RecyclerView.Adapter<StepListAdapter.StepViewHolder>() {

    interface OnStepClickListener {
        fun onStepClick(step: TaskStepMetaExec, position: Int)
    }

    private fun onStepTapped(position: Int, view: View) {
        clickListener.onStepClick(steps[position], position)
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]

        // A null description leaves the text null.
        holder.descriptionView?.text = step.desc?.let { it.getDisplayText() }
        // Minutes are passed to the string resource as text; without a context the label becomes
        // null.
        holder.durationView?.text =
            context?.getString(StringResources2.step_duration_label, step.durationInMinutes.toString())
        // each step's state is read from every second character of stepStates
        val state =
            if (stepStates != null && stepStates.length > position * 2) stepStates[position * 2].toString() else "0"
        // Only "1" counts as checked. Example: with stepStates "1,0,1", position 2 reads index 4,
        // which is '1'; position 3 needs a length above 6, so it falls back to "0".
        if (state == "1") holder.checkboxView?.setImageResource(DrawableResources.common_selected_circle)
        else holder.checkboxView?.setImageResource(DrawableResources.common_checklist_step_unselected_circle)

        // The listener captures the position given at bind time and is replaced on each rebind.
        holder.stepLayout?.setOnClickListener { view -> onStepTapped(position, view) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.todo_list_item_checkable, parent, false)
        return StepViewHolder(view)
    }

    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stepLayout: ConstraintLayout? = itemView.findViewById(ResourceIds.stepItem)
        val descriptionView: TextView? = itemView.findViewById(ResourceIds.toDoDescription)
        val durationView: TextView? = itemView.findViewById(ResourceIds.toDoDuration)
        val checkboxView: ImageView? = itemView.findViewById(ResourceIds.checkboxIcon)
    }
}
