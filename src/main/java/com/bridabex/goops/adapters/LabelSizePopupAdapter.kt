/*
 * Shows label sizes as popup rows and highlights and checks the one held in selectedSize. getView
 * reuses convertView or inflates a new row whose tag carries a DefinedSizeViewHolder, then binds
 * it by comparing the row's size with selectedSize. Tapping a row makes its holder write that size
 * into the adapter's selectedSize, refresh every row with notifyDataSetChanged and then tell the
 * listener. Selection state lives only in the adapter; holders reach it through their adapter
 * reference.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.zylabeling.portal.model.LabelSizeModel

class LabelSizePopupAdapter(
    private val context: Context,
    private val labelSizes: List<LabelSizeModel>,
    private var selectedSize: LabelSizeModel,
    private val listener: OnSizeSelectedListener?
) : BaseAdapter() {

    companion object {
        const val LABEL_SIZE_DEFINED: Int = 0
    }

    private class DefinedSizeViewHolder(
        private val context: Context,
        view: View,
        private val adapter: LabelSizePopupAdapter,
        private val listener: OnSizeSelectedListener?
    ) {
        private val rootView: ViewGroup = view.findViewById(ResourceIds.root)
        private val titleView: TextView = view.findViewById(ResourceIds.row_custom_label_size_title)
        private val defaultCheckBox: CheckBox =
            view.findViewById(ResourceIds.row_custom_label_size_is_default)

        /**
         * Set on each bind; while it is still null, a tap does nothing.
         */
        private var labelSize: LabelSizeModel? = null

        private fun onRowClicked(view: View) {
            this.labelSize?.let {
                // The selection is updated before notifyDataSetChanged so that re-bound rows
                // compare against the new size, and the listener then receives that same updated
                // value.
                adapter.selectedSize = it
                adapter.notifyDataSetChanged()
                listener?.onSizeSelected(adapter.selectedSize)
            }
        }

        fun bind(labelSize: LabelSizeModel, isSelected: Boolean) {
            this.labelSize = labelSize
            titleView.text = labelSize.toDisplayString()
            // The checkbox is display only: isSelected comes from getView's equality check, so
            // this row's size equals selectedSize.
            defaultCheckBox.isChecked = isSelected
            if (isSelected) {
                rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ColorResourceIds.common_category_selected
                    )
                )
            } else {
                rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ColorResourceIds.dialog_background
                    )
                )
            }
            // Re-set on every bind; because labelSize is replaced too, a recycled row reports the
            // size it shows now.
            rootView.setOnClickListener { onRowClicked(it) }
        }
    }

    interface OnSizeSelectedListener {
        fun onSizeSelected(labelSize: LabelSizeModel?)
    }


    private fun createView(parent: ViewGroup?): View {
        val viewHolderLayoutId = LayoutIds.row_custom_label_size
        val viewHolderView =
            LayoutInflater.from(parent?.context).inflate(viewHolderLayoutId, parent, false)
        // The holder rides in the view's tag so getView can recover it from a recycled convertView
        // without new findViewById calls.
        viewHolderView.tag = DefinedSizeViewHolder(context, viewHolderView, this, listener)
        return viewHolderView
    }

    override fun getCount(): Int = labelSizes.size

    override fun getItem(position: Int): Any {
        return labelSizes[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: createView(parent)
        // The cast holds for every view produced by createView, which is the only place rows are
        // inflated.
        val definedSizeViewHolder = view.tag as DefinedSizeViewHolder
        val labelSize = getItem(position) as LabelSizeModel
        definedSizeViewHolder.bind(
            labelSize = labelSize,
            isSelected = labelSize == selectedSize
        )
        return view
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Every position reports LABEL_SIZE_DEFINED, which is within the range set by
     * getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int {
        return LABEL_SIZE_DEFINED
    }
}
