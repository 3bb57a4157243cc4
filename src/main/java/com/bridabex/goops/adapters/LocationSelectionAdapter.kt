/*
 * Adapts a list of store locations for a spinner and adds one extra footer row after the last
 * store, so row index storeConfigs.size is the footer. The closed spinner uses a name-only layout
 * and holder. The dropdown uses a richer layout with name, number, separator and a checkmark on
 * the row equal to selectedPosition. selectedPosition is changed either explicitly through
 * setSelectedPosition, which redraws, or quietly by getView whenever the parent AdapterView's
 * selection matches the row being drawn.
 */
package com.bridabex.goops.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import app.inventory.model.StoreConfig

class LocationSelectionAdapter(
    private val activity: Activity,
    private val storeConfigs: List<StoreConfig>,
    private val footerText: String,
    private val showFooter : Boolean = false
) : ArrayAdapter<StoreConfig>(
    activity, LayoutIds.station_spinner_item,  storeConfigs
) {
    /**
     * Starts at 0, so the first store shows the checkmark until a selection is recorded.
     */
    private var selectedPosition = 0

    init {
        setDropDownViewResource(LayoutIds.spinner_dropdown_item_location_selection)
    }

    /**
     * Calls notifyDataSetChanged so that open dropdown rows redraw their checkmarks straight away.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // One row more than the stores for the footer; with 3 stores the count is 4 and position 3
        // is the footer.
        return storeConfigs.size + 1
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: DropdownViewHolder
        val row: View
        if (convertView == null) {
            val inflater: LayoutInflater = activity.layoutInflater
            row = inflater.inflate(LayoutIds.spinner_dropdown_item_location_selection, parent, false)
            holder = DropdownViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as DropdownViewHolder
        }
        // Set on every bind because recycled rows keep the checkmark visibility from their
        // previous position.
        holder.checkmark?.visibility =  if (position == selectedPosition) View.VISIBLE
            else View.INVISIBLE

        // If this is an actual store item, fill in data
        if (position < storeConfigs.size) {
            val config = storeConfigs[position]
            holder.nameView?.text = config.locationName
            holder.numberView?.text = config.locationNumber
            // Number and separator are set back to visible here because a recycled footer row left
            // them GONE.
            holder.numberView?.visibility = View.VISIBLE
            holder.separator?.visibility = View.VISIBLE
        } else {
            // Else this is the footer item
            holder.nameView?.text = footerText
            holder.numberView?.visibility = View.GONE
            holder.separator?.visibility = View.GONE
        }

        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val row: View
        if (convertView == null) {
            val inflater: LayoutInflater = activity.layoutInflater
            row = inflater.inflate(LayoutIds.spinner_item_location_selection, parent, false)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }

        // If this is an actual store item, fill in data
        if (position < storeConfigs.size) {
            val config = storeConfigs[position]
            holder.nameView?.text = config.locationName
        } else if (showFooter){
            holder.nameView?.text = footerText
        }

        // Track selected position
        if ((parent as? AdapterView<*>)?.selectedItemPosition == position) selectedPosition = position
        return row
    }

    /**
     * Every view is nullable, so a layout lacking one of these ids just skips that view through
     * the safe calls above.
     */
    private class DropdownViewHolder(itemView: View) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.text_spinner_item_location_selection_location_name)
        val checkmark: ImageView? = itemView.findViewById(ResourceIds.spinner_selected_location_checkmark)
        val numberView: TextView? = itemView.findViewById(ResourceIds.text_spinner_item_location_selection_location_number)
        val separator: View? = itemView.findViewById(ResourceIds.layout_spinner_item_location_selection_bottom_separator)
    }

    private class ViewHolder(itemView: View) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.text_spinner_item_location_selection_location_name)
    }
}
