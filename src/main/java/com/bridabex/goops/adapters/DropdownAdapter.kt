/*
 * Shows a list of dropdown items in a RecyclerView, one inflated row per item with a title, an
 * optional subtitle, a tinted checkmark and a separator. Items arrive through setItems, which the
 * constructor also calls, and each call triggers a full rebind. Each bind wires a row click that
 * passes the row's position to the current listener, which can be replaced or set to null at any
 * time.
 */
package com.bridabex.goops.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds
import app.ui.popups.DropdownListPopup
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class DropdownAdapter(
    dropdownItems: List<DropdownListPopup.DropdownItem>,
    var listener: DropdownSelectionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Declared before the init block so it is initialized first; setItems in init then replaces
     * this empty list with the constructor's items.
     */
    private var items = emptyList<DropdownListPopup.DropdownItem>()

    inner class DropdownViewHolder(private val rowView: View) :
        RecyclerView.ViewHolder(rowView) {

        // The primary color is applied once per holder with SRC_IN, so the checkmark keeps its
        // shape but is painted entirely in that color.
        private val checkmarkView: ImageView =
            rowView.findViewById<ImageView>(ResourceIds.image_dropdown_item_checkmark).also {
                it.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(rowView.context, ColorIds.colorPrimary),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }

        private val titleView: TextView = rowView.findViewById(ResourceIds.text_dropdown_item_title)
        private val subtitleView: TextView =
            rowView.findViewById(ResourceIds.text_dropdown_item_subtitle)
        private val separatorView: View = rowView.findViewById(ResourceIds.view_dropdown_item_separator)

        private var item: DropdownListPopup.DropdownItem? = null

        private fun notifyItemSelected(
            adapter: DropdownAdapter,
            position: Int,
            view: View
        ) {
            adapter.listener?.onItemSelected(position)
        }

        fun bind(dropdownItem: DropdownListPopup.DropdownItem, position: Int) {
            titleView.text = dropdownItem.title

            // Without a subtitle the view is GONE, so the row collapses to the title alone.
            dropdownItem.subtitle?.let {
                subtitleView.text = dropdownItem.subtitle
                subtitleView.visibility = View.VISIBLE
            } ?: run {
                subtitleView.visibility = View.GONE
            }

            // INVISIBLE rather than GONE keeps the checkmark's space, so titles stay aligned
            // whether or not the item is enabled.
            checkmarkView.visibility =
                if (dropdownItem.isEnabled) View.VISIBLE else View.INVISIBLE

            // The position is captured at bind time; setItems rebinds every row, so the captured
            // positions are refreshed whenever the list is replaced.
            rowView.setOnClickListener {
                notifyItemSelected(
                    adapter = this@DropdownAdapter,
                    position = position,
                    view = it)
            }
            item = dropdownItem
        }

        fun setSeparatorVisible(isVisible: Boolean) {
            separatorView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }


    interface DropdownSelectionListener {
        fun onItemSelected(position: Int)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }


    fun bindItem(holder: DropdownViewHolder, position: Int) {
        holder.bind(items[position], position)
        // Every row but the last shows its separator: with three items, positions 0 and 1 show it
        // and position 2 does not.
        val isSeparatorVisible = position != this.getItemCount() - 1
        holder.setSeparatorVisible(isSeparatorVisible)
    }

    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): DropdownViewHolder {
        val rowView = LayoutInflater.from(parentView.context)
            .inflate(LayoutIds.list_item_dropdown_item,
                parentView,
                false
            )
        return DropdownViewHolder(rowView)
    }

    fun setItems(dropdownItems: List<DropdownListPopup.DropdownItem>) {
        items = dropdownItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, row: Int) {
        // The cast holds because onCreateViewHolder only creates DropdownViewHolder instances.
        bindItem(viewHolder as DropdownViewHolder, row)
    }

    init {
        this.setItems(dropdownItems)
    }
}
