/*
 * Lists the options of one FilterItem as checkboxes and keeps a selection list, seeded from each
 * option's isSelected flag. A tap goes through updateSelection, which applies the item's single or
 * multiple selection rules and writes isSelected back onto the shared option objects. The adapter
 * then rebinds all rows and reports the whole selection to the listener.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.FilterOption

class FilterAdapter(private val item: FilterItem, private val onItemClick: OnFilterOptionClickListener) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * The listener receives this same mutable list, so later taps change what it holds.
     */
    private val selectedOptions = mutableListOf<FilterOption>()
    private val options = item.items

    interface OnFilterOptionClickListener {
        fun onSelectionChanged(item: FilterItem, selectedOptions: List<FilterOption>)
    }

    init {
        options.forEach { option ->
            if (option.isSelected) {
                selectedOptions.add(option)
            }
        }
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox? = view.findViewById(ResourceIds.item)
    }

    private fun toggleSelection(position: Int) {
        val option = options[position]
        val currentlySelected = selectedOptions.contains(option)

        updateSelection(option, !currentlySelected, currentlySelected, item.allowMultiple, item.allowAtLeastOneSelection)

        notifyDataSetChanged()
        // Runs even when updateSelection made no change, so the listener can be told of an
        // unchanged selection.
        onItemClick.onSelectionChanged(item, selectedOptions)
    }

    private fun clearSelection() {
        for (option in selectedOptions) {
            option.isSelected = false
        }
        selectedOptions.clear()
    }

    private fun updateSelection(
        option: FilterOption,
        shouldSelect: Boolean,
        wasSelected: Boolean,
        allowMultiple: Boolean,
        allowAtLeastOneSelection: Boolean
    ) {
        // In single-select mode with allowAtLeastOneSelection, tapping the selected option returns
        // without change, so the last choice cannot be cleared. Tapping another option clears the
        // old one and selects the new one. For example, with A selected, tapping B leaves only B
        // selected.
        if (!allowMultiple) {
            if (allowAtLeastOneSelection) {
                if (wasSelected) return
                clearSelection()
            }
            else {
                // Without that rule, single-select clears everything first, so tapping the
                // selected option leaves nothing selected.
                clearSelection()
            }
        }
        option.isSelected = shouldSelect
        if (shouldSelect) selectedOptions.add(option) else selectedOptions.remove(option)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val checkBox = holder.checkBox
        val option = item.items[position]

        checkBox?.text = option.name
        // The checked state comes from selectedOptions, not from the option's own flag.
        checkBox?.isChecked = selectedOptions.contains(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.row_filter_items_adapter, parent, false)
        val viewHolder = FilterViewHolder(itemView)

        viewHolder.itemView.setOnClickListener {
            val adapterPosition = viewHolder.bindingAdapterPosition
            // The position is NO_POSITION (-1) when the holder is no longer bound, and such taps
            // are ignored.
            if (adapterPosition > -1) {
                toggleSelection(adapterPosition)
            }
        }

        return viewHolder
    }
}
