/*
 * Lists kiosk items as buttons: entries whose item is non-null use the row_item layout, and the
 * rest use a blank placeholder row. Bound rows show the item's name in the primary or secondary
 * language. They are coloured by their own colours or else by selectedCategory's, and they pass
 * taps and long presses to the listener. The language flag starts from the shared preference and
 * is flipped by changeLanguage, which rebinds every row.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.result.CategoryResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.utilities.TerminalSharedPreferences
import com.bridabex.goops.utilities.Utilities
import java.util.concurrent.TimeUnit

class ItemAdapter(
    val context: Context, data: List<ItemResult>?,
    val listener: ItemAdapterInterface, val textSize: Float, var selectedCategory: CategoryResult? = null, private val className: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type ids: item for rows with an item, blank for placeholder rows.
     */
    private val item = 0
    private var mData: List<ItemResult>? = data
    /**
     * This is the window in milliseconds for click throttling; with taps at 0, 400 and 1100 ms,
     * only those at 0 and 1100 reach onItemClick.
     */
    private val clickInterval = 1000L
    private val blank = 1
    private var primaryLanguage = TerminalSharedPreferences.getInstance(context).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Blank rows get no text, style or click handling.
        if (getItemViewType(position) == item) {
            if (holder is RowViewHolder) {
                val itemName = holder.itemView.findViewById<TextView>(R.id.itemName)
                val paint = itemName.paint
                // The size is set on the text paint directly, so the value is taken as pixels
                // rather than scaled units.
                paint.textSize = textSize //in pixels
                itemName.text = if (primaryLanguage) {
                    mData?.get(position)?.item?.variantParentName
                } else {
                    mData?.get(position)?.item?.secVariantParentName
                }
                val bgColor = mData?.get(position)?.bgColor
                val txtColor = mData?.get(position)?.txtColor
                // Both colours must be non-empty; if either is null or empty, the selected
                // category's colours are tried instead.
                if (!bgColor.isNullOrEmpty() && !txtColor.isNullOrEmpty()) {
                    Utilities.setButtonStyle(itemName, context, bgColor, txtColor)
                } else {
                    setStyleByCategory(itemName)
                }
            }
            val myClickObservable = RxView.clicks(holder.itemView).throttleFirst(clickInterval, TimeUnit.MILLISECONDS)
            myClickObservable.doOnError { Log.e("error", "multiple clicks") }
                .subscribe { mData?.get(position)?.item?.let { listener.onItemClick(it) } }
            holder.itemView.setOnLongClickListener {
                mData?.get(position)?.item?.let { listener.onItemLongClick(it) }
                // Returning true consumes the long press.
                true
            }
        }
    }

    /**
     * Leaves the view's existing style unchanged when no category is selected or either of its
     * colours is null or empty.
     */
    private fun setStyleByCategory(itemName: TextView) {
        selectedCategory?.bgColor?.let { bgColor ->
            selectedCategory?.txtColor?.let { txtColor ->
                if (bgColor.isNotEmpty() && txtColor.isNotEmpty()) {
                    Utilities.setButtonStyle(itemName, context, bgColor, txtColor)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return if (mData != null) mData?.size ?: 0 else 0
    }

    override fun getItemViewType(position: Int): Int {
        val supplier: NomeItem? = mData?.get(position)?.item
        return if (supplier != null)
            item
        else blank
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View?
        val inflater = LayoutInflater.from(parent.context)
        itemView = if (viewType == item) {
            inflater.inflate(R.layout.row_item, parent, false)
        } else {
            inflater.inflate(R.layout.row_item_blank, parent, false)
        }
        return RowViewHolder(itemView)
    }

    fun changeLanguage(position: Int?) {
        // Only position 0 selects the primary language; any other value, or null, selects the
        // secondary one.
        primaryLanguage = position == 0
        notifyDataSetChanged()
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ItemAdapterInterface {
        fun onItemClick(item: NomeItem)

        fun onItemLongClick(item: NomeItem)
    }
}
