/*
 * Lists print report entries as rows titled by their date and passes a tapped row's entry to a
 * listener. onCreateViewHolder inflates a row holding one label view. onBindViewHolder casts the
 * holder and delegates to bindItem, which builds the title and attaches the click handler. On a
 * tap, onEntryClick reads the entry back from the list by position and hands it, with its date, to
 * ReprintListener.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.utilities.convertToHHMMA
import com.bridabex.goops.utilities.formatDefaultDateTime
import com.bridabex.goops.utilities.isYesterday
import java.util.Date

/**
 * A null entities list shows no rows. The context is used only to load the today and yesterday
 * title prefixes.
 */
class ReprintAdapter constructor(
    private val context: Context?,
    private var entities: List<PrintReportEntity>?,
    private val listener: ReprintListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReprintViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_reprint, parent, false)
        return ReprintViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter binds comes from its own
        // onCreateViewHolder.
        bindItem(holder as ReprintViewHolder, position)
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes each row its own view type, so RecyclerView never reuses
        // one position's holder for another.
        return position
    }

    fun bindItem(holder: ReprintViewHolder, position: Int) {
        val entity : PrintReportEntity? = entities?.get(position)
        val date: Long? = entity?.date
        // A null date leaves both this flag and the title null, so the label text is cleared.
        val isDateVeryRecent: Boolean? = date?.let { DateUtils.isToday(date) }
        var title = date?.let { it.formatDefaultDateTime() }
        val dateObject: Date? = date?.let { Date(it) }
        if (isDateVeryRecent != null && date != null) {
            // Entries from today get the today prefix plus the time. Entries from yesterday get
            // the yesterday prefix. All others keep the long date-time title.
            if (isDateVeryRecent) {
                title = context?.getString(StringResources2.today_caps_space) + date.convertToHHMMA()
            } else if (date.isYesterday()) {
                title = context?.getString(StringResources2.yesterday_caps_space) + date.convertToHHMMA()
            }
        }
        holder.labelView?.text = title
        // The handler captures this bind's position and date; the entity itself is looked up again
        // when the row is tapped.
        holder.itemView.setOnClickListener { onEntryClick(position, dateObject, it) }
    }

    private fun onEntryClick(position: Int, date: Date?, view: View) {
        val printReportEntity : PrintReportEntity? = entities?.get(position)
        printReportEntity?.let {
            listener.onReprintRequested(it, date)
        }
    }

    /**
     * Implemented by the list's owner. It receives the tapped entry and its date as a Date, or
     * null when the entry has no date.
     */
    interface ReprintListener {
        fun onReprintRequested(entity: PrintReportEntity, date: Date?)
    }

    inner class ReprintViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView? = itemView.findViewById(ResourceIds.labelTextView)
    }
}
