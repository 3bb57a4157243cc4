/*
 * Populates a spinner of label sizes from `items` and treats position 0 as a placeholder. The
 * closed spinner shows each entry's `size` text through a cached holder, in gray when row 0 is a
 * `HeaderItem`. In the drop-down list, the first entry is either collapsed to a zero-height row or
 * relabeled with the "none" string.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.StringResources2

class PrinterLabelSizeAdapter(context: Context, private val items: ArrayList<SizeIdPair>, private val hideFirstItem: Boolean)
    : ArrayAdapter<SizeIdPair>(context, LayoutIds.printer_connection_spinner_selected_item, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Row 0 bypasses the adapter's normal drop-down layout. Every other row falls through to
        // ArrayAdapter's default drop-down inflation.
        val view: View = if (position == 0) {
            // The first entry is a placeholder: collapse it when hidden, otherwise show it as "none"
            if (hideFirstItem) {
                TextView(context).apply {
                    height = 0
                }
            } else {
                (super.getView(position, convertView, parent) as TextView).apply {
                    // This calls ArrayAdapter's own getView, not the override below. The override
                    // would replace the "none" text with the entry's `size`.
                    text = context.getString(StringResources2.none_without_parenthesis)
                }
            }
        } else {
            // Passing null instead of `convertView` forces a fresh inflate. This means a recycled
            // row, such as the zero-height placeholder, is never reused for a real entry.
            super.getDropDownView(position, null, parent)
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val labelSize = items[position]
        var view = convertView
        val holder: ViewHolder

        // Standard holder pattern: a new row is inflated once and tagged with its holder, and
        // later binds read the cached TextView from the tag.
        if (view == null) {
            holder = ViewHolder()
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(LayoutIds.printer_connection_spinner_selected_item, parent, false)

            holder.textView = view.findViewById<View>(android.R.id.text1) as TextView
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.textView?.text = labelSize.size

        // Only a leading `HeaderItem` is grayed. A `HeaderItem` at any other position, or a plain
        // entry at 0, is drawn in black.
        if (position == 0 && labelSize is HeaderItem) {
            holder.textView?.setTextColor(ContextCompat.getColor(context, ColorIds.dark_gray1))
        } else {
            holder.textView?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
        }

        return view
    }

    private class ViewHolder {
        var textView: TextView? = null
    }
}
