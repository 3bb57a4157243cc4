/*
 * Shows each LogsData entry's name in a ListView row, reusing rows through the convertView and tag
 * pattern.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

/**
 * Resource 0 is passed because getView inflates rows itself.
 */
class LogReportListAdapter(context: Context, logs: List<LogsData>) :
    ArrayAdapter<LogsData?>(context, 0, logs) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var resultConvertView = convertView
        val logReportViewHolder: LogReportViewHolder
        if (resultConvertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the row does not get the list's layout params.
            resultConvertView = inflater.inflate(LayoutIds.item_log_report_list, null)
            logReportViewHolder = LogReportViewHolder()
            logReportViewHolder.nameText = resultConvertView.findViewById(ResourceIds.text)
            // Storing the holder in the tag lets recycled rows skip findViewById.
            resultConvertView.tag = logReportViewHolder
        } else {
            logReportViewHolder = resultConvertView.tag as LogReportViewHolder
        }
        // A null item or name leaves the row text empty.
        logReportViewHolder.nameText?.text = getItem(position)?.name
        return resultConvertView
    }

    class LogReportViewHolder {
        var nameText: TextView? = null
    }
}
