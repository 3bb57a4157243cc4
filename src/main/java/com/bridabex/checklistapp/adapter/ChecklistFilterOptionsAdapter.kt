/*
 * Binds a list of filter option names to checkboxes and keeps a caller-owned list of selected
 * values in step as boxes are toggled. After each toggle it reports the whole list through
 * OnFilterOptionClick. In status mode the stored values are ChecklistStatus strings, not the
 * display names, so each name is mapped to a status both to set the checked state and to remove an
 * entry. When selectedOptions is null, every add and remove is skipped, no box shows as checked,
 * and onChanged receives null.
 */
package com.bridabex.checklistapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.database.ChecklistStatus

class ChecklistFilterOptionsAdapter(
    private val optionNames: List<String>,
    private val selectedOptions: ArrayList<String>?,
    private var onFilterOptionClick: OnFilterOptionClick,
    private val isStatusFilter: Boolean
):RecyclerView.Adapter<ChecklistFilterOptionsAdapter.ViewHolder>() {

    // Inflate & use the layout for item view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return optionNames.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The raw name "InProgress" is shown with a space, and the status mapping below accepts
        // both spellings.
        if(optionNames[position] == "InProgress"){
            holder.item.text = "In Progress"
        }
        else{
            holder.item.text = optionNames[position]
        }

        // Clearing the listener before setting isChecked stops a recycled holder's old listener
        // from firing and editing the selection during binding.
        holder.item.setOnCheckedChangeListener(null)
        if(isStatusFilter){
            // Names outside the five known ones map to the literal "InComplete", so such a row
            // counts as checked only if that exact string is in the list.
            holder.item.isChecked = selectedOptions?.contains(when(optionNames[position]){
                    "Completed" -> ChecklistStatus.COMPLETE.toString()
                    "Incomplete" -> ChecklistStatus.INCOMPLETE.toString()
                    "Paused" -> ChecklistStatus.PAUSED.toString()
                    "In Progress", "InProgress" -> ChecklistStatus.INPROGRESS.toString()
                    "Skipped" -> ChecklistStatus.SKIPPED.toString()
                    else -> "InComplete"
                }) == true
        }else{
            holder.item.isChecked = selectedOptions?.contains(optionNames[position]) == true
        }


        // The toggle flips membership rather than reading isChecked: a value that is present is
        // removed and its box unchecked, and an absent one is added and its box checked.
        holder.item.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isStatusFilter){
                if (selectedOptions?.contains(
                        when(optionNames[position]){
                            "Completed" -> ChecklistStatus.COMPLETE.toString()
                            "Incomplete" -> ChecklistStatus.INCOMPLETE.toString()
                            "Paused" -> ChecklistStatus.PAUSED.toString()
                            "In Progress", "InProgress" -> ChecklistStatus.INPROGRESS.toString()
                            "Skipped" -> ChecklistStatus.SKIPPED.toString()
                            else -> "InComplete"
                        }
                    ) == true
                ) {
                    holder.item.isChecked = false
                    selectedOptions.remove(when(optionNames[position]){
                        "Completed" -> ChecklistStatus.COMPLETE.toString()
                        "Incomplete" -> ChecklistStatus.INCOMPLETE.toString()
                        "Paused" -> ChecklistStatus.PAUSED.toString()
                        "In Progress", "InProgress" -> ChecklistStatus.INPROGRESS.toString()
                        "Skipped" -> ChecklistStatus.SKIPPED.toString()
                        else -> "InComplete"
                    })
                }else{
                    holder.item.isChecked = true
                    // Adding picks the status by row index, not by name. For example, a tap on the
                    // row at position 2 adds INPROGRESS whatever its label says, and positions
                    // above 4 add nothing.
                    when(position){
                        0 -> selectedOptions?.add(ChecklistStatus.INCOMPLETE.toString())
                        1 -> selectedOptions?.add(ChecklistStatus.PAUSED.toString())
                        2 -> selectedOptions?.add(ChecklistStatus.INPROGRESS.toString())
                        3 -> selectedOptions?.add(ChecklistStatus.SKIPPED.toString())
                        4 -> selectedOptions?.add(ChecklistStatus.COMPLETE.toString())
                    }
                }
            }else{
                if (selectedOptions?.contains(optionNames[position]) == true) {
                    holder.item.isChecked = false
                    selectedOptions.remove(optionNames[position])
                } else {
                    holder.item.isChecked = true
                    selectedOptions?.add(optionNames[position])
                }
            }
            // Called after every toggle, even when selectedOptions is null.
            onFilterOptionClick.onChanged(selectedOptions)
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val item: CheckBox = itemView.findViewById(R.id.filter_item)
    }

    interface OnFilterOptionClick{
        fun onChanged(selectedOptions: ArrayList<String>?)
    }
}
