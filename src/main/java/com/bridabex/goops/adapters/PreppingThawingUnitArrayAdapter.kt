/*
 * Feeds a spinner of SizeItem sizes: the closed spinner shows an item's size text, and the
 * drop-down marks the selected row with a check and separates rows. selectedPosition drives only
 * the check mark and changes through setSelectedPosition, which redraws the list. Both views are
 * recycled through holder objects kept in each view's tag.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class PreppingThawingUnitArrayAdapter(context: Context, private val items: ArrayList<SizeItem>, private var selectedPosition: Int) :
    ArrayAdapter<SizeItem>(context, LayoutIds.prepping_thawing_unit_spinner_item, items) {

    init {
        setDropDownViewResource(LayoutIds.prepping_unit_drop_down)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // notifyDataSetChanged makes an open drop-down rebind, so the check mark moves to the new
        // row.
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: DropdownViewHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(LayoutIds.prepping_unit_drop_down, parent, false)
            holder = DropdownViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast relies on convertView having been inflated here, since only this method
            // stores a DropdownViewHolder in the tag.
            holder = view.tag as DropdownViewHolder
        }

        // Only the row equal to selectedPosition shows the check; a position outside the list
        // marks none.
        if(position == selectedPosition) holder.getCheckView()?.visibility = View.VISIBLE else holder.getCheckView()?.visibility = View.GONE

        val item = items[position]
        holder.getTextView()?.text = item.size
        // The last row's separator is INVISIBLE rather than GONE, so that row keeps the
        // separator's space.
        if (position < items.size -1)  holder.getSeparatorView()?.visibility = View.VISIBLE else holder.getSeparatorView()?.visibility = View.INVISIBLE
        return view

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        val item = items[position]
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(LayoutIds.prepping_thawing_unit_spinner_item, parent, false)
            // The spinner item layout must provide a TextView with android.R.id.text1, because the
            // lookup is cast to a non-null TextView.
            holder.setTextView(view?.findViewById<View>(android.R.id.text1) as TextView)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Bind data to the views in the ViewHolder
        holder.getTextView()?.text = item.size

        return view
    }

    private class DropdownViewHolder(view: View) {
        private val textView: TextView? = view.findViewById(ResourceIds.text)
        private val checkView: ImageView? = view.findViewById(ResourceIds.checkMark)
        private val separatorView: FrameLayout? = view.findViewById(ResourceIds.separator)

        fun getCheckView(): ImageView? {
            return checkView
        }

        fun getSeparatorView(): FrameLayout? {
            return separatorView
        }

        fun getTextView(): TextView? {
            return textView
        }
    }

    private class ViewHolder {
        private var textView: TextView? = null

        fun getTextView(): TextView? {
            return textView
        }

        fun setTextView(view: TextView?) {
            textView = view
        }
    }
}
