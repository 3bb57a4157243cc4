/*
 * Shows a list of `FilterItem` titles and reports a tap on a title to `FilterClickListener`. The
 * item list and context are fixed at construction. `onBindViewHolder` colours each title by
 * `isDefaultSelected`, then wires its click through `onFilterClick`.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.FilterItem

class FilterAdapter2(
    private val context: Context,
    private val items: List<FilterItem>,
    private val buttonClickListener: FilterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface FilterClickListener {
        fun onFilterSelected(item: FilterItem, view: ViewGroup)
    }

    /**
     * Passes the row's root layout, not the tapped view, to the listener. If the root layout is
     * missing from the layout, the tap does nothing. The explicit `Unit` gives the lambda a `Unit`
     * result.
     */
    private val onFilterClick = { holder: RecyclerView.ViewHolder, adapter: FilterAdapter2, position: Int, view: View ->
        (holder as FilterViewHolder).rootLayout?.let { adapter.buttonClickListener.onFilterSelected(adapter.items[position], it) }
        Unit
    }

    /**
     * Both views are nullable, so a layout without one of them does not crash when bound.
     */
    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView? = view.findViewById(ResourceIds.textViewFilterItem)
        val rootLayout: RelativeLayout? = view.findViewById(ResourceIds.root)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.filter_recycler_view_item, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterViewHolder) {
            holder.titleText?.text = items[position].title
            // Only `isDefaultSelected` sets the colour. Nothing in this adapter changes it after a
            // tap.
            if (items[position].isDefaultSelected) {
                holder.titleText?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_fragment_filter_text_color))
            } else {
                holder.titleText?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_filters_item_select))
            }
            // Only the title text responds to taps, and the listener captures the position given
            // at bind time.
            holder.titleText?.setOnClickListener { view ->
                onFilterClick(holder, this, position, view)
            }
        }
    }


    /**
     * The item count is the size of the list passed to the constructor.
     */
    override fun getItemCount() = items.size
}
