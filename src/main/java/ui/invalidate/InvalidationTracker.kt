/*
 * Batches invalidations of modifier nodes and layout layers, each paired with an OwnerHolder key,
 * and handles them in one pass after the owner applies changes. The schedule methods append a
 * target and its key to parallel vectors and then call scheduleFlush, which registers a flush
 * listener once until that flush runs. flush walks the subtree of each still-attached entry
 * through collectTargets. That walk gathers BackwardsCompatNodes wrapping a DeviceRegistry that
 * have read the key, and it stops below InventoryItems whose visitor rejects the key. Each
 * gathered node then gets updateModifierLocalConsumer.
 */
package ui.invalidate

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import util.check.Failures

/**
 * Batches dirty nodes and layers with their keys into one flush. Targets go into a set, so each
 * gets updateModifierLocalConsumer once.
 */
internal class InvalidationTracker(
    private val root: Owner,
) {
    /**
     * Kept in step with dirtyNodeKeys: entry i of one matches entry i of the other, since both are
     * appended together and cleared together in flush.
     */
    private val dirtyNodes = MutableVector<BackwardsCompatNode>(16)
    private val dirtyNodeKeys = MutableVector<OwnerHolder>(16)
    /**
     * Kept in step with dirtyLayerKeys by index, in the same way as the node vectors.
     */
    private val dirtyLayers = MutableVector<LayoutNode>(16)
    private val dirtyLayerKeys = MutableVector<OwnerHolder>(16)
    /**
     * True from the moment a flush listener is registered until that flush starts, so further
     * schedule calls do not register a second listener.
     */
    private var scheduled = false

    fun scheduleLayerUpdate(node: BackwardsCompatNode, key: OwnerHolder) {
        // Stores the node's LayoutNode rather than the node itself, so flush walks from that
        // layout node's head and covers its whole modifier chain and child layouts.
        dirtyLayers += node.requireLayoutNode()
        dirtyLayerKeys += key
        scheduleFlush()
    }

    fun scheduleDirtyNode(node: BackwardsCompatNode, key: OwnerHolder) {
        dirtyNodes += node
        dirtyNodeKeys += key
        scheduleFlush()
    }

    /**
     * root 아래의 노드를 훑어 key를 읽는 노드를 out에 모은다.
     * key를 제공하는 노드를 만나면 그 가지의 자식은 더 보지 않는다.
     */
    private fun collectTargets(
        root: Modifier.Node,
        key: OwnerHolder,
        out: MutableSet<BackwardsCompatNode>
    ) {
        // Used against kindSet and aggregateChildKindSet so that nodes and branches without this
        // kind are passed over.
        val mask = NodeKind<Any>(32).mask
        if (!root.node.isAttached) {
            Failures.failIllegalState("visitSubtreeIf called on an unattached node")
        }
        val branches = MutableVector<Modifier.Node>(16)
        // The walk starts at the node's next child in its chain; at the end of a chain it starts
        // from the layout node's children instead.
        val child = root.node.child
        if (child == null) {
            addLayoutNodeChildren(branches, root.node, false)
        } else {
            branches.add(child)
        }
        outer@ while (branches.isNotEmpty()) {
            // Branches are taken from the end of the vector, so the walk goes depth-first.
            val branch = branches.removeAt(branches.size - 1)
            if ((branch.aggregateChildKindSet and mask) != 0) {
                var node: Modifier.Node? = branch
                while (node != null) {
                    if ((node.kindSet and mask) != 0) {
                        var current: Modifier.Node? = node
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is InventoryItem) {
                                if (current is BackwardsCompatNode) {
                                    // Only a wrapper of a DeviceRegistry that has read this exact
                                    // key is collected, and the set keeps each node once.
                                    if (current.element is DeviceRegistry && current.readValues.contains(key)) {
                                        out.add(current)
                                    }
                                }
                                // continue@outer also skips addLayoutNodeChildren below, so nothing
                                // under this item is queued.
                                if (!current.visitor.shouldVisit(key)) {
                                    continue@outer
                                }
                            } else if ((current.kindSet and mask) != 0 && current is DelegatingNode) {
                                // With one matching delegate it is walked in place. With more, all
                                // matches, plus any current already picked, are stacked and popped
                                // through pop.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector<Modifier.Node>(16)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // After a non-delegating node, or a delegate group with zero or
                            // several matches, the next node comes from the stack; the loop ends
                            // when pop yields null.
                            current = stack.pop()
                        }
                    }
                    node = node.child
                }
            }
            // Queues the child layout nodes, which lets the walk cross from one layout node into
            // the ones below it.
            addLayoutNodeChildren(branches, branch, false)
        }
    }

    fun scheduleFlush() {
        if (!scheduled) {
            scheduled = true
            // flush runs after the owner finishes applying changes, so every schedule call made
            // during one apply pass shares a single flush.
            root.registerOnEndApplyChangesListener { flush() }
        }
    }

    fun flush() {
        // Reset first, so marks made by updateModifierLocalConsumer calls below schedule a new
        // flush.
        scheduled = false

        val nodesToUpdate = HashSet<BackwardsCompatNode>()
        // Layer entries are walked from the layout node's head, and entries whose head is detached
        // are dropped without a walk.
        dirtyLayers.forEachIndexed { index, layer ->
            val key = dirtyLayerKeys[index]
            val target = layer
            if (target.nodes.head.isAttached) {
                collectTargets(target.nodes.head, key, nodesToUpdate)
            }
        }
        dirtyLayers.clear()
        dirtyLayerKeys.clear()

        dirtyNodes.forEachIndexed { index, node ->
            val key = dirtyNodeKeys[index]
            if (node.isAttached) {
                collectTargets(node, key, nodesToUpdate)
            }
        }
        dirtyNodes.clear()
        dirtyNodeKeys.clear()

        // A node reached through several entries still runs updateModifierLocalConsumer once.
        for(node in nodesToUpdate) {
            node.updateModifierLocalConsumer()
        }
    }

    /**
     * Has the same effect as scheduleDirtyNode: the pair joins the dirty-node queue.
     */
    fun scheduleNodeChange(node: BackwardsCompatNode, key: OwnerHolder) {
        dirtyNodes += node
        dirtyNodeKeys += key
        scheduleFlush()
    }

}
