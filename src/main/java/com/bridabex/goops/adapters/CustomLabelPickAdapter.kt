/*
 * Lists label names for picking at most one, with a check icon on the selected row.
 * selectedPosition holds the choice and is seeded from selectedIndex. A tap updates it and rebinds
 * every row. The listener learns of a selection when the checked row is bound, and gets -1 when
 * the checked row is tapped again.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class CustomLabelPickAdapter(
    private val context: Context,
    private val list: ArrayList<String>?,
    private val listener: PickListener,
    selectedIndex: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected; any other value is a list index.
     */
    private var selectedPosition = -1
    private var expandedList: ArrayList<*> = arrayListOf<Any>()

    private fun onItemClick(adapter: CustomLabelPickAdapter, position: Int, view: View) {
        // Tapping the checked row clears it and reports -1 at once. Tapping another row only moves
        // the selection, which is reported when that row is rebound.
        if (adapter.selectedPosition == position) {
            adapter.listener.onItemSelected(-1)
            adapter.selectedPosition = -1
        } else {
            adapter.selectedPosition = position
        }
        adapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!(holder is PickRowViewHolder)) return

        holder.itemText?.text = list?.get(position)

        if (selectedPosition != position) {
            holder.checkIcon?.visibility = View.GONE
        } else {
            holder.checkIcon?.visibility = View.VISIBLE
            // This is reported on every bind of the checked row, so scrolling it back into view
            // reports the same index again.
            listener.onItemSelected(position)
        }

        holder.itemView.setOnClickListener { onItemClick(this, position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_custom_label_built_in_pick_list, parent, false)
        return PickRowViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int = position

    interface PickListener {
        fun onItemSelected(index: Int?)
    }

    inner class PickRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemText: TextView? = null
            private set
        var checkIcon: ImageView? = null
            private set
        private var separator: View? = null

        init {
            itemText = view.findViewById(ResourceIds.itemText)
            checkIcon = view.findViewById(ResourceIds.check)
            separator = view.findViewById(ResourceIds.separator)
        }
    }

    init {
        // A null selectedIndex leaves selectedPosition at -1, so no row is checked.
        if (selectedIndex != null) {
            selectedPosition = selectedIndex.toInt()
        }
    }}
