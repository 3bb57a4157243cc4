/*
 * Lists stores in a RecyclerView, each paired with its reports, and narrows them by `filterText`.
 * Assigning `stores` or `filterText` rebinds the whole list. Each visible row is derived through
 * `filteredStores`, which is recomputed on every access. While binding a row, the adapter asks
 * `viewModel` to pick one report from that store's list, then displays it and forwards the row's
 * click to `listener` with that store and report. `viewModel` must be assigned before the first
 * bind, or the lateinit access throws.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel

class StorePickerAdapter(val listener: OnStoreSelectedListener) : RecyclerView.Adapter<StorePickerAdapter.StoreViewHolder>() {
    interface OnStoreSelectedListener {
        fun onStoreSelected(storeConfig: StoreConfig, briroBexReport: BriroBexReport)
    }

    /**
     * Setting this replaces the data outright and calls notifyDataSetChanged; no diff is computed.
     */
    var stores: List<Pair<StoreConfig, MutableList<BriroBexReport>>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var filterText: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A blank filter (empty or whitespace) shows every store. Otherwise, a store stays if its
     * number or name contains the text, ignoring case; for example, "12" keeps location number
     * "0123". The filter is recomputed on each `getItemCount` and `onBindViewHolder` call.
     */
    private val filteredStores: List<Pair<StoreConfig, MutableList<BriroBexReport>>>
        get() = if (filterText.isBlank()) stores else
            stores.filter {
                it.first.locationNumber.contains(filterText, true) ||
                        it.first.locationName.contains(filterText, true)
            }

    /**
     * Not set by this adapter and read on every bind, so it must be assigned from outside before
     * the list is first drawn.
     */
    lateinit var viewModel: BriroBexReportPickerViewModel

    override fun getItemCount(): Int = filteredStores.size

    inner class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_report_picker_store)
        private val locationNameText = itemView.findViewById<TextView>(ResourceIds.text_daily_production_report_picker_location_name)
        private val storeNumberText = itemView.findViewById<TextView>(ResourceIds.text_daily_production_report_picker_store_number)
        private val statusImage = itemView.findViewById<ImageView>(ResourceIds.img_daily_production_report_picker_location_status)

        init {
            // Highlight the row while it is pressed
            layout?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.setBackgroundColor(ContextCompat.getColor(view.context,
                            ColorResourceIds.app_list_row_background_selected))
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorIds.white))
                }

                // Returning false leaves the touch event unconsumed, so the click listener set in
                // bind still fires after the highlight.
                false
            }
        }

        fun bind(storeConfig: StoreConfig, briroBexReport: BriroBexReport) {
            // The click listener is replaced on every bind, so a recycled holder reports the store
            // and report it currently shows.
            layout?.setOnClickListener { view ->
                listener.onStoreSelected(storeConfig, briroBexReport)
            }

            locationNameText?.text = storeConfig.locationName
            storeNumberText?.text = storeConfig.locationNumber
            // The status icon comes from whichever report the view model chose for this row.
            statusImage?.setImageDrawable(ContextCompat.getDrawable(itemView.context, briroBexReport.statusIconRes))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.list_item_daily_production_report_picker_store, parent, false)

        return StoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        // `toList` passes the view model a read-only copy of the store's mutable report list, and
        // its result decides the icon and the click payload.
        val briroBexReport = viewModel.selectPriorityReport(filteredStores[position].second.toList())

        holder.bind(filteredStores[position].first, briroBexReport)
    }
}
