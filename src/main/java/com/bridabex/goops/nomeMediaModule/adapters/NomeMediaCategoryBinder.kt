/*
 * Binds NomeMediaCategory tree nodes into rows of a tree list. The row whose adapter position
 * equals selectedPos gets a green background and white text. Other rows get black on white, or
 * white on black in dark theme. The arrow rotates when a node is expanded and is hidden on leaves.
 * Colours are set again on every bind because rows are recycled and would otherwise keep the
 * colours of an earlier node.
 */
package com.bridabex.goops.nomeMediaModule.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bridabex.goops.R
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.treeView.TreeNode
import com.bridabex.goops.treeView.TreeViewBinder

class NomeMediaCategoryBinder(private val context: Context?, private val darkTheme: Boolean) : TreeViewBinder<NomeMediaCategoryBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Starts at 0, so the first row is highlighted until updateSelectedPos is called.
     */
    var selectedPos: Int = 0
        private set

    /**
     * This only stores the position; the caller must make the adapter rebind the old and new rows
     * for the highlight to move.
     */
    fun updateSelectedPos(newSelectedPos: Int) {
        selectedPos = newSelectedPos
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>?) {
        // If the content is not a NomeMediaCategory, the cast gives null, so the text is cleared
        // and the log shows null.
        val category = node?.content as? NomeMediaCategory
        holder.itemView.findViewById<TextView>(R.id.nodeText).text = category?.name
        holder.itemView.findViewById<ImageView>(R.id.nodeArrow).setImageResource(R.drawable.ic_right_arrow_green)


        // If the holder is detached, adapterPosition is -1, which never matches the default
        // selection of 0.
        if (holder.adapterPosition == selectedPos) {
            context?.let {
                val selectedColor = ContextCompat.getColor(it, R.color.menuGreen)
                holder.itemView?.findViewById<LinearLayout>(R.id.relativeMediaCategoryNode)?.setBackgroundColor(selectedColor)
            }
            context?.let {
                val textColor = ContextCompat.getColor(it, R.color.white)
                holder.itemView?.findViewById<TextView>(R.id.nodeText)?.setTextColor(textColor)
            }
            // This runs on every bind of the selected row, including rebinds from scrolling, so
            // one selection can log more than once.
            AppLogger.logScreenEvent("Category selected ${category?.name}", this.javaClass.simpleName, "Category ID = ${category?.id}")
        }
        else{
            if (darkTheme){
                context?.let {
                    val textColor = ContextCompat.getColor(it, R.color.white)
                    holder.itemView?.findViewById<TextView>(R.id.nodeText)?.setTextColor(textColor)
                }
                context?.let {
                    val selectedColor = ContextCompat.getColor(it, R.color.black)
                    holder.itemView?.findViewById<LinearLayout>(R.id.relativeMediaCategoryNode)?.setBackgroundColor(selectedColor)
                }
            }
            else{
                context?.let {
                    val textColor = ContextCompat.getColor(it, R.color.black)
                    holder.itemView?.findViewById<TextView>(R.id.nodeText)?.setTextColor(textColor)
                }
                context?.let {
                    val selectedColor = ContextCompat.getColor(it, R.color.white)
                    holder.itemView?.setBackgroundColor(selectedColor)
                }
            }
        }

        // An expanded node turns its right arrow 90 degrees to point down; a null node is treated
        // as collapsed.
        val rotateDegree = if (node != null && node.isExpand) 90f else 0f

        holder.itemView.findViewById<ImageView>(R.id.nodeArrow).rotation = rotateDegree

        // INVISIBLE rather than GONE keeps the arrow's space, so leaf text stays aligned with the
        // text of parent rows.
        if (node != null && node.isLeaf)
            holder.itemView.findViewById<ImageView>(R.id.nodeArrow).visibility = View.INVISIBLE
        else
            holder.itemView.findViewById<ImageView>(R.id.nodeArrow).visibility = View.VISIBLE
    }

    /**
     * This layout must contain nodeText, nodeArrow and relativeMediaCategoryNode, because bindView
     * looks them up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.media_category_node_layout
    }

    //region View holder
    inner class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView)
    //endregion
}
