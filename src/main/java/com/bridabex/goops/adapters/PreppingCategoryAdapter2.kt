/*
 * Binds prepping categories to rows that show a display name and an icon, and highlights the row
 * at selectedIndex. The icon is chosen by comparing the group name, ignoring case, against
 * localized strings for protein, misc, veg, topp and drinks, with any other name falling back to
 * the cookies icon; each category has an unselected and a selected variant. Row clicks store the
 * new index and report it to the listener set through setCategorySelectedListener. clearSelection
 * sets the index to -1 so that no row is highlighted.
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
import com.bridabex.goops.entity.PreppingItemsGroupForCounts

/**
 * The categories are used in the order given, so the caller's list order decides the row
 * positions.
 */
class PreppingCategoryAdapter2(
    private var context: Context,
    private val categories: ArrayList<PreppingItemsGroupForCounts>,
    private var selectedIndex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var listener: CategorySelectionListener? = null

    /**
     * Only the stored index and the listener are touched here; the new highlight appears when the
     * rows are next bound.
     */
    private fun onCategoryClick(adapter: PreppingCategoryAdapter2, index: Int, view: View) {
        adapter.selectedIndex = index
        adapter.listener?.onCategorySelected(index)
    }

    override fun getItemCount(): Int {
        return this.categories.size
    }

    /**
     * Each bind first applies the unselected look and then overrides it for the selected position,
     * so a recycled row never keeps the highlight of the category it showed before.
     */
    fun bindItem(holder: CategoryViewHolder, position: Int) {
        val category = this.categories[position]
        var categorySelectedDrawable: Int
        val categoryName = category.groupName
        val protein = context.getString(StringResources2.protein)
        // Example: a group name of PROTEIN matches the protein string ignoring case and gets the
        // unselected protein icon; a name matching none of the five strings gets the cookies icon.
        val categoryUnselectedDrawable = if (categoryName.equals(protein, true))
            DrawableResources.ic_prepping_category_protein_unselected
        else {
            val misc = this.context.getString(StringResources2.misc)
            if (categoryName.equals(misc, true))
                DrawableResources.ic_prepping_category_misc_unselected
            else {
                val veg = this.context.getString(StringResources2.veg)
                if (categoryName.equals(veg, true))
                    DrawableResources.ic_prepping_category_vegetables_unselected
                else {
                    val topp = this.context.getString(StringResources2.topp)
                    if (categoryName.equals(topp, true))
                        DrawableResources.ic_prepping_category_toppings_unselected
                    else {
                        val drinks = this.context.getString(StringResources2.drinks)
                        if (categoryName.equals(drinks, true))
                            DrawableResources.ic_prepping_category_drinks_unselected
                        else
                            DrawableResources.ic_prepping_category_cookies_unselected
                    }
                }

            }
        }
        val misc2 = this.context.getString(StringResources2.misc)
        // Only a misc match swaps in the miscellaneous string as the label; other groups show the
        // bread string or their own group name.
        val categoryDisplayedName = if (categoryName.equals(misc2, true))
            this.context.getString(StringResources2.miscellaneous)
        else {
            val bread = this.context.getString(StringResources2.bread)
            if (categoryName.equals(bread, true))
                this.context.getString(StringResources2.bread)
            else
                category.groupName
        }
        holder.nameView?.text = categoryDisplayedName
        holder.nameView?.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResourceIds.dialog_displayed_text
            )
        )
        holder.nameView?.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResourceIds.prepping_unscheduled_unselected_item_text_color
            )
        )
        // The unselected icon is painted in a single tint with SRC_IN, so only its shape shows.
        holder.imageView?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    context,
                    ColorResourceIds.unscheduled_icon_unselected
                ),
                PorterDuff.Mode.SRC_IN
            )
        )
        holder.imageView?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                categoryUnselectedDrawable
            )
        )
        // A selectedIndex of -1, as set by clearSelection, matches no position, so every row keeps
        // the unselected look.
        if (position == selectedIndex) {
            val proteinSel = context.getString(StringResources2.protein)
            // Runs the same name checks as the unselected choice, in the same order, so each
            // category switches to its matching selected icon.
            categorySelectedDrawable =
                if (categoryName.equals(proteinSel, true))
                    DrawableResources.ic_prepping_category_protein_selected
                else {
                    val miscSel = this.context.getString(StringResources2.misc)
                    if (categoryName.equals(miscSel, true))
                        DrawableResources.ic_prepping_category_misc_selected
                    else {
                        val vegSel = this.context.getString(StringResources2.veg)
                        if (categoryName.equals(vegSel, true))
                            DrawableResources.ic_prepping_category_vegetables_selected
                        else {
                            val toppSel = this.context.getString(StringResources2.topp)
                            if (categoryName.equals(toppSel, true))
                                DrawableResources.ic_prepping_category_toppings_selected
                            else {
                                val drinksSel = this.context.getString(StringResources2.drinks)
                                if (categoryName.equals(drinksSel, true))
                                    DrawableResources.ic_prepping_category_drinks_selected
                                else
                                    DrawableResources.ic_prepping_category_cookies_selected
                            }
                        }

                    }
                }
            holder.nameView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorResourceIds.prepping_unscheduled_selected_item_text_color
                )
            )
            // A null typeface with BOLD gives the default font in bold; the else branch resets it
            // to NORMAL for recycled rows.
            holder.nameView?.setTypeface(null, Typeface.BOLD)
            // Clearing the filter lets the selected icon show its own colors instead of the
            // unselected tint.
            holder.imageView?.setColorFilter(null)
            holder.imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    categorySelectedDrawable
                )
            )
        } else
            holder.nameView?.setTypeface(null, Typeface.NORMAL)

        // The listener captures this bind's position and is replaced on every bind.
        holder.itemView.setOnClickListener {
            onCategoryClick(
                this,
                position,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.row_prepping_thawing_category_count,
            parent,
            false
        )
        return CategoryViewHolder(rowView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, row: Int) {
        bindItem(viewHolder as CategoryViewHolder, row)
    }


    /**
     * Rebinds all rows so the previously selected one loses its bold text, selected color and
     * selected icon.
     */
    fun clearSelection() {
        this.selectedIndex = -1
        this.notifyDataSetChanged()
    }

    fun setCategorySelectedListener(changeCategorySelected: CategorySelectionListener) {
        this.listener = changeCategorySelected
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups are nullable, so every use in bindItem is made with ?. and does nothing
         * when the view is missing.
         */
        val nameView: TextView? = view.findViewById(ResourceIds.categoryName)
        val imageView: ImageView? = view.findViewById(ResourceIds.categoryImage)
    }

    /**
     * As a fun interface it can be passed as a lambda to setCategorySelectedListener.
     */
    fun interface CategorySelectionListener {
        fun onCategorySelected(index: Int)
    }
}
