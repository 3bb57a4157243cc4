/*
 * Builds a fresh BlockedNodeAction for any node, and the receiver is unused.
 */
package app.workflow.node

import com.bridabex.workflow.core.runtime.models.Node

fun Node.blockedAction(): NodeAction {
    return BlockedNodeAction()
}
