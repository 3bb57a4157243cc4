/*
 * Lists log file entries by name and reports a tapped entry to a LocalLogsView. setLogFiles swaps
 * in the whole list and rebinds every row. Each bind looks up the entry by position and resets the
 * row's text size, name and click handler.
 */
package com.bridabex.goops.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.viewmodel.LogViewModel
import logs.LocalLogsView

class LogFileAdapter constructor(val listener: LocalLogsView) :
    RecyclerView.Adapter<LogFileAdapter.LogFileViewHolder>() {

    inner class LogFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView? =
            itemView.findViewById(ResourceIds.name)

        /**
         * Text size is 20sp on tablets and 15sp otherwise; it is set on every bind, so a recycled
         * row always matches the device type.
         */
        fun bind(logFile: LogViewModel.LogFile) {
            if (SubWayApplication.isTablet) {
                nameView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20F
                )
            } else {
                nameView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15F
                )
            }

            nameView?.text = logFile.entryName

            // The click handler captures this bind's entry, so a recycled row reports the file it
            // currently shows.
            itemView.setOnClickListener { listener.onLogFileSelected(logFile) }
        }
    }

    private var logFiles: List<LogViewModel.LogFile> = emptyList()

    override fun getItemCount(): Int = logFiles.size

    override fun onBindViewHolder(holder: LogFileViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: LogFileViewHolder, position: Int) {
        holder.bind(logFiles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogFileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_timer_sound, parent, false)
        return LogFileViewHolder(view)
    }

    /**
     * A null or omitted argument empties the list rather than keeping the old entries.
     */
    fun setLogFiles(logFiles: List<LogViewModel.LogFile>? = null) {
        this.logFiles = logFiles ?: emptyList()
        notifyDataSetChanged()
    }

}
