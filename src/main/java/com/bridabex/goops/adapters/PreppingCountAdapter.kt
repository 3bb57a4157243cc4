/*
 * Shows a list of prepping or thawing items, each with a count that two buttons raise or lower by
 * one. Counts start from the db rows passed in, which are copied into countedDbItems by inventory
 * key. Every button press updates that map, stores the new value in changedItems and calls
 * itemCountChanged, so the owner can read the maps. Rows whose db entry has a printedValue above 0
 * get both buttons disabled, and activityType picks whether the source or the target measure name
 * is shown.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.utilities.Utilities

class PreppingCountAdapter(
    var context: Context?,
    var preppingThawingList: ArrayList<PreppingItemData>,
    var preppingThawingListFromDb: ArrayList<PreppingThawingItem>,
    var activityType: String? = null,
    var itemCountChanged: (() -> Unit)? = null
) : RecyclerView.Adapter<PreppingCountAdapter.ViewHolder>() {
    /**
     * Current count per inventory key, seeded from the db rows and then changed by the buttons. A
     * key can map to null when its db row had no countValue, and binding shows that as 0.
     */
    var countedDbItems = HashMap<String, Double?>()

    /**
     * Holds only the keys changed through the buttons, each with its latest count. Nothing in this
     * adapter clears it, so it grows for the adapter's whole life.
     */
    var changedItems = HashMap<String, Double>()

    init {
        // Rows without an inventoryKey are skipped. If two rows share a key, the later row's
        // countValue wins.
        for(item in preppingThawingListFromDb){
            if(item.inventoryKey != null)
            countedDbItems[item.inventoryKey!!] = item.countValue
        }
        // Sorts in place by PreppingItemData's natural order, so positions follow that order. The
        // caller's list is the same object, so it is reordered too.
        preppingThawingList.sort()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.row_prepping_thawing_count,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val preppingItem = preppingThawingList[position]
        holder.itemView.findViewById<TextView>(R.id.itemNameTextView).text = preppingItem.itemName
        // The thawing type shows the source measure and any other type shows the target. If
        // context is null the right side is null, so a null activityType also takes the source
        // branch.
        var measure = if(activityType == context?.getString(R.string.type_thawing)){
            preppingItem.sourceMeasureName
        }else{
            preppingItem.targetMeasureName
        }
        // Count text is empty when the item has no key, "0" when the key has no count or a null
        // one, and the formatted count otherwise.
        if (preppingItem.inventoryItemKey != null) {
            if (countedDbItems[preppingItem.inventoryItemKey!!] != null) {
                holder.itemView.findViewById<TextView>(R.id.preppedBy).text = Utilities.formatDecimal(countedDbItems[preppingItem.inventoryItemKey!!]!!)
            } else {
                holder.itemView.findViewById<TextView>(R.id.preppedBy).text = "0"
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
        }
        if(measure != null) {
            // The match ignores case and the replacement is lowercase, so "2 Containers" becomes
            // "2 container".
            if(measure.contains("containers", true)){
                measure = measure.replace("containers", "container", true)
            }
            holder.itemView.findViewById<TextView>(R.id.containerValue).text = measure
        } else {
            holder.itemView.findViewById<TextView>(R.id.containerValue).text = ""
        }

        // Listeners are set again on every bind and capture this row's item and holder. This
        // button adds 1, so 2.5 becomes 3.5, and a missing count starts from 0 and becomes 1.
        holder.itemView.findViewById<Button>(R.id.decHourButton).setOnClickListener {
            val key = preppingItem.inventoryItemKey
            if (key != null) {
                countedDbItems[key] = (countedDbItems[key] ?: 0.0) + 1.0
                changedItems[key] = countedDbItems[key]!!
                holder.itemView.findViewById<TextView>(R.id.preppedBy).text = Utilities.formatDecimal(countedDbItems[key]!!)
                itemCountChanged?.invoke()
            } else {
                holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
            }
        }

        // This button subtracts 1, but only while the current count is above 0, with a missing
        // count taken as 0. At 0 nothing changes and itemCountChanged is not called.
        holder.itemView.findViewById<Button>(R.id.incHourButton).setOnClickListener {
            val key = preppingItem.inventoryItemKey
            if (key != null && (countedDbItems[key] ?: 0.0) > 0) {
                countedDbItems[key] = (countedDbItems[key] ?: 0.0) - 1.0
                changedItems[key] = countedDbItems[key]!!
                holder.itemView.findViewById<TextView>(R.id.preppedBy).text = Utilities.formatDecimal(countedDbItems[key]!!)
                itemCountChanged?.invoke()
            }
        }

        // A matching db row with printedValue above 0 (null counts as 0) locks both buttons in
        // gray. Otherwise they are enabled and green. With several matching rows the last one
        // decides. Nothing changes if context is null.
        context?.let {ctx ->
            holder.itemView.findViewById<Button>(R.id.decHourButton).isEnabled = true
            holder.itemView.findViewById<Button>(R.id.incHourButton).isEnabled = true
            holder.itemView.findViewById<Button>(R.id.decHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.subops_round_green_button)
            holder.itemView.findViewById<Button>(R.id.incHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.subops_round_green_button)
            preppingThawingListFromDb.forEach { preppingThawingItem ->
                if(preppingThawingItem.inventoryKey == preppingItem.inventoryItemKey){
                    if((preppingThawingItem.printedValue?:0) > 0){
                        holder.itemView.findViewById<Button>(R.id.decHourButton).isEnabled = false
                        holder.itemView.findViewById<Button>(R.id.incHourButton).isEnabled = false
                        holder.itemView.findViewById<Button>(R.id.decHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.round_gray_button)
                        holder.itemView.findViewById<Button>(R.id.incHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.round_gray_button)
                    } else {
                        holder.itemView.findViewById<Button>(R.id.decHourButton).isEnabled = true
                        holder.itemView.findViewById<Button>(R.id.incHourButton).isEnabled = true
                        holder.itemView.findViewById<Button>(R.id.decHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.subops_round_green_button)
                        holder.itemView.findViewById<Button>(R.id.incHourButton).background = ContextCompat.getDrawable(ctx, R.drawable.subops_round_green_button)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return preppingThawingList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ItemValueChangeListener{
        fun valueChanged()
    }
}
