/*
 * An `ArrayAdapter` of strings whose list is filled only by its own filter. Each query replaces
 * the shown rows with every item containing the query text, ignoring case. It is meant for an
 * auto-complete style text field.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

class SearchableArrayAdapter : ArrayAdapter<String> {
    private var allItems: List<String> = emptyList()
    private var filteredItems: MutableList<String> = mutableListOf()

    /**
     * The list given to `super` starts empty. Rows appear only after `publishResults` adds
     * matches.
     */
    constructor(context: Context) : super(context, android.R.layout.simple_list_item_1)
    /**
     * The list is copied, so later changes to the caller's list do not affect matching. The other
     * constructor leaves `allItems` empty, so no query ever matches.
     */
    constructor(context: Context, items: List<String>) : this(context) {
        allItems = ArrayList(items)
        filteredItems = ArrayList()
    }

    /**
     * Returns a new filter on every call.
     */
    override fun getFilter(): Filter {
        return ItemFilter()
    }

    inner class ItemFilter : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            return resultValue as String
        }

        /**
         * Runs on a worker thread, separate from `publishResults`. A null constraint returns empty
         * results with a count of 0.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            constraint ?.let {
                filteredItems = mutableListOf()
                allItems.forEach { item ->
                    if (item.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                        filteredItems.add(item)
                    }
                }

                return FilterResults().apply {
                    values = filteredItems
                    count = filteredItems.size
                }
            }
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val values = if (results?.values is List<*>) results.values as List<*> else null
            // With zero matches, the previous rows stay shown rather than the list being cleared.
            if ((results?.count ?: 0) > 0 && values != null) {
                clear()
                values.forEach {
                    item -> if (item is String) {
                        add(item)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
