package tree

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import treeview.TreeNodeStyle

/**
 * One node of a tree shown by the media and menu tree views: the item it holds ([data], a media
 * category, a media item or a menu item), its children, and how it is drawn. The expanded state is
 * Compose state, so a tree view redraws when a node opens or closes; a node starts collapsed.
 */
class MediaTreeNode(media: Any? = null) {
    val data: Any? = media
    var parent: MediaTreeNode? = null
        private set
    val children: MutableList<MediaTreeNode> = mutableListOf()
    var isExpanded by mutableStateOf(false)
    var depth: Int = 0
    var style: TreeNodeStyle? = null

    fun addChild(child: MediaTreeNode) {
        child.parent = this
        children.add(child)
    }

    fun expand() {
        isExpanded = true
    }

    fun collapse() {
        isExpanded = false
    }
}
