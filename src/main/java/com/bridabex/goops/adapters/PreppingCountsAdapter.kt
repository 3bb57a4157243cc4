/*
 * Shows grouped prepping items for counting, one expandable row per group, each holding a nested
 * list run by PreppingThawingCountAdapter. Each bind sorts the group's items by name and creates a
 * fresh inner adapter that shares the database lookup map and the counted and changed maps. Count
 * edits from the inner lists come back through CountChangeListener and are passed on unchanged to
 * the outer PreppingCountsListener. Collapse state is kept by row position in collapsedPositions
 * and read on every bind.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.PreppingItemsGroupForCounts
import com.bridabex.goops.database.entity.sync.PreppingThawingItem

class PreppingCountsAdapter(
    private val context: Context,
    preppingThawingList: ArrayList<PreppingItemsGroupForCounts>,
    private val preppingThawingListFromDb: Map<String, PreppingThawingItem>,
    private val storeNumber: String?,
    private val listener: PreppingCountsListener?,
    private val countedDbItems: HashMap<String, Double?>,
    private val changedItems: HashMap<String, Double?>
) : RecyclerView.Adapter<PreppingCountsAdapter.CountsGroupViewHolder>(), PreppingThawingCountAdapter.CountChangeListener {

    /**
     * Holds the same list object passed to the constructor, not a copy, so changes the caller
     * makes to it appear after the next refresh.
     */
    private val groupAdapter: ArrayList<PreppingItemsGroupForCounts>

    init {
        groupAdapter = preppingThawingList
    }

    /**
     * Positions of collapsed groups; an empty list means every group is expanded.
     */
    private val collapsedPositions: ArrayList<Int> = ArrayList()

    /**
     * With collapsed true this fills positions 0 through the group count, e.g. 0, 1, 2, 3 for
     * three groups, so every row binds collapsed; with false the list is emptied and every row
     * expands.
     */
    fun setAllCollapsed(collapsed: Boolean) {
        collapsedPositions.clear()
        if (collapsed){
            for (i in 0 .. groupAdapter.size) {
                collapsedPositions.add(i)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Forwarded unchanged; with a null listener the update is dropped.
     */
    override fun onCountedItemChanged(inventoryKey: String, value: Double?) {
        listener?.onCountedItemChanged(inventoryKey, value)
    }

    override fun onChangedItemChanged(inventoryKey: String, value: Double?) {
        listener?.onChangedItemChanged(inventoryKey, value)
    }

    interface PreppingCountsListener {
        fun onCountedItemChanged(inventoryKey: String, value: Double?)
        fun onChangedItemChanged(inventoryKey: String, value: Double?)
    }

    //Inflates the layout file for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountsGroupViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(LayoutIds.row_item_prepping_counts_collapsed, parent, false)
        return CountsGroupViewHolder(cell)
    }

    inner class CountsGroupViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val groupNameView: TextView? = rootView.findViewById(ResourceIds.textView)
        val itemsRecyclerView: RecyclerView? = rootView.findViewById(ResourceIds.innerRecyclerView)
        val arrowView: ImageView? = rootView.findViewById(ResourceIds.arrow)
        val wrapperView: ConstraintLayout? = rootView.findViewById(ResourceIds.wrapper)
    }

    //Binds each group in the arraylist to the respective viewholder
    override fun onBindViewHolder(holder: CountsGroupViewHolder, position: Int) {
        // Items are re-sorted by name on every bind, and a new inner adapter replaces the one a
        // recycled holder had.
        val group = groupAdapter.get(position)
        val nameView = holder.groupNameView
        nameView?.text = group.groupName
        val itemsRecyclerView = holder.itemsRecyclerView

        itemsRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemsSorted = group.items.sortedWith(CountsItemNameComparator())
        val itemsAdapter =
            PreppingThawingCountAdapter(
                context,
                ArrayList(itemsSorted),
                preppingThawingListFromDb,
                storeNumber,
                this,
                countedDbItems,
                changedItems
            )
        itemsRecyclerView?.adapter = itemsAdapter
        // Collapsed rows hide the nested list and show the disclose_right image; expanded rows
        // show the list with disclose_down_button.
        if (collapsedPositions.contains(position)) {
            itemsRecyclerView?.visibility = View.GONE
            holder.arrowView?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
        } else {
            itemsRecyclerView?.visibility = View.VISIBLE
            holder.arrowView?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_down_button))
        }
        holder.arrowView?.visibility = View.VISIBLE
        // Toggles the position captured at bind time; notifyItemChanged rebinds just that row,
        // which applies the new visibility and arrow.
        holder.wrapperView?.setOnClickListener {
            if (!collapsedPositions.contains(position)) {
                collapsedPositions.add(position)
            } else {
                collapsedPositions.remove(position)
            }
            notifyItemChanged(position)
        }
    }

    //Returns the number of items to display
    override fun getItemCount(): Int {
        return groupAdapter.count()
    }
}
