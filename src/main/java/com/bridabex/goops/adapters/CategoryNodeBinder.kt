/*
 * Binds category nodes of a tree view. Each row shows the category name in the primary or
 * secondary language, plus a disclosure arrow whose rotation follows the node's expansion state,
 * and colors that mark one selected row. The selection starts as a category id. The first time a
 * node with that id is bound, its adapter position is copied into selectedPos, and after that rows
 * are matched by position. Rows whose category has both background and text color strings use
 * them, swapped for the selected row; otherwise fixed white and menuGreen resources are used.
 */
package com.bridabex.goops.adapters

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.result.CategoryResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.treeView.LayoutItemType
import com.bridabex.goops.treeView.TreeNode
import com.bridabex.goops.treeView.TreeViewBinder

class CategoryNodeBinder constructor(private var primaryLanguageSelected: Boolean, initialId: String) : TreeViewBinder<CategoryNodeBinder.ViewHolder>() {

    inner class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView)

    var selectedPos: Int = -1
        private set
    /**
     * Used only while selectedPos is -1, to find the row that starts out selected.
     */
    private var selectedCategoryId: String = ""

    init {
        selectedCategoryId = initialId
    }

    override fun provideViewHolder(itemView: View): CategoryNodeBinder.ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Sets the selected row by adapter position. The binder redraws nothing itself, so the new
     * value shows only when rows are next bound.
     */
    fun updateSelectedPos(newSelectedPos: Int) {
        this.selectedPos = newSelectedPos
    }

    override fun bindView(holder: CategoryNodeBinder.ViewHolder, position: Int, node: TreeNode<*>?) {
        val item: LayoutItemType? = node?.content
        // Content that is not a CategoryResult becomes null, so the row shows no text and
        // colorNode takes the resource-color branch.
        val categoryResult: CategoryResult? = item as? CategoryResult

        holder.itemView?.findViewById<TextView>(R.id.nodeText)?.text =
            if (primaryLanguageSelected) categoryResult?.category?.name else categoryResult?.category?.secName

        holder.itemView?.findViewById<ImageView>(R.id.nodeArrow)?.setImageResource(
            R.drawable.disclose_right_light
        )

        // An expanded node turns the right-facing arrow 90 degrees to point down. Collapsed or
        // null nodes keep 0.
        val rotateDegree = if (node != null && node.isExpand) 90.0f else 0.0f

        holder.itemView?.findViewById<ImageView>(R.id.nodeArrow)?.rotation = rotateDegree
        if (node != null && node.isLeaf) {
            // INVISIBLE, unlike GONE, keeps the arrow's space in the layout for leaf rows.
            holder.itemView?.findViewById<ImageView>(R.id.nodeArrow)?.visibility = View.INVISIBLE
        } else {
            holder.itemView?.findViewById<ImageView>(R.id.nodeArrow)?.visibility = View.VISIBLE
        }
        colorNode(categoryResult, holder)
    }

    private fun colorNode(categoryResult: CategoryResult?, holder: CategoryNodeBinder.ViewHolder) {
        // Custom colors apply only when both strings are non-empty. If either is missing, the
        // whole row uses the resource colors.
        if (categoryResult?.bgColor.isNullOrEmpty()
            || categoryResult?.txtColor.isNullOrEmpty()
        ) {
            holder.itemView?.findViewById<LinearLayout>(R.id.relativeNode)?.setBackgroundColor(
                ContextCompat.getColor(
                    SubWayApplication.appContext,
                    if (selectedPos == -1 && selectedCategoryId == categoryResult?.category?.id) R.color.menuGreen
                    else (if (holder.adapterPosition != selectedPos) R.color.white else R.color.menuGreen)
                )
            )
            holder.itemView?.findViewById<TextView>(R.id.nodeText)?.setTextColor(
                ContextCompat.getColor(
                    SubWayApplication.appContext,
                    if (selectedPos == -1 && selectedCategoryId == categoryResult?.category?.id) R.color.white
                    else (if (holder.adapterPosition != selectedPos) R.color.menuGreen else R.color.white)
                )
            )
        } else {
            // For the selected row the two custom colors swap: the background takes txtColor and
            // the text takes bgColor. A category with a white bgColor and green txtColor therefore
            // shows a green row with white text when selected.
            holder.itemView?.findViewById<LinearLayout>(R.id.relativeNode)?.setBackgroundColor(
                Color.parseColor(
                    if (selectedPos == -1 && selectedCategoryId == categoryResult?.category?.id)
                        categoryResult?.txtColor
                    else (if (holder.adapterPosition != selectedPos)
                        categoryResult?.bgColor
                    else categoryResult?.txtColor)
                )
            )
            holder.itemView?.findViewById<TextView>(R.id.nodeText)?.setTextColor(
                Color.parseColor(
                    if (selectedPos == -1 && selectedCategoryId == categoryResult?.category?.id)
                        categoryResult?.bgColor
                    else (if (holder.adapterPosition != selectedPos)
                        categoryResult?.txtColor
                    else categoryResult?.bgColor)
                )
            )
        }

        // This runs after coloring, so this row has already been colored through the id match. For
        // example, if the initial id is bound at adapter position 3, selectedPos becomes 3, and
        // later binds compare against 3 instead of the id.
        if (selectedPos == -1 && selectedCategoryId == categoryResult?.category?.id) {
            selectedPos = holder.adapterPosition
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.category_node_layout
    }
}
