package com.bridabex.goops.treeView

/**
 * Item types
 */
interface LayoutItemType {

    /**
     * Returns the item layout id.
     *
     * @return item layout id
     */
    fun getLayoutId(): Int
}
