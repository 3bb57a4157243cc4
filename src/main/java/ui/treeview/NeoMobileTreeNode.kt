package ui.treeview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bridabex.goops.database.media.NomeMediaCategory
import tree.MediaTreeNode

/**
 * One node of the mobile tree and, while it is open, its children, indented by depth; the node
 * whose id is [selectedId] is bold. A tap on a node with children opens or closes it and hands it
 * to [onNodeClicked]; a tap on a leaf calls [onTreeNodeClicked].
 */
@Composable
internal fun NeoMobileTreeNode(
    data: MediaTreeNode,
    selectedId: String?,
    onNodeClicked: (MediaTreeNode) -> Unit,
    onTreeNodeClicked: () -> Unit
) {
    val category = data.data as? NomeMediaCategory
    Column {
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (data.children.isNotEmpty()) {
                    if (data.isExpanded) data.collapse() else data.expand()
                    onNodeClicked(data)
                } else {
                    onTreeNodeClicked()
                }
            }
            .padding(start = (13 + data.depth * 16).dp, top = 8.dp, bottom = 8.dp, end = 8.dp)
        ) {
            Text(
                text = category?.name ?: "",
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontWeight = if (category != null && category.id == selectedId) FontWeight.Bold else FontWeight.Normal
            )
            if (data.children.isNotEmpty()) Text(if (data.isExpanded) "▾" else "▸")
        }
        if (data.isExpanded) {
            data.children.forEach {
                NeoMobileTreeNode(it, selectedId, onNodeClicked, onTreeNodeClicked)
            }
        }
    }
}
