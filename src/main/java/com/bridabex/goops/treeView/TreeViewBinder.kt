package com.bridabex.goops.treeView

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds one item layout, given by layoutId; subclasses create its ViewHolder and fill it for each
 * node.
 */
abstract class TreeViewBinder<VH : RecyclerView.ViewHolder> : LayoutItemType {

    /**
     * Binds the given LayoutItemType instance with the provided ViewHolder.
     *
     * @param holder the ViewHolder
     * @param position the adapter position
     * @param node the TreeNode
     */
    abstract fun bindView(holder: VH, position: Int, node: TreeNode<*>?)
    abstract fun provideViewHolder(itemView: View): VH
    open class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Unchecked cast, so a wrong T surfaces as ClassCastException where the result is used.
         */
        protected fun <T : View> findViewById(@IdRes id: Int): T {
            return itemView.findViewById<View>(id) as T
        }
    }

}
