/*
 * Shows one checkbox row per option name and keeps its own set of selected names, which each tap
 * toggles. Binding sets a row's label and checked state from that set. The row's listener then
 * flips the name's membership, logs the change and hands the whole set to the SelectionListener
 * after every toggle.
 */
package com.bridabex.goops.views.fragments.timers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.AppLogger

class FilterOptionsAdapter(
    private val optionNames: List<String>,
    selectedOptions: Set<String>,
    private var onFilterOptionClick: SelectionListener
) : RecyclerView.Adapter<FilterOptionsAdapter.FilterViewHolder>() {

    /**
     * Copies the caller's set so that toggles never change it. The listener gets this same mutable
     * set each time, not a snapshot.
     */
    private val selectedOptions = HashSet<String>(selectedOptions)

    override fun getItemCount() = optionNames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.filter_row_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.checkBox.text = optionNames[position]
        // Detaching a recycled row's old listener first keeps it from firing when isChecked is
        // reset on the next line.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedOptions.contains(optionNames[position])
        // Set membership decides the outcome, not the reported state. A name already in the set is
        // removed and its box unchecked; any other name is added and its box checked. The position
        // used is the one captured at this bind.
        holder.checkBox.setOnCheckedChangeListener { _, _ ->
            if (selectedOptions.contains(optionNames[position])) {
                holder.checkBox.isChecked = false
                AppLogger.logScreenEvent(
                    "Un-checking ${holder.checkBox.text} from timers history filters",
                    "Timers History List",
                    ""
                )
                selectedOptions.remove(optionNames[position])
            } else {
                holder.checkBox.isChecked = true
                AppLogger.logScreenEvent(
                    "Filtering timers history by ${holder.checkBox.text}",
                    "Timers History List",
                    ""
                )
                selectedOptions.add(optionNames[position])
            }
            onFilterOptionClick.onItemsSelected(selectedOptions)
        }
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = itemView.findViewById(R.id.filter_item)
    }
}
