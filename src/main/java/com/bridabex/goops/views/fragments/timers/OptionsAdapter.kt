/*
 * Shows one checkbox row per option name and tracks which names are ticked. The adapter starts
 * from a copy of the given selection, flips a name in or out of that copy when its row's checkbox
 * changes, and then hands the whole current set to the callback.
 */
package com.bridabex.goops.views.fragments.timers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R

class OptionsAdapter(
    private val optionNames: List<String>,
    private val selectedOptions: Set<String>,
    private var onFilterOptionClick: OnFilterOptionClick
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {
    /**
     * toHashSet builds a new set, so toggling rows never changes the selectedOptions passed in.
     */
    val mutableSelectedOptions: HashSet<String> = selectedOptions.toHashSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_row_item, parent, false)
        )

    override fun getItemCount() = optionNames.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item.text = optionNames[position]
        // Detach the listener of a recycled row so restoring its state does not toggle the old option
        holder.item.setOnCheckedChangeListener(null)
        // The checked state comes from the set, so a recycled row shows its current option's
        // state.
        holder.item.isChecked = mutableSelectedOptions.contains(optionNames[position])

        holder.item.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (mutableSelectedOptions.contains(optionNames[position])) {
                holder.item.isChecked = false
                mutableSelectedOptions.remove(optionNames[position])
            } else {
                holder.item.isChecked = true
                mutableSelectedOptions.add(optionNames[position])
            }

            // The callback receives this same live set, not a snapshot.
            onFilterOptionClick.onChanged(mutableSelectedOptions)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: CheckBox = itemView.findViewById(R.id.filter_item)
    }
}
