/*
 * Shows one row per `NestedListItem`, each with a header and its own inner list of `ListItem`s.
 * When an inner item changes, the event goes back to `NestedItemClickListener` along with the
 * parent category's `preppingItemData`. Every bind builds a new inner `PrepItemAdapter` and layout
 * manager for the recycled row.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.entity.PreppingProductsConfiguration.ListItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.NestedListItem

class NestedCategoryAdapter(
    private val context: Context,
    private val data: List<NestedListItem>,
    private val listener: NestedItemClickListener
) : RecyclerView.Adapter<NestedCategoryAdapter.CategoryViewHolder>() {
    /**
     * `position` is the item's position inside its category's inner list, not the category's
     * position.
     */
    interface NestedItemClickListener {
        fun onItemSelected(preppingItemData: PreppingItemData, item: ListItem, position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.nested_list_category_item_with_header, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Uses the holder's binding position rather than the `position` argument to pick the
        // category, and keeps it for the inner callback below.
        val bindingPosition = holder.bindingAdapterPosition
        val category = data[bindingPosition]
        holder.titleText?.text = context.getString(
            if (category.preppingItemData.activity.equals("Thawing", ignoreCase = true)) {
                StringResources2.type_thawing_translated
            } else {
                StringResources2.type_prepping_translated
            }
        )
        // A new inner adapter is created on each bind, so a recycled row never keeps the previous
        // category's items or callback.
        val itemsAdapter = PrepItemAdapter(
            context,
            category.items,
            object: PrepItemAdapter.OnItemValueChangedListener {
                override fun onItemValueChanged(item: ListItem, position: Int) {
                    // Looks up the parent category by the position saved at bind time and adds its
                    // `preppingItemData` to the inner item's event.
                    listener.onItemSelected(data[bindingPosition].preppingItemData, item, position)
                }
            }
        )
        // A new vertical layout manager is set on each bind, along with the new adapter.
        holder.innerRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        holder.innerRecyclerView?.adapter = itemsAdapter
    }

    override fun getItemCount(): Int = data.size

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView? = view.findViewById(ResourceIds.titleTextView)
        val innerRecyclerView : RecyclerView? = view.findViewById(ResourceIds.innerRecyclerView)
    }
}
