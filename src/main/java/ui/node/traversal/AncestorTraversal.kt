/*
 * Walks up the modifier chain of the calling node, then up the layout tree, to find the nearest
 * ancestor that is a TraversableNode, and asks it to bring this node's bounds into view. Kind-set
 * masks let the walk skip single nodes and whole layout nodes that hold no match. Delegating nodes
 * are expanded through a small stack. If the node is detached or no such ancestor exists, nothing
 * happens.
 */
package ui.node.traversal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.toSize

// Looks up the nearest ancestor TraversableNode and asks it to bring this node into view.
suspend fun bringIntoView(node: DelegatableNode, callback: (() -> Rect?)? = null) {
    if (!node.node.isAttached) return
    // Both each node's kindSet and each layout node's aggregateChildKindSet are tested against
    // this one mask.
    val mask = NodeKind<Any>(524288).mask
    if (!node.node.isAttached) throwIllegalStateException("visitAncestors called on an unattached node")
    var current: Modifier.Node? = node.node.parent
    var layoutNode: LayoutNode? = node.requireLayoutNode()
    var found: TraversableNode? = null
    ancestors@while (layoutNode != null) {
        // If a layout node's aggregate set lacks the kind, none of its nodes can match, so the
        // walk goes straight to its parent.
        if ((layoutNode.nodes.head.aggregateChildKindSet and mask) != 0)
            while(current != null) {
                if ((current.kindSet and mask) != 0) {
                    var sNode: Modifier.Node? = current
                    var child: MutableVector<Modifier.Node>? = null
                    while (sNode != null) {
                        if (sNode is TraversableNode) {
                            found = sNode
                            break@ancestors
                        }
                        // Delegates that have the kind are followed. A single match is stepped
                        // into directly, while several are pushed onto child and taken one at a
                        // time by pop.
                        if ((sNode.kindSet and mask) != 0 && sNode is DelegatingNode) {
                            var count = 0
                            var delegate = sNode.delegate
                            while (delegate != null) {
                                if ((delegate.kindSet and mask) != 0) {
                                    count++
                                    if (count == 1) {
                                        sNode = delegate
                                    } else {
                                        if (child == null) child = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        if (sNode != null) {
                                            child.add(sNode)
                                            sNode = null
                                        }
                                        child.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) continue
                        }
                        sNode = child.pop()
                    }
                }
                current = current.parent
            }
        layoutNode = layoutNode.parent
        // For each higher layout node, the search restarts from the tail of that node's chain, so
        // every node on it is checked.
        current = layoutNode?.nodes?.tail
    }

    val parent = found ?: return
    // Coordinates are looked up only after an ancestor is found and are handed to it to locate
    // this node.
    val coordinates = node.requireLayoutCoordinates()
    parent.bringChildIntoView(coordinates) {
        // A non-null callback result wins. Otherwise the fallback is built only when it.isAttached
        // holds, and null is passed if it does not.
        callback?.invoke() ?: coordinates.takeIf { it.isAttached }?.let { it.size.toSize().toRect() }
    }
}
