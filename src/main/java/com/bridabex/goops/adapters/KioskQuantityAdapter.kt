/*
 * Shows ItemResult entries as tiles, each labelled with the item's primary or secondary display
 * name as chosen at construction. The tile whose index equals selectedQuantity gets the
 * green-corner background, and every other tile gets the transparent one. A tap sends the tile's
 * position and item to the listener, but does not change the selection. To move the highlight, the
 * caller must pass the new index to updateSelectedQuantity and then notify the adapter so that
 * rows are rebound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.manager.UserDefaultManager

class KioskQuantityAdapter(
    val context: Context,
    data: ArrayList<ItemResult>?,
    private var selectedQuantity: Int?,
    private val primaryLanguageSelected: Boolean,
    val listener: KioskQuantityAdapterInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var mData: ArrayList<ItemResult>? = arrayListOf()

    init {
        mData = data
    }


    /**
     * Only stores the index; rows keep their old backgrounds until they are rebound.
     */
    fun updateSelectedQuantity(selected: Int?) {
        this.selectedQuantity = selected
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RowViewHolder -> {
                mData?.let { mData ->
                    mData[position]?.let {
                        // When the flag is set, the name auto-sizes between 1 and 17 dip in 1 dip
                        // steps; when it is not, the text view keeps whatever sizing it already
                        // has.
                        if (UserDefaultManager.shouldResizeText == true) {
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                holder.itemView.findViewById(R.id.itemName),
                                1,
                                17,
                                1,
                                TypedValue.COMPLEX_UNIT_DIP)
                        }

                        holder.itemView.findViewById<TextView>(R.id.itemName).text =
                            if (primaryLanguageSelected)
                                it.item?.displayName
                            else
                                it.item?.secDisplayName

                        // Compared with the row index: a selectedQuantity of 2 highlights the
                        // third tile, and null leaves every tile transparent.
                        if (this.selectedQuantity != null) {
                            if (position == selectedQuantity) {
                                holder.itemView.findViewById<FrameLayout>(R.id.itemKioskLayout)
                                    .setBackgroundResource(R.drawable.rounded_green_corner_background)
                            } else {
                                holder.itemView.findViewById<FrameLayout>(R.id.itemKioskLayout)
                                    .setBackgroundResource(R.drawable.rounded_green_corner_transparent_background)
                            }
                        } else {
                            holder.itemView.findViewById<FrameLayout>(R.id.itemKioskLayout)
                                .setBackgroundResource(R.drawable.rounded_green_corner_transparent_background)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is never reused for a different
        // position; onCreateViewHolder ignores the type and uses one layout.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_kiosk_quantity, parent, false)
        return RowViewHolder(view)
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // adapterPosition is -1 while the holder is not bound to a position, so a tap
                    // at that moment is ignored.
                    if (adapterPosition > -1) {
                        listener.onQuantityClick(adapterPosition, mData?.get(adapterPosition))
                    }
                }
            })
        }
    }


    interface KioskQuantityAdapterInterface {

        fun onQuantityClick(position: Int, selectedVariant: ItemResult?)

    }
}
