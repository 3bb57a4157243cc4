/*
 * Shows a list of strings as a single-choice list, where at most one row shows a check with green
 * text and separator and the other rows are gray. The chosen index is kept in selectedPosition. A
 * row click changes it and calls notifyDataSetChanged, and the rebind of the selected row is what
 * reports the choice to listener. Tapping the selected row again clears the choice and reports -1.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R

class BuiltInPickAdapter(
    val context: Context,
    data: ArrayList<String>?,
    val listener: BuiltInListClickInterface,
    private var selectedListPosition: Int? = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: ArrayList<String>? = ArrayList()
    private var selectedPosition: Int = -1

    init {
        mData = data
        if (selectedListPosition != null) {
            selectedPosition = selectedListPosition!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.itemText).text = mData?.get(position)
            if (selectedPosition != position) {
                holder.itemView.findViewById<ImageView>(R.id.check).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.itemText).setTextColor(
                    ContextCompat.getColor(context, R.color.gray)
                )
                holder.itemView.findViewById<View>(R.id.separator).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.gray)
                )
            } else {
                holder.itemView.findViewById<ImageView>(R.id.check).visibility = View.VISIBLE
                // This runs on every bind of the selected row, so the listener can receive the
                // same position several times whenever this row is bound again.
                listener.onListClick(position)
                holder.itemView.findViewById<TextView>(R.id.itemText).setTextColor(
                    ContextCompat.getColor(context, R.color.custom_labels_green)
                )
                holder.itemView.findViewById<View>(R.id.separator).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.custom_labels_green)
                )
            }
            holder.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // Deselecting reports -1 here because no row will be bound as selected
                    // afterwards. Selecting a different row reports its position through the
                    // rebind in the else branch above.
                    if (selectedPosition == position) {
                        listener.onListClick(-1)
                        selectedPosition = -1
                    } else {
                        selectedPosition = position
                    }
                    notifyDataSetChanged()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_custom_label_built_in_pick_list, parent, false)
        return RowViewHolder(view)
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses one
     * position's view for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface BuiltInListClickInterface {
        fun onListClick(position: Int?)
    }
}
