/*
 * Shows a list of preview source names and reports taps through a listener that is set after
 * creation. Each bind writes the string at that position and installs a click handler that passes
 * the position to the listener. Taps that come before setListener do nothing.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class PreviewSourceListAdapter(
    private val context: Context,
    private var items: ArrayList<String>?,
) : RecyclerView.Adapter<PreviewSourceListAdapter.PreviewSourceViewHolder>() {

    private var listener: PreviewSourceListener? = null

    interface PreviewSourceListener {
        fun onSourceSelected(position: Int?)
    }

    override fun getItemCount(): Int {
        // A null list still reports one row; binding it gets null from items?.get, so that row
        // shows no text.
        return items?.size ?: 1
    }

    private fun bindText(holder: PreviewSourceViewHolder, position: Int) {
        holder.textView?.text = items?.get(position)
        // The handler captures the position from bind time, not the holder's current position.
        holder.itemView.setOnClickListener { view -> listener?.onSourceSelected(position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PreviewSourceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_custom_label_preview_source_list, parent, false)
        return PreviewSourceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewSourceViewHolder, position: Int) {
        bindText(holder = holder, position = position)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setListener(previewSourceListInterface: PreviewSourceListener) {
        this.listener = previewSourceListInterface
    }

    inner class PreviewSourceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView? = view.findViewById(ResourceIds.itemEditText)
    }

}
