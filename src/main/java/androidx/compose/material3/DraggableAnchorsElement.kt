/*
 * Declares the modifier element that creates and updates a DraggableAnchorsNode from a state, an
 * anchors spec and an orientation. Compose compares elements with equals, so the node is kept and
 * only has update called while these three inputs stay equal.
 */
package androidx.compose.material3

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.ModifierNodeElement
import spec.AnchorsSpec

internal class DraggableAnchorsElement<T : Any>(
    private val state: AnchoredDraggableState<T>,
    private val anchors: AnchorsSpec<T>,
    private val orientation: Orientation
) : ModifierNodeElement<DraggableAnchorsNode<T>>() {

    override fun create(): DraggableAnchorsNode<T> =
        DraggableAnchorsNode(state, anchors, orientation)

    /**
     * Copies every input onto the existing node, so create and update always give a node the same
     * configuration.
     */
    override fun update(node: DraggableAnchorsNode<T>) {
        node.state = state
        node.anchors = anchors
        node.orientation = orientation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraggableAnchorsElement<*>) return false
        if (state != other.state) return false
        if (anchors != other.anchors) return false
        if (orientation != other.orientation) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, keeping equal elements' hashes equal.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + anchors.hashCode()
        result = 31 * result + orientation.hashCode()
        return result
    }

}
