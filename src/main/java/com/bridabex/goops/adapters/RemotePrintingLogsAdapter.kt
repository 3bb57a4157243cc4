/*
 * Displays remote printing log entries as rows with a status icon, a timestamp, an event
 * description and an optional detail line. It uses PrintServerLog helpers to classify and format
 * each entry. The adapter keeps its own mutable copy of the list, and addLogs appends to it. The
 * timestamp pattern is built once at construction from a date pattern plus the device's time
 * format.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.usDefault
import app.config.AppConstants
import printserver.PrintServerLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RemotePrintingLogsAdapter(logs: List<RemotePrintingLog>?) :
    RecyclerView.Adapter<RemotePrintingLogsAdapter.RemotePrintingLogViewHolder>() {

    /**
     * Starts with a fixed date-time pattern that init may replace.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        AppConstants.TIME_FORMAT_MM_DD_YY_HH_MM,
        Locale.getDefault().usDefault(),
    )

    /**
     * Copied into a mutable list so that addLogs can append; a null input stays null, which makes
     * addLogs do nothing and the count 0.
     */
    private var logs: MutableList<RemotePrintingLog>? = logs?.toMutableList()

    init {
        // When the system time format is a SimpleDateFormat, its pattern, which follows the
        // device's 12- or 24-hour setting, is appended to the date pattern; otherwise the constant
        // pattern stays.
        val timeFormat = android.text.format.DateFormat.getTimeFormat(SubWayApplication.getAppContext())
        if (timeFormat is SimpleDateFormat) {
            val pattern = "${AppConstants.TIME_FORMAT_MM_DD_YY} ${timeFormat.toPattern()}"
            dateFormat.applyPattern(pattern)
        }
    }

    fun addLogs(logsToAdd: List<RemotePrintingLog>?) {
        if (logsToAdd != null && logsToAdd.isNotEmpty()) {
            logs?.addAll(logsToAdd)
            // Refreshes the whole list; null or empty input skips both the append and the refresh.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return logs?.size ?: 0
    }

    fun bindLog(holder: RemotePrintingLogViewHolder, index: Int) {
        // NO_POSITION is -1 and would fail as a list index.
        if (index == RecyclerView.NO_POSITION) {
            return
        }

        val log = logs?.get(index) ?: return
        if (PrintServerLog.isError(log)) {
            holder.statusIcon?.setImageResource(DrawableResources.ic_internet_offline_remote_printing)
        } else {
            holder.statusIcon?.setImageResource(DrawableResources.ic_internet_online)
        }

        // Date(long) reads createdDate as epoch milliseconds.
        holder.dateTimeView?.text = dateFormat.format(Date(log.createdDate))
        holder.mainLogView?.text = PrintServerLog.describeEvent(log)

        val logText = PrintServerLog.formatLogLine(log)
        holder.detailedLogView?.text = logText
        // Checks the text as it was set on the view, so an empty formatted line hides the detail
        // row and a recycled row is shown again when it has text.
        if (holder.detailedLogView?.text.isNullOrEmpty()) {
            holder.detailedLogView?.visibility = View.GONE
        } else {
            holder.detailedLogView?.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemotePrintingLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_remote_printing_logs, parent, false)
        return RemotePrintingLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemotePrintingLogViewHolder, position: Int) {
        bindLog(holder, position)
    }

    inner class RemotePrintingLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable, so a layout without one of these ids leaves that part unset
         * instead of crashing.
         */
        val statusIcon: ImageView? = itemView.findViewById(ResourceIds.bulletPointRp)
        val dateTimeView: TextView? = itemView.findViewById(ResourceIds.tvDateTime)
        val mainLogView: TextView? = itemView.findViewById(ResourceIds.tvMainLogRp)
        val detailedLogView: TextView? = itemView.findViewById(ResourceIds.tvDetailedLogRp)
    }
}
