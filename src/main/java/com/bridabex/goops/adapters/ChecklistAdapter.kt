/*
 * Shows a flat checklist in which ChecklistData items become rows with a description, name, time
 * and completion switch, and every other item becomes a section header. getItemViewType tags each
 * position as a row or a section, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the item. A tap on a row's switch area is passed to the listener
 * with the row's position and the switch's current state.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.CheckListSection
import com.bridabex.goops.entity.ChecklistData
import com.bridabex.goops.utilities.formatToTimeDefault

class ChecklistAdapter(data: ArrayList<Any>, val listener: OnChecklistCompletedListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData = ArrayList<Any>()
    /**
     * View type ids: 1 for ChecklistData rows and 0 for everything else, which is held in section.
     */
    private val data = 1
    private var section = 0

    init {
        // Copies the elements into the adapter's own list, so later adds or removes on the
        // caller's list are not seen.
        mData.addAll(data)
    }

    /**
     * Replaces the contents without calling notify, so the rows on screen change only once a
     * notify method is called on this adapter.
     */
    fun updateChecklist(data: ArrayList<Any>) {
        mData.clear()
        mData.addAll(data)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that is neither ChecklistData nor CheckListSection gets a SectionViewHolder, but
        // no text is bound to it here.
        when (val item = mData[position]) {
            is ChecklistData -> {
                (holder as RowViewHolder).itemView.findViewById<TextView>(R.id.tvDescription).text = item.description
                holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
                // A null time leaves the text empty.
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.time?.formatToTimeDefault()
                holder.itemView.findViewById<SwitchCompat>(R.id.switchCheck).isChecked = item.complete
            }
            is CheckListSection -> {
                (holder as SectionViewHolder).itemView.findViewById<TextView>(R.id.tvHeader1).text = item.header1
                holder.itemView.findViewById<TextView>(R.id.tvHeader2).text = item.header2
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == section) {
            holder = SectionViewHolder(inflater.inflate(R.layout.row_checklist_section, parent, false))
        } else {
            holder = RowViewHolder(inflater.inflate(R.layout.row_checklist_data, parent, false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not ChecklistData, CheckListSection included, is typed as a section.
        when (mData[position]) {
            is ChecklistData -> return data
            else -> return section
        }
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<FrameLayout>(R.id.switchLayout).setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    // adapterPosition counts every item in the list, section items included, and
                    // is RecyclerView.NO_POSITION when the holder is not bound to an item. The
                    // switch state is read at the moment of the tap.
                    listener.onCompletionClicked( adapterPosition, itemView.findViewById<SwitchCompat>(R.id.switchCheck).isChecked)
                }
            })
        }
    }

    inner class SectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {


    }

    interface OnChecklistCompletedListener {
        fun onCompletionClicked(index: Int, isCompleted: Boolean)
    }
}
