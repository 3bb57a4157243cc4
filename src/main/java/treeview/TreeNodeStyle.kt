package treeview

/** How a tree node is drawn: highlighted when selected, and as a parent when it has children. */
data class TreeNodeStyle(
    var isSelected: Boolean = false,
    var isParent: Boolean = false,
)
