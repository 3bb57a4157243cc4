/*
 * Lists category names and highlights one selected row by inverting its colors: a brown background
 * with white text, while other rows get a white background with brown text. A row click reports
 * the position to listener, stores it in selectedPosition and rebinds all rows so the highlight
 * moves. setSelectedPositionToInitial sets or clears the highlight from outside.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.aramarkEntity.CategoryEntity

class CategoryAdapter(private var context: Context, data: ArrayList<CategoryEntity>?, private val listener: CategoryAdapterInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: ArrayList<CategoryEntity>? = ArrayList()
    /**
     * Starts at 0, so the first row is highlighted before any click. Null means no row is
     * highlighted.
     */
    private var selectedPosition: Int? = 0

    init {
        mData = data
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            if (selectedPosition == null || selectedPosition != position) {
                holder.itemView.findViewById<TextView>(R.id.categoryName).setBackgroundColor(
                    ContextCompat.getColor(context, android.R.color.white)
                )
                holder.itemView.findViewById<TextView>(R.id.categoryName).setTextColor(
                    ContextCompat.getColor(context, R.color.brownAccuops)
                )
            } else {
                holder.itemView.findViewById<TextView>(R.id.categoryName).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brownAccuops)
                )
                holder.itemView.findViewById<TextView>(R.id.categoryName).setTextColor(
                    ContextCompat.getColor(context, android.R.color.white)
                )
            }
            holder.itemView.findViewById<TextView>(R.id.categoryName).text = mData?.get(position)?.category

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener is told before the selection changes, including when the
                    // already highlighted row is clicked again.
                    listener.onListClick(position)
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_category, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position stops views from being recycled between different positions.
        return position
    }

    /**
     * Null, or a position outside the list, matches no row, so every row is drawn unhighlighted.
     */
    fun setSelectedPositionToInitial(position: Int?) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view)

    interface CategoryAdapterInterface {
        fun onListClick(position: Int?)
    }
}
