package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

/**
 * Reusable adapter for displaying key-value pairs in a RecyclerView.
 * Uses simple_prep_calc_info_row_footer.xml for each item.
 * 
 * Usage:
 * ```
 * val adapter = KeyValueAdapter(linkedMapOf("Key1" to "Value1", "Key2" to "Value2"))
 * recyclerView.adapter = adapter
 * ```
 */
class KeyValueAdapter(
    private val dataset: LinkedHashMap<String, String>
) : RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder>() {

    /**
     * ViewHolder for key-value pair items.
     * Holds references to the TextView views in the row layout.
     */
    class KeyValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null if the layout lacks the id; binding then skips that text.
         */
        val keyView: TextView? = view.findViewById(ResourceIds.textViewKey)
        val valueView: TextView? = view.findViewById(ResourceIds.textViewValue)
    }

    // Entries as a list for index-based access
    private val items: List<Pair<String, String>> = dataset.toList()

    /**
     * Returns the total number of items in the adapter
     */
    override fun getItemCount(): Int {
        // The count comes from dataset while rows come from items, the copy taken at construction.
        // They agree only while dataset is unchanged.
        return this.dataset.size
    }

    /**
     * Binds the data to the views in the ViewHolder
     */
    fun bindItem(holder: KeyValueViewHolder, position: Int) {
        // Rows follow the map's insertion order because items was built from a LinkedHashMap.
        holder.keyView?.text = items[position].first
        holder.valueView?.text = items[position].second
    }

    /**
     * Binds data to an existing ViewHolder at the specified position
     */
    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        this.bindItem(holder, position)
    }

    /**
     * Creates a new ViewHolder by inflating the layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                LayoutIds.simple_prep_calc_info_row_footer,
                parent,
                false
            )
        return KeyValueViewHolder(view)
    }
}
