/*
 * Lists day names as checkboxes and keeps checkedDays, a list shared with the caller, in step with
 * them. days and daysIndex are parallel lists: the label at position i toggles the value
 * daysIndex[i] in checkedDays. Each toggle reports the whole list through OnDaysClickListener.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class DaysAdapter(
    private val days: ArrayList<String>,
    private val daysIndex: ArrayList<Int>,
    private val checkedDays: ArrayList<Int>?,
    private var onDaysClick: OnDaysClickListener
) :
    RecyclerView.Adapter<DaysAdapter.DayViewHolder>() {

    override fun getItemCount(): Int {
        return days.size
    }

    fun bindDay(holder: DayViewHolder, index: Int) {
        holder.checkBox.text = days[index]
        // The old listener is removed before isChecked is set, so restoring state on a recycled
        // checkbox does not fire a toggle.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checkedDays?.contains(daysIndex[index]) ?: false
        // Toggles membership instead of reading the new checked state; if checkedDays is null
        // nothing is stored and null is reported.
        holder.checkBox.setOnCheckedChangeListener { _, _ ->
            if (checkedDays?.contains(daysIndex[index]) == true) {
                checkedDays.remove(daysIndex[index])
            } else {
                checkedDays?.add(daysIndex[index])
            }
            onDaysClick.onDaysChanged(checkedDays)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_days_adapter, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        bindDay(holder, position)
    }

    interface OnDaysClickListener {
        fun onDaysChanged(days: ArrayList<Int>?)
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(ResourceIds.day)
    }
}
