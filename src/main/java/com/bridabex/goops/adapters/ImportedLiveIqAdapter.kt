/*
 * Shows one row per entry of names, each with a switch and a file label taken from the report at
 * the same index of data, so the two lists must stay parallel and equal in length. Toggling a
 * switch first notifies onImportedLiveIqRowListener and then writes the new state into that
 * report's enabled field. Tapping the label passes the report on as a selection.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.BreadReportModel

class ImportedLiveIqAdapter(
    val context: Context, private var names: ArrayList<String>?, private var data: ArrayList<BreadReportModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onImportedLiveIqRowListener: OnImportedLiveIqRowListener? = null

    /**
     * Row count comes from names only, and a null names list gives zero rows.
     */
    override fun getItemCount() = names?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View?
        val inflater = LayoutInflater.from(parent.context)
        itemView = inflater.inflate(R.layout.row_imported_live_iq, parent, false)
        return RowViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            val fileName = holder.itemView.findViewById<TextView>(R.id.fileName)
            fileName.text = data?.get(position)?.fileDisplayName()
            // A null enabled leaves the switch as the layout or an earlier bind left it.
            data?.get(position)?.enabled?.let { holder.itemView.findViewById<Switch>(R.id.fileNameSwitch).isChecked = it }
            holder.itemView.findViewById<Switch>(R.id.fileNameSwitch).setOnCheckedChangeListener { _, isChecked ->
                onImportedLiveIqRowListener?.onItemChecked(isChecked, names?.get(position), data?.get(position))
                data?.get(position)?.enabled = isChecked
            }
            holder.itemView.findViewById<TextView>(R.id.fileName).setOnClickListener {
                onImportedLiveIqRowListener?.onItemSelected(data?.get(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnImportedLiveIqRowListener {
        fun onItemChecked(isChecked: Boolean, name: String?, breadReport: BreadReportModel?)

        fun onItemSelected(breadReport: BreadReportModel?)
    }
}
