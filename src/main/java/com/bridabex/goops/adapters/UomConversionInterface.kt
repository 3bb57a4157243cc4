package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

/**
 * The option list of a label preview's list row: one text row per option, and a tap reports the
 * option's index to the listener. A null list shows no rows.
 */
class UomConversionInterface(context: Context, private val items: ArrayList<String>?) :
    RecyclerView.Adapter<UomConversionInterface.OptionViewHolder>() {

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int?)
    }

    private var listener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.row_custom_label_built_in_pick_list, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.itemText?.text = items?.get(position)
        holder.itemView.setOnClickListener { listener?.onItemSelected(position) }
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView? = view.findViewById(ResourceIds.itemText)
    }
}
