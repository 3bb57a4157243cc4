package com.bridabex.goops.treeView

/**
 * One node of a tree shown by a [TreeViewBinder]: the item it holds, its children, and whether it
 * is open. A node without children is a leaf.
 */
class TreeNode<T : LayoutItemType>(var content: T) {
    val childList: MutableList<TreeNode<*>> = ArrayList()
    var isExpand: Boolean = false

    val isLeaf: Boolean
        get() = childList.isEmpty()
}
