/*
 * Shows a settings list that mixes SettingsHeader and SettingsItem objects. Each object gets a
 * header or a row layout based on its type. Only SettingsItem entries are filled in with a name,
 * an icon and a background. A tap on a row reports the row's position and the item's key. The list
 * is a public var, so other code can swap or change it, and RecyclerView shows those changes only
 * once the adapter is notified.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.data.SettingsHeader
import com.bridabex.goops.data.SettingsItem

class MainSettingsAdapter(
    private val context: Context,
    data: ArrayList<Any>,
    val listener: MainSettingsAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private var HEADER = 0
    private val ROW = 1

    var mData: ArrayList<Any>

    interface MainSettingsAdapterListener {
        fun itemClicked(position: Int, key: String)
    }

    init {
        mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            val view = LayoutInflater.from(context).inflate(R.layout.row_settings_details_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.row_main_settings, parent, false)
            ViewHolder(view)
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The click listener is set once per holder. It reads adapterPosition at click time, so it
     * follows the row's current position and ignores taps while the position is NO_POSITION. Only
     * SettingsItem entries are reported.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = mData[adapterPosition]
                    if (item is SettingsItem) {
                        listener.itemClicked(adapterPosition, item.key)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Anything that is not a SettingsHeader gets the row layout, even if it is not a SettingsItem.
     */
    override fun getItemViewType(position: Int): Int {
        if (mData[position] is SettingsHeader) {
            return HEADER
        }
        return ROW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        // Headers, and rows whose object is not a SettingsItem, keep their layout exactly as
        // inflated.
        if (item is SettingsItem) {
            holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
            // imageName is passed to setImageResource, so it holds a drawable resource id; a null
            // value leaves the icon untouched.
            item.imageName?.let {
                holder.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(it)
            }
            // Both branches set the background, so a recycled row never keeps the highlight from a
            // selected item.
            if (item.isSelected) {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.settings_item_selected_bg_color
                    )
                )
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }
}
