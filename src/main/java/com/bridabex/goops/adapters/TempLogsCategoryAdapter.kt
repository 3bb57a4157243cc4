/*
 * Shows a list of TempLogWeek entries as collapsible rows, each holding a nested list of that
 * week's files. Each bind sets the week's date range title, shows or hides the nested list
 * depending on collapsedPositions, and builds a fresh TempLogsInnerAdapter with the current
 * selection flag, the shared selectedReports list and the listener. Tapping a row or calling
 * setSelectionModeEnabled changes this adapter's state and then rebinds every row with
 * notifyDataSetChanged, which is how collapse state and selection mode reach the nested lists. All
 * rows share one sticky header.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stickyheader.StickyHeaderAdapter
import com.bridabex.goops.R
import com.bridabex.goops.entity.TempLogWeek
import com.bridabex.goops.utilities.Utilities

class TempLogsCategoryAdapter(private val context: Context,
                              private var mData: ArrayList<TempLogWeek>?,private var selectedReports:ArrayList<Int>?,
                              private var listener:TempLogsInnerAdapter.TempLogsInnerAdapterListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<TempLogsCategoryAdapter.HeaderHolder> {
    /**
     * Passed to each nested adapter when it is created, so a change reaches a row only after that
     * row is rebound.
     */
    private var selectedModeEnabled = false;
    /**
     * Positions whose nested list is hidden; a position appears at most once, since the click
     * handler adds it only when absent and removes it otherwise.
     */
    private var collapsedPositions = ArrayList<Int>()
    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses one
     * week's holder for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_temp_logs_week_header, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.category).text =
                Utilities.getDateForTempLogs(mData?.get(position)?.startDate,mData?.get(position)?.endDate)

            // A collapsed row hides its nested list with GONE and shows the right arrow; an
            // expanded row shows the list and the down arrow.
            if(collapsedPositions.contains(position)){
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.categoryToggleArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.disclose_right)
                )
            }else{
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.categoryToggleArrow).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.disclose_down)
                )
            }

            // The lambda keeps the position from this bind; tapping row 2 adds 2, tapping again
            // removes it, and the full rebind then updates the arrow and visibility.
            holder.itemView.setOnClickListener {
                if(!collapsedPositions.contains(position)){
                    collapsedPositions.add(position)
                }else{
                    collapsedPositions.remove(position)
                }
                notifyDataSetChanged()
            }

            // A new layout manager and inner adapter are built on every bind, so the nested list
            // always picks up the current selection flag and this week's files.
            val tempLogsLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter =
                TempLogsInnerAdapter(context, mData?.get(position)?.files,selectedModeEnabled,selectedReports,listener)

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = tempLogsLayoutManager
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }

    }

    /**
     * Every position reports the same header id, so all rows fall under one header group.
     */
    override fun getHeaderId(position: Int): Long {
      return 0
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_temp_logs_header,parent,false)
        return HeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: HeaderHolder, position: Int) {

    }

    inner class RowViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    inner class HeaderHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    /**
     * This flips the flag rather than setting it, so two calls restore the first mode; the full
     * rebind recreates each nested adapter with the new value.
     */
    fun setSelectionModeEnabled(){
        selectedModeEnabled = !selectedModeEnabled
        notifyDataSetChanged()
    }

}
