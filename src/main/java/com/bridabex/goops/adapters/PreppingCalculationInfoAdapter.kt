/*
 * Shows one expandable row per week that holds a matching entry for the given prepping item, with
 * that week's date range and inventory counts. The constructor filters the weeks once and keeps
 * the matched entry per week, and binding reads from that map. positionExpanded records which rows
 * are open. Tapping a row's arrow toggles its position and rebinds all rows, and each bind sets
 * the panel and arrow from that list. With no prepping item the list is empty.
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
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoItem
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.utilities.Utilities
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PreppingCalculationInfoAdapter(
    private val context: Context,
    private val items: List<PreppingCalculationInfoWeek>,
    private val preppingItem: PreppingItemData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only view type, so holders are reused across all rows and each bind must set the
     * expanded state in full.
     */
    private val itemViewTypeItem = 0x1
    /**
     * Each kept week gets the same entry as in weekCalculationDataMap; binding reads only the
     * latter.
     */
    private val weekItemMap: MutableMap<PreppingCalculationInfoWeek, PreppingCalculationInfoItem> = mutableMapOf()
    private val weekCalculationDataMap: MutableMap<PreppingCalculationInfoWeek, PreppingCalculationInfoItem> = mutableMapOf()
    /**
     * The kept weeks, in the order of items; their indexes are the row positions.
     */
    private val weeks: MutableList<PreppingCalculationInfoWeek> = mutableListOf()
    /**
     * Positions of rows whose details panel is open; a position is present at most once.
     */
    private val positionExpanded: MutableList<Int> = mutableListOf()

    init {
        preppingItem?.let { data ->
            items.forEach { week ->
                // Items match the prepping item by the key part before "@"
                val item = week.items.firstOrNull {
                    // Only the first matching entry in a week is used, and weeks with none are
                    // dropped. For example, key "12@a" matches inventoryItemKey "12@b" because
                    // both split to "12".
                    val key = it.key.split("@")[0]
                    val invKey = data.inventoryItemKey?.split("@")?.get(0) ?: ""
                    key == invKey
                }
                if (item != null) {
                    weekItemMap[week] = item
                    weekCalculationDataMap[week] = item
                    weeks.add(week)
                }
            }
        }
        positionExpanded.clear()
    }

    private fun toggleExpand(adapter: PreppingCalculationInfoAdapter, position: Int, view: View) {
        // Adds the position if absent and removes it otherwise, so a second tap closes the row.
        if (!adapter.positionExpanded.contains(position)) {
            adapter.positionExpanded.add(position)
        } else {
            adapter.positionExpanded.remove(position)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = weeks.size

    override fun getItemViewType(position: Int): Int = itemViewTypeItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreppingInfoViewHolder) {
            val adapter = this@PreppingCalculationInfoAdapter
            // Both branches set the visibility and the icon, because a recycled holder may carry
            // another row's state.
            if (!adapter.positionExpanded.contains(position)) {
                holder.layoutInformation?.visibility = View.GONE
                holder.arrow?.setImageDrawable(ContextCompat.getDrawable(adapter.context, DrawableResources.disclose_right))
            } else {
                holder.layoutInformation?.visibility = View.VISIBLE
                holder.arrow?.setImageDrawable(ContextCompat.getDrawable(adapter.context, DrawableResources.disclose_down_button))
            }
            holder.arrow?.setOnClickListener {
                toggleExpand(adapter, position, it)
            }

            val date = weeks[position].weekEndingDateObject
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date.time
                // Subtracting six days from the week-ending date gives the first day, so the shown
                // range covers seven days, counting both ends.
                calendar.add(Calendar.DAY_OF_WEEK, -6)

                // Falls back to MM/dd/yyyy in the default locale when no short format is returned.
                val formatter: DateFormat = Utilities.getShortDateFormat() ?: SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val formattedDate = formatter.format(Date(calendar.timeInMillis)) + "-" + formatter.format(date)
                holder.dateText?.text = formattedDate
            }
            val data = weekCalculationDataMap[weeks[position]]
            // A missing entry or a missing count shows as 0.
            val previous       = data        ?.previousWeekInventoryCount   ?.toInt() ?: 0
            val current        = data        ?.currentWeekInventoryCount    ?.toInt() ?: 0
            val deliveries     = data        ?.deliveryCount                ?.toInt() ?: 0
            val waste          = data        ?.wasteCount                   ?.toInt() ?: 0
            val transferIn     = data        ?.transferInCount              ?.toInt() ?: 0
            val transferOut    = data        ?.transferOutCount             ?.toInt() ?: 0
            
            holder.previousWeekText?.text = previous.toString()
            holder.currentWeekText?.text = current.toString()
            holder.deliveryText?.text = deliveries.toString()
            holder.wasteText?.text = waste.toString()
            holder.transferInText?.text = transferIn.toString()
            holder.transferOutText?.text = transferOut.toString()
            
            // The label spells out previous − current + deliveries − waste + transfer in −
            // transfer out with the values, for example "<total> 10 - 4 + 6 - 1 + 2 - 0". The
            // number shown beside it is weeklyItemUsageCount as stored, not worked out here.
            val total = "${loadString(context, StringResources2.total)} $previous - $current + $deliveries - $waste + $transferIn - $transferOut"
            holder.totalLabel?.text = total

            holder.totalValue?.text = (data?.weeklyItemUsageCount ?: 0).toString()
            // Shows the same stored figure as totalValue, or 0 when absent.
            holder.totalCalculationValue?.text = (data?.weeklyItemUsageCount ?: 0).toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_prep_calc_info_item, parent, false)
        return PreppingInfoViewHolder(view)
    }

    /**
     * Views are looked up once here. Any id missing from the layout leaves its field null, and the
     * bind code's safe calls then skip it.
     */
    inner class PreppingInfoViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {
        var layoutInformation: LinearLayout? = null
            private set
        var arrow: ImageView? = null
            private set
        var dateText: TextView? = null
            private set
        var previousWeekText: TextView? = null
            private set
        var currentWeekText: TextView? = null
            private set
        var deliveryText: TextView? = null
            private set
        var wasteText: TextView? = null
            private set
        var transferInText: TextView? = null
            private set
        var transferOutText: TextView? = null
            private set
        var totalLabel: TextView? = null
            private set
        var totalValue: TextView? = null
            private set
        var totalCalculationValue: TextView? = null
            private set

        init {
            layoutInformation = view.findViewById(ResourceIds.layoutInformation)
            arrow = view.findViewById(ResourceIds.arrow)
            dateText = view.findViewById(ResourceIds.textViewDate)
            previousWeekText = view.findViewById(ResourceIds.textViewPreviousWeekInventory)
            currentWeekText = view.findViewById(ResourceIds.textViewCurrentWeekInventory)
            deliveryText = view.findViewById(ResourceIds.textViewDelivery)
            wasteText = view.findViewById(ResourceIds.textViewWaste)
            transferInText = view.findViewById(ResourceIds.textViewTransferIn)
            transferOutText = view.findViewById(ResourceIds.textViewTransferOut)
            totalLabel = view.findViewById(ResourceIds.textViewTotalLabel)
            totalValue = view.findViewById(ResourceIds.textViewTotalValue)
            totalCalculationValue = view.findViewById(ResourceIds.textViewTotalCalculationInfoItemValue)
        }
    }

    private fun loadString(context: Context, resourceId: Int): String {
        return context.getString(resourceId)
    }}
