/*
 * Shows sub-category names as one text row each and reports row taps to the listener. Binding sets
 * the row text from the list entry at that position. A tap looks the entry up again and passes a
 * type string, the entry and the position to onInnerWidgetClicked. The type string is the literal
 * "20" when isLastPosition is set, and the entry's id otherwise.
 */
package com.bridabex.goops.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.entity.WidgetLabelSubCategoryModel

class CustomLabelInnerWidgetAdapter(
    private val widgetLabelSubCategoryModelList: ArrayList<WidgetLabelSubCategoryModel>?,
    private var listener: CustomLabelInnerWidgetInterface?,
    private var isLastPosition: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_custom_label_inner_widget,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RowViewHolder).item.text = widgetLabelSubCategoryModelList?.get(position)?.name
        holder.itemView.setOnClickListener {
            // A null list or entry skips the callback entirely, so no click is reported for it.
            widgetLabelSubCategoryModelList?.get(position)?.let {
                // The flag is fixed per adapter, so every row in this list takes the same branch.
                if (isLastPosition) {
                    listener?.onInnerWidgetClicked("20", it, position)
                } else {
                    listener?.onInnerWidgetClicked(it.id, it, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return widgetLabelSubCategoryModelList?.size ?: 0
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: TextView = itemView.findViewById(R.id.item)
    }

    interface CustomLabelInnerWidgetInterface {
        fun onInnerWidgetClicked(
            type: String,
            widget: WidgetLabelSubCategoryModel?,
            position: Int
        )
    }
}
