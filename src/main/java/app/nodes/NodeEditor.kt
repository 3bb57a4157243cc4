@file:JvmName("NodeEditor")

package app.nodes

import app.context.NodeContext
import app.context.NodeEdit

import app.devices.DeviceNode

// Runs the edit block on the node's edit and notifies the listener about what it changed
fun NodeContext.applyEdit(block: ((NodeEdit) -> Unit)?) = apply {
    block?.let {
        val edit = node.edit
        // Snapshot taken before the block runs, so a state change made inside it can be detected
        // afterwards.
        val init = edit.state
        it(edit)

        if (edit.state != init)
            listener.onStateChanged(node)

        if (edit.trophies().isNotEmpty())
            listener.onTrophiesChanged(node)

        // Only a DeviceNode is reported here; other nodes with a favorite change get no callback.
        if (edit.isFavoriteChanged)
            (node as? DeviceNode)?.run {
                listener.onFavoriteChanged(this)
            }
    }
}
