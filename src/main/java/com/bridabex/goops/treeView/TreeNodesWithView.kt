/*
 * Pairs one tree node with the view that displays it.
 */
package com.bridabex.goops.treeView

import android.view.View

class TreeNodesWithView (
    var treeNode: TreeNode<*>,
    var view: View )
