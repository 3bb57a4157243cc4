/*
 * Supplies an AutoCompleteTextView with string suggestions. The filter matches queries against a
 * private copy of the items and publishes the matches into the adapter's own list with clear and
 * add. Only the secondary constructor fills that copy.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

class AutoCompleteTextViewStringArrayAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
    /**
     * Source list that every query searches. It is kept apart from the displayed items because
     * publishResults clears those.
     */
    private var tempItems: List<String> = listOf()

    //suggestions are the items that contain the constraint text
    private var suggestions: MutableList<String> = mutableListOf()

    constructor(context: Context, items: List<String>) : this(context) {
        this.tempItems = ArrayList(items)
        this.suggestions = mutableListOf()
    }

    override fun getFilter(): Filter {
        // A new filter instance is created on each call.
        return CustomFilter()
    }

    inner class CustomFilter : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            return resultValue as String
        }

        /**
         * A null constraint yields empty results with count 0, which publishResults ignores.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return if (constraint != null) {
                val suggestions = mutableListOf<String>()
                for (item in tempItems) {
                    //check if the item contains the constraint (case-insensitive), if yes then add it to the suggestions
                    if (constraint.toString().lowercase(Locale.getDefault()) in item.lowercase(Locale.getDefault())) {
                        suggestions.add(item)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = suggestions
                filterResults.count = suggestions.size
                filterResults
            } else {
                FilterResults()
            }
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            val values = filterResults?.values as? List<*>
            // With zero matches, the suggestions already shown stay in place, because clear runs
            // only when count is positive.
            if (filterResults != null && filterResults.count > 0 && values != null) {
                clear()
                for (item in values) {
                    if (item is String) {
                        add(item)
                        notifyDataSetChanged()
                    }
                }
            }
        }


    }
}
