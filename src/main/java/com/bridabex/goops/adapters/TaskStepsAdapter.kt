/*
 * Lists the steps of a task, showing each step's description and, when the step has a time, its
 * duration in hours and minutes.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklist.businesslogic.model.Step
import com.bridabex.goops.R

class TaskStepsAdapter(private val myDataset: List<Step>) :
        RecyclerView.Adapter<TaskStepsAdapter.ViewHolder>() {

    /**
     * Both text views are looked up once per holder. They are null if the layout lacks those ids,
     * and the safe calls below then skip them.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var stepName: TextView? = view.findViewById(R.id.text_view_step_description)
        var stepTime: TextView? = view.findViewById(R.id.text_view_step_time)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.task_steps_adapter_item, parent, false)

        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.stepName?.text = myDataset[position].description
        // A null time leaves the time view empty. Example: 5,400,000 ms gives 1 hr and 30 min,
        // shown as "1 hr 30 min".
        holder.stepTime?.text = ""
        myDataset[position].timeInMilliseconds?.toLong()?.let { millis ->
            val minutes = ((millis / 60000) % 60).toInt()
            // Hours wrap at 24 and seconds are dropped, so 90,000,000 ms (25 hours) shows as "1
            // hr".
            val hours = ((millis / 3600000) % 24).toInt()

            var timeText = ""
            if (hours != 0) timeText += "$hours hr"
            // The leading space separates minutes from hours. With zero hours the text starts with
            // a space: 1,800,000 ms gives " 30 min". Under one minute both parts are empty.
            if (minutes != 0) timeText += " $minutes min"

            holder.stepTime?.text = timeText
        }
    }

    override fun getItemCount() = myDataset.size
}
