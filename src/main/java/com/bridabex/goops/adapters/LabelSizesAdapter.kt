/*
 * Shows a list of label sizes in a RecyclerView, one row per entry with its text, giving the
 * selected row a filled green background and every other row a transparent one. A tap reports the
 * row's position, the entry's id and the stored printer side to the listener, then makes that row
 * the selection and redraws the list. The selection lives in selectedSize, which the host can also
 * set through updateSelectedQuantity.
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
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.manager.UserDefaultManager

/**
 * printerSide is never read here except to pass it back to the listener on each tap.
 */
class LabelSizesAdapter(val context: Context?, data: ArrayList<NomeLabelSizes>?, private var selectedSize: Int? = null, private var printerSide: Int? = null, val listener: LabelSizeListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mData: ArrayList<NomeLabelSizes>? = arrayListOf()


    init {
        this.mData = data
        val selected = selectedSize
        // A starting selection of -1 becomes 0, so the first row is highlighted; null stays null
        // and no row is highlighted.
        if (selected != null && selected == -1) {
            this.selectedSize = 0
        }
    }

    /**
     * Each position is its own view type, so a row view is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun updateSelectedQuantity(selected: Int?) {
        selectedSize = selected
        // Rebinding every row clears the old highlight and draws the new one in one pass.
        notifyDataSetChanged()
    }

    inner class RowViewHolder(view: View): RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // adapterPosition is -1 while the holder is not bound to a position, so such taps
                // are ignored.
                if (adapterPosition > -1) {
                    listener.onLabelSizeClicked(
                        adapterPosition,
                        mData?.get(adapterPosition)?.id,
                        printerSide
                    )
                    // The listener has already been told, so tapping the selected row again still
                    // notifies it but skips the redraw.
                    if (adapterPosition != selectedSize) {
                        updateSelectedQuantity(adapterPosition)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemLayout = R.layout.item_label_size
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = mData?.get(position)
        data?.let {
            // Autosize
            if (UserDefaultManager.shouldResizeText == true) {
                // Text shrinks or grows between 1 and 17 dp in 1 dp steps to fit the view.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    holder.itemView.findViewById(R.id.itemName), 1, 17, 1, TypedValue.COMPLEX_UNIT_DIP
                )
            }
            // The shown text is whatever the entry's toString returns.
            holder.itemView.findViewById<TextView>(R.id.itemName).text = data.toString()

            val selected = selectedSize
            if (null != selected) {
                if (position == selected) {
                    holder.itemView.findViewById<FrameLayout>(R.id.itemSizeLayout).setBackgroundResource(
                        R.drawable.rounded_green_corner_background
                    )
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.itemSizeLayout).setBackgroundResource(
                        R.drawable.rounded_green_corner_transparent_background
                    )
                }
            } else {
                // With no selection, every row is drawn transparent.
                holder.itemView.findViewById<FrameLayout>(R.id.itemSizeLayout).setBackgroundResource(
                    R.drawable.rounded_green_corner_transparent_background
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return mData?.size ?: 0
    }

    interface LabelSizeListener {
        fun onLabelSizeClicked(position: Int, selectedSizeId: String?, printerSide: Int?)
    }
}
