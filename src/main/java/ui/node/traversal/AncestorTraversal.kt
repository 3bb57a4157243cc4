package ui.node.traversal

import O.g_2
import androidx.compose.runtime.collection.c_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.M_2
import androidx.compose.ui.node.j0_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.n_2
import p0.v_2

// Looks up the nearest ancestor TraversableNode and asks it to bring this node into view.
suspend fun bringIntoView(node: k_2, callback: (() -> g_2?)? = null) {
    // An unattached node returns here without calling any callback.
    if (!node.p().t1()) return
    // Only nodes whose bits overlap this mask are searched, at both the layout-node and the
    // modifier-node level.
    val mask = j0_2.a(524288)
    if (!node.p().t1()) Z.a_2.b("visitAncestors called on an unattached node")
    var current: m_2.c_2? = node.p().q1()
    var layoutNode: M_2? = l_2.o(node)
    var found: TraversableNode? = null
    ancestors@while (layoutNode != null) {
        // Layout nodes whose combined bits lack the mask are skipped whole, without walking their
        // modifier chain.
        if ((layoutNode.t0().k().j1() and mask) != 0)
            while(current != null) {
                if ((current.o1() and mask) != 0) {
                    var sNode: m_2.c_2? = current
                    var child: c_2<m_2.c_2>? = null
                    while (sNode != null) {
                        if (sNode is TraversableNode) {
                            found = sNode
                            // The first match ends all three loops, so no later ancestor is
                            // considered.
                            break@ancestors
                        }
                        if ((sNode.o1() and mask) != 0 && sNode is n_2) {
                            var count = 0
                            var delegate = sNode.Q1()
                            while (delegate != null) {
                                if ((delegate.o1() and mask) != 0) {
                                    count++
                                    if (count == 1) {
                                        sNode = delegate
                                    } else {
                                        // The stack is allocated only when a node has two or more
                                        // matching delegates. Its initial capacity is 16.
                                        if (child == null) child = c_2(arrayOfNulls<m_2.c_2>(16), 0)
                                        if (sNode != null) {
                                            // The pending sNode is pushed before the delegate, so
                                            // none is lost when switching to the stack.
                                            child.b(sNode)
                                            sNode = null
                                        }
                                        child.b(delegate)
                                    }
                                }
                                delegate = delegate.k1()
                            }
                            // Re-examines the lone matching delegate as the new sNode instead of
                            // popping the stack.
                            if (count == 1) continue
                        }
                        sNode = l_2.b(child)
                    }
                }
                current = current.q1()
            }
        layoutNode = layoutNode.B0()
        current = layoutNode?.t0()?.o()
    }

    // With no TraversableNode ancestor, nothing is brought into view.
    val parent = found ?: return
    val coordinates = l_2.m(node)
    parent.bringChildIntoView(coordinates) {
        // A non-null callback result wins. Otherwise the fallback is built only when it.l() holds,
        // and null is passed if it does not.
        callback?.invoke() ?: coordinates.takeIf { it.l() }?.let { O.l_2.c(v_2.d(it.size)) }
    }
}
