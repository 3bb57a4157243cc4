/*
 * Shows prepping category groups as rows of an icon and a name, and keeps one selected row by its
 * position. Binding picks the icon by matching each group's key, ignoring case, against localized
 * strings. It then styles the row as unselected and restyles it if it is at the selected position.
 * A tap on another row updates selectedPosition, tells the CategorySelectedListener and redraws
 * every row. clearSelection sets the position to NO_POSITION so that no row matches.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemsGroup

/**
 * selectedPosition may start as RecyclerView.NO_POSITION (-1) so that no row is highlighted; a
 * null items list shows as an empty list.
 */
class PreppingCategoryAdapter(private val context: Context,
                              private val items : ArrayList<PreppingItemsGroup>?,
                              private var selectedPosition: Int
                              ) : RecyclerView.Adapter<PreppingCategoryAdapter.CategoryViewHolder>(){

    override fun getItemCount(): Int {
        return items?.count() ?:0
    }

    private var selectedListener: CategorySelectedListener? = null

    /**
     * True after clearSelection, or when the adapter was built with NO_POSITION, until a tap
     * selects a row while a listener is set.
     */
    fun isNothingSelected(): Boolean{
        return selectedPosition == RecyclerView.NO_POSITION
    }
    fun bindCategory(holder: CategoryViewHolder, position: Int){
        var name = items?.get(position)?.groupName
        val groupKey = items?.get(position)?.groupKey ?: ""
        // Keys that match none of these resource strings fall through to the cookies icon.
        val unselected_icon = when {
            groupKey.equals(context.getString(StringResources2.protein), ignoreCase = true) ->
                {
                    DrawableResources.ic_prepping_category_protein_unselected
                }
            groupKey.equals(context.getString(StringResources2.misc), ignoreCase = true) -> {
                DrawableResources.ic_prepping_category_misc_unselected
            }
            groupKey.equals(context.getString(StringResources2.veg), ignoreCase = true) -> {
                DrawableResources.ic_prepping_category_vegetables_unselected
            }
            groupKey.equals(context.getString(StringResources2.topp), ignoreCase = true) -> {
                DrawableResources.ic_prepping_category_toppings_unselected
            }
            groupKey.equals(context.getString(StringResources2.drinks), ignoreCase = true) -> {
                DrawableResources.ic_prepping_category_drinks_unselected
            }
            groupKey.equals(context.getString(StringResources2.bread_category), ignoreCase = true) -> {
                DrawableResources.ic_prepping_category_bread_unselected
            }
            else -> {
                DrawableResources.ic_prepping_category_cookies_unselected
            }
        }

        // A name equal to the misc string is shown as the longer miscellaneous string; a name
        // matching bread in another letter case is replaced by the resource's own spelling.
        if(name?.equals(context.getString(StringResources2.misc), ignoreCase = true) == true) {
            name = context.getString(StringResources2.miscellaneous)
        } else if(name?.equals(context.getString(StringResources2.bread), ignoreCase = true) == true) {
            name = context.getString(StringResources2.bread)
        }
        // The unselected look is applied on every bind, not only in the else branch, because a
        // recycled holder may still carry the selected color, the removed tint and the selected
        // icon from an earlier row.
        holder.nameView?.text = name
        holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_unscheduled_unselected_item_text_color))
        // SRC_IN tints the unselected icon with one flat color; the selected branch removes this
        // filter so that its icon keeps its own colors.
        holder.imageView?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, ColorResourceIds.unscheduled_icon_unselected), PorterDuff.Mode.SRC_IN))
        holder.imageView?.setImageDrawable(ContextCompat.getDrawable(context, unselected_icon ))
        if(position == selectedPosition){
            val selected_icon = when {
                groupKey.equals(context.getString(StringResources2.protein), ignoreCase = true) ->
                {
                    DrawableResources.ic_prepping_category_protein_selected
                }
                groupKey.equals(context.getString(StringResources2.misc), ignoreCase = true) -> {
                    DrawableResources.ic_prepping_category_misc_selected
                }
                groupKey.equals(context.getString(StringResources2.veg), ignoreCase = true) -> {
                    DrawableResources.ic_prepping_category_vegetables_selected
                }
                groupKey.equals(context.getString(StringResources2.topp), ignoreCase = true) -> {
                    DrawableResources.ic_prepping_category_toppings_selected
                }
                groupKey.equals(context.getString(StringResources2.drinks), ignoreCase = true) -> {
                    DrawableResources.ic_prepping_category_drinks_selected
                }
                groupKey.equals(context.getString(StringResources2.bread_category), ignoreCase = true) -> {
                    DrawableResources.ic_prepping_category_bread_selected
                }
                else -> {
                    DrawableResources.ic_prepping_category_cookies_selected
                }
            }
            holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_unscheduled_selected_item_text_color))
            holder.nameView?.setTypeface(null, Typeface.BOLD)
            holder.imageView?.colorFilter = null
            holder.imageView?.setImageDrawable(ContextCompat.getDrawable(context, selected_icon ))
        }else{
            holder.nameView?.setTypeface(null, Typeface.NORMAL)
        }
        // Without a listener, or on the row that is already selected, a tap leaves the selection
        // as it is but still redraws every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener {
            if(selectedListener!=null) {
                if (position != selectedPosition) {
                    // Set before the redraw below so that the rebind styles the tapped row as
                    // selected.
                    selectedPosition = position
                    selectedListener!!.onCategorySelected(position)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_prepping_thawing_category_count, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * findViewById returns null when the layout lacks the id; the nullable fields and the ?.
         * calls then skip that view.
         */
        val nameView: TextView? = itemView.findViewById<TextView>(ResourceIds.categoryName)
        val imageView: ImageView? = itemView.findViewById<ImageView>(ResourceIds.categoryImage)
    }

    fun clearSelection() {
        // NO_POSITION is -1, which never equals a bound position, so the redraw shows every row as
        // unselected.
        this.selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    interface CategorySelectedListener{
        fun onCategorySelected(position: Int)
    }

    /**
     * Replaces any earlier listener; taps change the selection only once a listener has been set.
     */
    fun setCategorySelectedListener(changeCategorySelected: CategorySelectedListener){
        this.selectedListener = changeCategorySelected
    }
}
