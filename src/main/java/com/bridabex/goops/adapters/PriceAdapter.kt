/*
 * Shows prices in a grid and highlights the one whose id matches selectedId. Each bind picks a
 * transparent accent background with white text for the matching row, or a white background with
 * black text for the others. It then writes the price formatted through PriceValue and sets a
 * click that hands that row's PriceResult to the listener. This class never reassigns selectedId,
 * so a tap by itself does not move the highlight.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Adapter for the grid of selectable prices
 */
class PriceAdapter(
    private val context: Context?,
    private var prices: ArrayList<PriceResult?>?,
    private var selectedId: String?,
    private val listener: PriceAdapter.PriceSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Listener that responds when a price is selected
     */
    interface PriceSelectListener {
        fun onPriceSelected(priceResult: PriceResult)
    }

    override fun getItemCount(): Int {
        return prices?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PriceViewHolder) {
            // Without a context the background and text colour are left as they were, but the text
            // and the click handler are still set.
            if (context != null) {
                // A null entry has a null id, so it is highlighted whenever selectedId is also
                // null.
                if (this.prices?.get(position)?.id == selectedId) {
                    holder.layout?.setBackgroundResource(DrawableResources.rounded_accent_transparent_background)
                    holder.priceText?.setTextColor(Color.WHITE)
                } else {
                    holder.layout?.setBackgroundResource(DrawableResources.rounded_accent_white_background)
                    holder.priceText?.setTextColor(Color.BLACK)
                }
            }
            // A missing entry or price is shown as 0.0, and the currency is passed on as null.
            holder.priceText?.text = PriceValue(
                prices?.get(position)?.price ?: 0.0f,
                prices?.get(position)?.currency
            ).displayPrice

            // The lambda captures the bind-time position; if the entry at that position is null,
            // the tap is ignored.
            holder.itemView.setOnClickListener { view ->
                if (position != -1) {
                    val price = this@PriceAdapter.prices?.get(position)
                    if (price != null) {
                        this.listener.onPriceSelected(price)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_price, parent, false)
        // On phones the row's root view is stretched to the parent's width; on tablets the width
        // from the layout is kept.
        if (!SubWayApplication.isTablet) {
            view.findViewById<View>(ResourceIds.rootView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return PriceViewHolder(view)
    }

    /**
     * Each position gets its own view type, so holders are reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val layout: RelativeLayout?
        val priceText: AppCompatTextView?

        init {
            layout = view.findViewById(ResourceIds.priceLayoutRecipe)
            priceText = view.findViewById(ResourceIds.priceTextView)
        }
    }
}
