/*
 * Shows imported sales report files as rows, each with a name and an enable switch, and passes
 * switch changes and name taps to a listener. The name is the full display name on tablets and the
 * simplified one otherwise, based on SubWayApplication.isTablet. The listener comes from
 * setListener and is read only when an event fires, so it can be set after rows are bound, and
 * events are dropped while it is null.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.subventory.SubWayApplication

class SalesReportAdapter(
    private val context: Context,
    data: List<Pair<String, SalesReportModel>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This stays null until setListener is called, and it is read inside the click lambdas at
     * event time.
     */
    private var listener: SalesReportListener? = null

    private var data: List<Pair<String, SalesReportModel>> = emptyList()

    init {
        this.data = data
    }

    interface SalesReportListener {
        fun onFileSwitched(isChecked: Boolean, fileName: String, salesReport: SalesReportModel)
        fun onFileClicked(fileName: String, salesReport: SalesReportModel)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder is a SalesReportViewHolder, so this check passes
        // for all rows created here.
        if (holder is SalesReportViewHolder) {
            val fileName = data[position].first
            val salesReport = data[position].second
            holder.fileNameView?.text = if (SubWayApplication.isTablet) {
                salesReport.fileDisplayName()
            } else {
                salesReport.fileDisplayNameSimplified()
            }
            // When enabled is null, the switch keeps whatever state the reused row already had.
            salesReport.enabled?.let { enabled ->
                holder.fileNameSwitch?.isChecked = enabled
            }
            // The lambdas capture this position's file name and report and are replaced on each
            // bind.
            holder.fileNameSwitch?.setOnCheckedChangeListener { _, isChecked ->
                listener?.onFileSwitched(isChecked, fileName, salesReport)
            }
            holder.fileNameView?.setOnClickListener {
                listener?.onFileClicked(fileName, salesReport)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.row_imported_live_iq,
            parent, false
        )
        return SalesReportViewHolder(rootView)
    }

    inner class SalesReportViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val fileNameView: TextView? = rootView.findViewById(ResourceIds.fileName)
        val fileNameSwitch: SwitchCompat? = rootView.findViewById(ResourceIds.fileNameSwitch)
    }

    fun setListener(listener: SalesReportListener?) {
        this.listener = listener
    }

    /**
     * Each position becomes its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
