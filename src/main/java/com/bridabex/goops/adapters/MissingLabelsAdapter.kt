/*
 * Lists the names of missing label templates, one read-only row per entry of a list fixed at
 * construction; each row shows only the entry's name.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import app.label4.JsonDownloadInfo

class MissingLabelsAdapter(private val labels: List<JsonDownloadInfo>) : RecyclerView.Adapter<MissingLabelsAdapter.MissingLabelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingLabelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_missing_label_template, parent, false)
        return MissingLabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: MissingLabelViewHolder, position: Int) {
        val label = labels[position]
        holder.labelNameView.text = label._getName()
    }

    override fun getItemCount(): Int = labels.size

    class MissingLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Unlike the font adapter's holder, this type is non-null, so a layout missing this id
         * throws when the holder is created.
         */
        val labelNameView: TextView = itemView.findViewById(ResourceIds.labelName)
    }
}
