/*
 * Builds one expandable row for each week in which the selected prepping item has a positive
 * weekly usage, showing the week's date range, its inventory movements and its usage total. The
 * init block filters the given weeks once. It keeps the first matching item of each week in lookup
 * maps keyed by week, and keeps the chosen weeks in mData, the only list that the row count and
 * binding read. Each row shows or hides its details by adding or removing its position in
 * collapsedPositions and then rebinding every row. When no selected item data is given, no weeks
 * are kept and the list is empty.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoItem
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PreppingCalculationInfoRecyclerViewAdapter(
        private val context: Context,
        private val items: List<PreppingCalculationInfoWeek>,
        private val selectedPreppingItemData: PreppingItemData?
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val ITEM_VIEW = 1
    private val calcInfo = HashMap<PreppingCalculationInfoWeek, PreppingCalculationInfoItem>()
    /**
     * Maps each week to its matched item, but only for weeks kept in mData; onBindViewHolder reads
     * the counts from here, so every week in mData has an entry.
     */
    private val resultToItemCalcInfo = HashMap<PreppingCalculationInfoWeek, PreppingCalculationInfoItem>()
    /**
     * Holds the weeks on display, in the order of items, and only those whose matched item has
     * weeklyItemUsageCount above zero.
     */
    private val mData: MutableList<PreppingCalculationInfoWeek> = mutableListOf()

    /**
     * Holds the positions whose details are expanded. It stores positions rather than weeks, so
     * the entries stay valid only while mData does not change.
     */
    private var collapsedPositions: ArrayList<Int>

    init {
        if (selectedPreppingItemData != null) {
            items.forEach { week ->
                for (item in week.items) {

                    // Items match on the part of the key before '@'; only the first match per week counts
                    if (item.key.split("@")[0] ==
                        (selectedPreppingItemData?.inventoryItemKey?.split("@")?.get(0) ?: "")) {
                        calcInfo[week] = item
                        // A week whose matched item has zero or negative usage is left out of the
                        // list: usage 0 hides the week, while usage 3 shows it.
                        if (item.weeklyItemUsageCount > 0) {
                            resultToItemCalcInfo[week] = item
                            mData.add(week)
                        }
                        break
                    }


                }
            }
        }
        collapsedPositions = arrayListOf()
    }

    private fun getString(context: Context, res: Int): String {
        return context.getString(res)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CalculationInfoItemViewHolder) {

            // A position that is not in the list is drawn collapsed with a right arrow; a position
            // in the list shows its details and a down arrow.
            if (!collapsedPositions.contains(position)) {
                holder.view.findViewById<LinearLayout>(R.id.layoutInformation).visibility = View.GONE
                holder.view.findViewById<ImageView>(R.id.arrow).setImageDrawable(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.disclose_right
                        )
                )
            } else {
                holder.view.findViewById<LinearLayout>(R.id.layoutInformation).visibility = View.VISIBLE
                holder.view.findViewById<ImageView>(R.id.arrow).setImageDrawable(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.disclose_down
                        )
                )
            }

            // The listener captures the position of this bind and is replaced on every bind, so a
            // recycled view toggles the position it was last bound to.
            holder.view.findViewById<ImageView>(R.id.arrow).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!collapsedPositions.contains(position)) {
                        collapsedPositions.add(position)
                    } else {
                        collapsedPositions.remove(position)
                    }
                    // Rebinding every row applies the new expanded or collapsed state through the
                    // branch above.
                    notifyDataSetChanged()
                }

            })

            val weekDate = mData[position].weekEndingDateObject
            if (weekDate != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = weekDate.time
                // Stepping back six days gives the first day of the seven-day week, so a week
                // ending on a Saturday is shown as starting on the Sunday before.
                calendar.add(Calendar.DAY_OF_WEEK, -6)

                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val startDate = simpleDateFormat.format(Date(calendar.timeInMillis))

                val endDate = simpleDateFormat.format(weekDate)

                val textViewDate =
                        holder.itemView.findViewById<TextView>(R.id.textViewDate)
                if (textViewDate != null) {
                    textViewDate.text = "$startDate-$endDate"
                }

            }

            // Each count defaults to 0 when no item is found for the week.
            val item = resultToItemCalcInfo[mData[position]]
            val previousWeekInventoryCount = item?.previousWeekInventoryCount ?: 0
            val currentWeekInventoryCount = item?.currentWeekInventoryCount ?: 0
            val deliveryCount = item?.deliveryCount ?: 0
            val wasteCount = item?.wasteCount ?: 0
            val transferInCount = item?.transferInCount ?: 0
            val transferOutCount = item?.transferOutCount ?: 0

            holder.view.findViewById<TextView>(R.id.textViewPreviousWeekInventory).text =
                    previousWeekInventoryCount.toString()
            holder.view.findViewById<TextView>(R.id.textViewCurrentWeekInventory).text =
                    currentWeekInventoryCount.toString()
            holder.view.findViewById<TextView>(R.id.textViewDelivery).text =
                    deliveryCount.toString()
            holder.view.findViewById<TextView>(R.id.textViewWaste).text =
                    wasteCount.toString()
            holder.view.findViewById<TextView>(R.id.textViewTransferIn).text =
                    transferInCount.toString()
            holder.view.findViewById<TextView>(R.id.textViewTransferOut).text =
                    transferOutCount.toString()

            // The label writes out the terms of the formula with the week's numbers, for example
            // 10 - 4 + 6 - 1 + 2 - 0. The value shown beside it is the stored weeklyItemUsageCount
            // and is not computed from these terms.
            val label =
                    "${getString(context, R.string.total)} $previousWeekInventoryCount - $currentWeekInventoryCount + $deliveryCount - $wasteCount + $transferInCount - $transferOutCount"
            holder.view.findViewById<TextView>(R.id.textViewTotalLabel).text =
                    label

            holder.view.findViewById<TextView>(R.id.textViewTotalValue).text =
                    (item?.weeklyItemUsageCount ?: 0).toString()

            // The same usage count is also written to a second view in the row.
            holder.view.findViewById<TextView>(R.id.textViewTotalCalculationInfoItemValue).text =
                    (item?.weeklyItemUsageCount ?: 0).toString()

        }

    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return CalculationInfoItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_prep_calc_info_item, parent, false)
        )
    }

    inner class CalculationInfoItemViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)
}
