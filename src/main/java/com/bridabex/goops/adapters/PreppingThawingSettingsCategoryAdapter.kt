/*
 * Renders one row per item group, with an icon and label derived from the group name, and tracks
 * one highlighted row. A click stores the row position and reports it through the registered
 * ChangeCategorySelected listener. It then redraws every row, so only the new selection shows the
 * orange icon. setAllCategoriesSelected clears the highlight by moving the selection to -1.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.TextView
import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemsGroup


/**
 * selectedCategory is the position drawn with the orange icon; -1, or any position outside the
 * list, highlights no row.
 */
class PreppingThawingSettingsCategoryAdapter(
    private val context: Context,
    private val preppingThawingList: ArrayList<PreppingItemsGroup>?,
    private var selectedCategory : Int) :
    RecyclerView.Adapter<PreppingThawingSettingsCategoryAdapter.ViewHolder>() {

    /**
     * Stays null until setChangeCategorySelected is called; clicks before then still move the
     * highlight but notify nobody.
     */
    private var changeCategorySelected: ChangeCategorySelected? = null

    fun setChangeCategorySelected(changeCategorySelected: ChangeCategorySelected) {
        this.changeCategorySelected = changeCategorySelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_prepping_thawing_category_count,parent,false )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or null groupName leaves categoryText null, so the label is cleared and the
        // green protein icon is kept.
        var categoryText = preppingThawingList?.get(position)?.groupName
        var imageId = R.drawable.green_protein
        categoryText?.let {
            // Branches are tested in order, so a name containing both the protein and veg strings
            // gets the protein icon; a name matching none falls back to protein.
            imageId = when {
                it.contains(context.getString(R.string.protein)) -> {
                    R.drawable.green_protein
                }
                it.contains(context.getString(R.string.misc)) -> {
                    R.drawable.green_misc
                }
                it.contains(context.getString(R.string.veg)) -> {
                    R.drawable.green_vegetables
                }
                it.contains(context.getString(R.string.topp)) -> {
                    R.drawable.green_toppings
                }
                else -> {
                    R.drawable.green_protein
                }
            }
            when {
                // Reassigns categoryText, so the selected-row lookup below tests the relabelled
                // text, not the raw group name.
                it.contains(context.getString(R.string.misc)) -> {
                    categoryText = context.getString(R.string.miscellaneous)
                }
                it.contains(context.getString(R.string.bread)) -> {
                    categoryText = context.getString(R.string.bread)
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.categoryName).text = categoryText
        holder.itemView.findViewById<ImageView>(R.id.categoryImage).setImageDrawable(ContextCompat.getDrawable(context, imageId))

        // The selected category shows the orange variant of its icon
        if(position == selectedCategory)
        {
            // Repeats the icon choice with orange drawables and overwrites the green image set
            // just above.
            categoryText?.let {
                imageId = when {
                    it.contains(context.getString(R.string.protein)) -> {
                        R.drawable.orange_protein
                    }
                    it.contains(context.getString(R.string.misc)) -> {
                        R.drawable.orange_misc
                    }
                    it.contains(context.getString(R.string.veg)) -> {
                        R.drawable.orange_vegetables
                    }
                    it.contains(context.getString(R.string.topp)) -> {
                        R.drawable.orange_toppings
                    }
                    else -> {
                        R.drawable.orange_protein
                    }
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.categoryImage).setImageDrawable(ContextCompat.getDrawable(context, imageId))

        }
        holder.itemView.setOnClickListener {
            selectedCategory = position
            changeCategorySelected?.onChange(position)
            // The whole list is refreshed because the previously selected row must also be rebound
            // to drop its orange icon.
            notifyDataSetChanged()
        }
    }

    fun setAllCategoriesSelected()
    {
        // -1 never equals a bound position, so every row goes back to green.
        selectedCategory = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int
    {
        return preppingThawingList?.size ?: 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ChangeCategorySelected{
        fun onChange(position: Int)
    }
}
