package ui.invalidate

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.M_2
import androidx.compose.ui.node.c_2
import androidx.compose.ui.node.j0_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.n_2
import androidx.compose.ui.node.s0_2
import util.check.Failures

/**
 * Batches dirty nodes and layers with their keys into one flush. Targets go into a set, so each
 * gets V1 once.
 */
internal class InvalidationTracker(
    private val root: s0_2,
) {
    /**
     * Parallel vectors: entry i pairs with key i, so append and clear them together. The same
     * holds for the layer pair.
     */
    private val dirtyNodes = MutableVector<c_2>(16)
    private val dirtyNodeKeys = MutableVector<OwnerHolder>(16)
    private val dirtyLayers = MutableVector<M_2>(16)
    private val dirtyLayerKeys = MutableVector<OwnerHolder>(16)
    /**
     * Stops a second flush being posted while one is pending.
     */
    private var scheduled = false

    fun scheduleLayerUpdate(node: c_2, key: OwnerHolder) {
        dirtyLayers += l_2.o(node)
        dirtyLayerKeys += key
        scheduleFlush()
    }

    fun scheduleDirtyNode(node: c_2, key: OwnerHolder) {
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
        out: MutableSet<c_2>
    ) {
        val mask = j0_2.a(32)
        if (!root.p().t1()) {
            Failures.fail("visitSubtreeIf called on an unattached node")
        }
        val branches = MutableVector<Modifier.Node>(16)
        val child = root.p().k1()
        if (child == null) {
            l_2.a(branches, root.p(), false)
        } else {
            branches.add(child)
        }
        outer@ while (branches.isNotEmpty()) {
            val branch = branches.removeAt(branches.size - 1)
            if ((branch.j1() and mask) != 0) {
                var node: Modifier.Node? = branch
                while (node != null) {
                    if ((node.o1() and mask) != 0) {
                        var current: Modifier.Node? = node
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is InventoryItem) {
                                if (current is c_2) {
                                    if (current.P1() is DeviceRegistry && current.Q1().contains(key)) {
                                        out.add(current)
                                    }
                                }
                                // continue@outer also skips l_2.a below, so nothing under this
                                // item is queued.
                                if (current.visitor.shouldVisit(key)) {
                                    continue@outer
                                }
                            } else if ((current.o1() and mask) != 0 && current is n_2) {
                                // With one matching delegate it is walked in place. With more, all
                                // matches, plus any current already picked, are stacked and popped
                                // through l_2.b.
                                var delegate = current.Q1()
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.o1() and mask) != 0) {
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
                                    delegate = delegate.k1()
                                }
                                // A single match carries on with current set to it, skipping the
                                // pop.
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = l_2.b(stack)
                        }
                    }
                    node = node.k1()
                }
            }
            l_2.a(branches, branch, false)
        }
    }

    fun scheduleFlush() {
        if (!scheduled) {
            scheduled = true
            root.b { flush() }
        }
    }

    fun flush() {
        // Reset first, so marks made by V1 calls below schedule a new flush.
        scheduled = false

        val nodesToUpdate = HashSet<c_2>()
        dirtyLayers.forEachIndexed { index, layer ->
            val key = dirtyLayerKeys[index]
            val target = layer
            if (target.t0().k().t1()) {
                collectTargets(target.t0().k(), key, nodesToUpdate)
            }
        }
        // Cleared only after the walk, since index lookups need the keys.
        dirtyLayers.clear()
        dirtyLayerKeys.clear()

        dirtyNodes.forEachIndexed { index, node ->
            val key = dirtyNodeKeys[index]
            if (node.t1()) {
                collectTargets(node, key, nodesToUpdate)
            }
        }
        dirtyNodes.clear()
        dirtyNodeKeys.clear()

        // A node reached through several entries still runs V1 once.
        for(node in nodesToUpdate) {
            node.V1()
        }
    }

    fun scheduleNodeChange(node: c_2, key: OwnerHolder) {
        dirtyNodes += node
        dirtyNodeKeys += key
        scheduleFlush()
    }

}
