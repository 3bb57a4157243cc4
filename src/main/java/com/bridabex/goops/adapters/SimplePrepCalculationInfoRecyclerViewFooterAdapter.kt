/*
 * Shows each key-value pair of a LinkedHashMap as a footer row, in the map's insertion order, with
 * the key and the value in separate text views.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R

class SimplePrepCalculationInfoRecyclerViewFooterAdapter(private val myDataset: LinkedHashMap<String, String>) :
        RecyclerView.Adapter<SimplePrepCalculationInfoRecyclerViewFooterAdapter.MyViewHolder>() {

    /**
     * This snapshot is taken once. Rows read from it, but getItemCount reads the live map, so the
     * map must not change size after construction or the count and the rows disagree.
     */
    private var myDataList = myDataset.toList()

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_prep_calc_info_row_footer, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textViewKey).text = myDataList.get(position).first
        holder.itemView.findViewById<TextView>(R.id.textViewValue).text = myDataList.get(position).second
    }

    override fun getItemCount() = myDataset.size
}
