/*
 * ArrayAdapter that shows each LogsData in the simple_list_item row by its name.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.goops.R

/**
 * Rows of the HACCP report picker: one line per report, showing its name.
 */
class HaccpLogsAdapter(context: Context, logs: ArrayList<LogsData>) :
    ArrayAdapter<LogsData>(context, R.layout.simple_list_item, logs) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The base class inflates or reuses the row and first sets the item's toString as its
        // text. The name then replaces that text, and a null item or name leaves the row blank.
        val view = super.getView(position, convertView, parent)
        (view as? TextView)?.text = getItem(position)?.name
        return view
    }
}
