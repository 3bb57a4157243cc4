/*
 * A RecyclerView adapter that shows the names from a nullable template list as rows, shading the
 * selected row and colouring the first row green when parentId is -1. A click stores the new
 * selection and tells the listener, passing it a callback that can roll the selection back.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel

import java.util.ArrayList

class CustomLabelInnerCategoryAdapter(
    private val context: Context,
    private val parentId: Int?,
    private var widgetLabelSubCategoryModelList: ArrayList<CustomLabelTemplateModel>?,
    private var listener: CustomLabelInnerCategoryInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at -1, which matches no position, so every row begins with a white background.
     */
    var selectedIndex: Int = -1

    interface CustomLabelInnerCategoryInterface {
        fun onInnerCategoryClicked(
            parentId: Int?,
            position: Int,
            name: String?,
            selectionAborted: () -> Unit
        )
    }

    fun updateData(widgetLabelSubCategoryModelList: ArrayList<CustomLabelTemplateModel>?) {
        this.widgetLabelSubCategoryModelList = widgetLabelSubCategoryModelList
        // Redraws every row, but selectedIndex is not reset, so it can point at a row in the new
        // list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_custom_label_inner, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            holder.item.text = widgetLabelSubCategoryModelList?.get(position)?.name

            holder.itemView.setBackgroundColor(
                if (selectedIndex == position) {
                    ContextCompat.getColor(context, R.color.custom_labels_selected_template_background)
                } else {
                    Color.WHITE
                }
            )
            // Both branches set the text colour because views are recycled. Without the else
            // branch, a reused row would keep the green colour.
            if (parentId != null && parentId == -1 && position == 0) {
                holder.item.setTextColor(ContextCompat.getColor(context, R.color.bread_forecasting_green))
            } else {
                holder.item.setTextColor(holder.defaultTextColors)
            }
            holder.itemView.setOnClickListener {
                // The index is captured before the selection changes, so the abort callback can
                // restore it.
                val previousIndex = selectedIndex
                // The callback restores the previous selection if the listener aborts it
                listener.onInnerCategoryClicked(parentId, position, widgetLabelSubCategoryModelList?.get(position)?.name) {
                    selectedIndex = previousIndex
                    notifyDataSetChanged()
                }
                selectedIndex = position
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return widgetLabelSubCategoryModelList?.size ?: 0
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: TextView = itemView.findViewById(R.id.item)
        /**
         * Read once from the inflated layout, before any setTextColor call, so rows can always
         * return to the layout's own colours.
         */
        val defaultTextColors = item.textColors
    }
}
