/*
 * Shows one list row per store, each with up to four report slots, and passes the tapped slot's
 * store and report to the listener. setItems replaces the data and recomputes hasManyReports. The
 * filter property keeps only stores whose number or name starts with the filter text, ignoring
 * case. Both setItems and the filter setter rebind the whole list. The filtered list is rebuilt on
 * every count and bind, so row count and positions follow the current filter. Each holder
 * highlights a slot row while it is pressed and sets all four slots on every bind.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.resources.ColorIds

class DailyReportPickerAdapter(
    val listener: OnReportClickListener
) : RecyclerView.Adapter<DailyReportPickerAdapter.ReportViewHolder>() {

    /**
     * Receives the store of the bound row and the report in the tapped slot; bind sets the click
     * listeners that call it.
     */
    interface OnReportClickListener {
        fun onReportClick(storeConfig: StoreConfig, report: BriroBexReport)
    }

    /**
     * Unfiltered data from the last setItems call: each store is paired with its reports in slot
     * order. Only the first four reports of each list are read.
     */
    private var items: List<Pair<StoreConfig, List<BriroBexReport>>> = emptyList()
    /**
     * True when any store has more than three reports. bind uses it to keep row 4 space as
     * INVISIBLE in stores without a fourth report, so rows line up, or to drop that space
     * everywhere with GONE.
     */
    var hasManyReports = false
        private set
    /**
     * The setter assigns the value before rebinding, so the rebind counts and binds against the
     * new filter.
     */
    var filter: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Call this to update the data and refresh the list
    fun setItems(newItems: List<Pair<StoreConfig, List<BriroBexReport>>>) {
        items = newItems
        // Example: report counts of 2 and 5 give true; counts of 3 and 3 give false, so no row
        // shows a fourth slot.
        hasManyReports = newItems.any { it.second.size > 3 }
        notifyDataSetChanged()
    }

    /**
     * Builds a new list on each call with no caching, so every getItemCount and onBindViewHolder
     * makes a full pass over items.
     */
    private fun filterItems(): List<Pair<StoreConfig, List<BriroBexReport>>> {
        // isBlank treats an empty or whitespace-only filter as no filter.
        return if (filter.isBlank()) {
            items
        } else {
            items.filter {
                // Prefix match only, ignoring case: filter "12" keeps location number "1203" but
                // not "3120". A match on either the number or the name keeps the store.
                it.first.locationNumber.startsWith(filter, ignoreCase = true) ||
                        it.first.locationName.startsWith(filter, ignoreCase = true)
            }
        }
    }

    override fun getItemCount() = filterItems().size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Indexes the filtered list, not items, so positions agree with the count getItemCount
        // gave under the same filter.
        val item = filterItems()[position]
        holder.bind(item.first, item.second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                LayoutIds.list_item_daily_production_report_picker_report,
                parent,
                false
            )
        return ReportViewHolder(view)
    }

    /**
     * Declared inner so bind can reach the adapter's listener and hasManyReports.
     */
    inner class ReportViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Slot views are looked up once per holder and are nullable, so a layout without one of
         * them skips the calls on it.
         */
        private val row1: LinearLayout? = itemView.findViewById(ResourceIds.layout_daily_production_report_picker_report1)
        private val row2: LinearLayout? = itemView.findViewById(ResourceIds.layout_daily_production_report_picker_report2)
        private val row3: LinearLayout? = itemView.findViewById(ResourceIds.layout_daily_production_report_picker_report3)
        private val row4: LinearLayout? = itemView.findViewById(ResourceIds.layout_daily_production_report_picker_report4)
        private val image1: ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_picker_report_status1)
        private val title1: TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_picker_report_status1)
        private val image2: ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_picker_report_status2)
        private val title2: TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_picker_report_status2)
        private val image3: ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_picker_report_status3)
        private val title3: TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_picker_report_status3)
        private val title4: TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_picker_report_status4)
        private val image4: ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_picker_report_status4)

        init {
            // Sets the selected color on press and white on release or cancel. Returning false
            // leaves the event unconsumed, so the row's click listener still fires.
            row1?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorResourceIds.app_list_row_background_selected))
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorIds.white))
                }
                false
            }
            row2?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorResourceIds.app_list_row_background_selected))
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorIds.white))
                }
                false
            }
            row3?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorResourceIds.app_list_row_background_selected))
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorIds.white))
                }
                false
            }
            row4?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorResourceIds.app_list_row_background_selected))
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorIds.white))
                }
                false
            }
        }

        /**
         * Only reports at indexes 0 to 3 are read. A shorter list clears the later rows in this
         * call.
         */
        fun bind(storeConfig: StoreConfig, briroBexReports: List<BriroBexReport>) {
            // getOrNull gives null past the end of the list, so a short or empty list puts the
            // missing slots in their empty state.
            val daily1 = briroBexReports.getOrNull(0)
            val daily2 = briroBexReports.getOrNull(1)
            val daily3 = briroBexReports.getOrNull(2)
            val daily4 = briroBexReports.getOrNull(3)
            if (daily1 != null) {
                image1?.setImageDrawable(ContextCompat.getDrawable(itemView.context, daily1.statusIconRes))
                title1?.text = daily1.getDueText(itemView.context)
                title1?.setTextColor(ContextCompat.getColor(itemView.context, daily1.statusTitleRes))
                // The lambda captures this bind's store and report. The listener of rows 1 to 3 is
                // replaced or cleared on every bind, so a recycled holder does not keep the
                // previous row's report.
                row1?.setOnClickListener { listener.onReportClick(storeConfig, daily1) }
            } else {
                image1?.setImageDrawable(null)
                title1?.text = ""
                // Clearing the listener makes an empty slot ignore taps.
                row1?.setOnClickListener(null)
            }
            if (daily2 != null) {
                image2?.setImageDrawable(ContextCompat.getDrawable(itemView.context, daily2.statusIconRes))
                title2?.text = daily2.getDueText(itemView.context)
                title2?.setTextColor(ContextCompat.getColor(itemView.context, daily2.statusTitleRes))
                row2?.setOnClickListener { listener.onReportClick(storeConfig, daily2) }
            } else {
                image2?.setImageDrawable(null)
                title2?.text = ""
                row2?.setOnClickListener(null)
            }
            if (daily3 != null) {
                image3?.setImageDrawable(ContextCompat.getDrawable(itemView.context, daily3.statusIconRes))
                title3?.text = daily3.getDueText(itemView.context)
                title3?.setTextColor(ContextCompat.getColor(itemView.context, daily3.statusTitleRes))
                row3?.setOnClickListener { listener.onReportClick(storeConfig, daily3) }
            } else {
                image3?.setImageDrawable(null)
                title3?.text = ""
                row3?.setOnClickListener(null)
            }
            if (daily4 != null) {
                // Only row 4 changes visibility; rows 1 to 3 stay shown even when empty.
                row4?.visibility = if (hasManyReports) View.VISIBLE else View.GONE
                image4?.setImageDrawable(ContextCompat.getDrawable(itemView.context, daily4.statusIconRes))
                // Unlike slots 1 to 3, this slot shows the status text rather than the due text.
                title4?.text = daily4.getStatusText(itemView.context)
                title4?.setTextColor(ContextCompat.getColor(itemView.context, daily4.statusTitleRes))
                row4?.setOnClickListener { listener.onReportClick(storeConfig, daily4) }
            }
            // A missing fourth report gives INVISIBLE when some store has four or more reports,
            // which keeps the row height level with those stores. Otherwise it gives GONE, which
            // collapses the slot.
            if (daily4 == null) {
                row4?.visibility = if (hasManyReports) View.INVISIBLE else View.GONE
            }
        }
    }
}
