/*
 * Shows the prepping category groups as a row of labeled icons and reports taps to a
 * ChangeCategorySelected listener. Each row's icon and label come from which resource keywords its
 * groupName contains. The row at selectedCategory gets the orange version of the icon instead of
 * the green one. A tap stores the tapped position and calls the listener but does not rebind, so
 * the orange highlight moves only when rows are bound again. setAllCategoriesSelected clears the
 * highlight and rebinds every row.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemsGroup

class PreppingCountCategoryAdapter(
    private val context: Context,
    private val preppingThawingList: ArrayList<PreppingItemsGroup>,
    private var selectedCategory: Int
) : RecyclerView.Adapter<PreppingCountCategoryAdapter.ViewHolder>() {

    /**
     * Optional. When it is null, taps are still recorded in selectedCategory.
     */
    private var changeCategorySelected: ChangeCategorySelected? = null

    fun setChangeCategorySelected(changeCategorySelected: ChangeCategorySelected) {
        this.changeCategorySelected = changeCategorySelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_prepping_thawing_category_count, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var string = preppingThawingList[position].groupName
        var image: Int = R.drawable.green_protein
        string?.let {
            // Keywords are tested in the order protein, misc, veg, topp, and the first one
            // contained wins. No match, or a null groupName, leaves the green protein icon.
            image = when {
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
            // Misc is checked first, and any name containing it shows the miscellaneous string. A
            // name containing the bread string then shows only that string, dropping the rest of
            // the name.
            string = if(it.contains(context.getString(R.string.misc))) {
                context.getString(R.string.miscellaneous)
            } else if(it.contains(context.getString(R.string.bread))) {
                context.getString(R.string.bread)
            } else {
                it
            }
        }

        holder.itemView.findViewById<TextView>(R.id.categoryName).text = string
        holder.itemView.findViewById<ImageView>(R.id.categoryImage)
            .setImageDrawable(ContextCompat.getDrawable(context, image))

        // The orange pick tests the rewritten label rather than groupName, so it can land on a
        // different icon than the green pick above. With a null label, image keeps the green
        // protein icon.
        if (position == selectedCategory) {
            string?.let {
                image = when {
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

            holder.itemView.findViewById<ImageView>(R.id.categoryImage)
                .setImageDrawable(ContextCompat.getDrawable(context, image))
        }

        // position is the one captured at bind time.
        holder.itemView.setOnClickListener {
            selectedCategory = position
            if (changeCategorySelected != null) {
                changeCategorySelected?.onChange(position)
            }
        }
    }

    fun setAllCategoriesSelected() {
        // -1 equals no adapter position, and notifyDataSetChanged rebinds all rows so each drops
        // back to its green icon.
        selectedCategory = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return preppingThawingList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ChangeCategorySelected {
        fun onChange(position: Int)
    }
}
