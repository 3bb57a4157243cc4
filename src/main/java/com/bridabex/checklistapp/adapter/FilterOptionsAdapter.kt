/*
 * Binds an array of option labels to checkboxes and records the selections as row indexes in a
 * caller-owned list of Int. The whole list is reported through OnFilterOptionClick after every
 * toggle. A null list leaves all boxes unchecked, and a toggle then changes nothing except firing
 * the callback.
 */
package com.bridabex.checklistapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.R

class FilterOptionsAdapter(
    private val optionNames: Array<String>,
    private val selectedOptions: ArrayList<Int>?,
    private var onFilterOptionClick: OnFilterOptionClick
):RecyclerView.Adapter<FilterOptionsAdapter.ViewHolder>() {


    // Inflate & use the layout for item view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return optionNames.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item.text = optionNames[position]

        // Detaching the old listener first keeps a recycled holder from changing the selection
        // while its checked state is restored.
        holder.item.setOnCheckedChangeListener(null)
        holder.item.isChecked = selectedOptions?.contains(position) == true

        holder.item.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(selectedOptions?.contains(position) == true){
                holder.item.isChecked = false
                // In Kotlin, remove on a MutableList<Int> removes the stored value, so this drops
                // the index of this row, not the element at that index.
                selectedOptions.remove(position)
            }else{
                holder.item.isChecked = true
                selectedOptions?.add(position)
            }
            // Runs after each toggle and passes the same list instance the caller handed in.
            onFilterOptionClick.onChanged(selectedOptions)
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val item: CheckBox = itemView.findViewById(R.id.filter_item)
    }

    interface OnFilterOptionClick{
        fun onChanged(selectedOptions: ArrayList<Int>?)
    }
}
