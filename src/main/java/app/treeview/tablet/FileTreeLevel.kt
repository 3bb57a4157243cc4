package app.treeview.tablet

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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.bridabex.goops.database.media.NomeMediaCategory
import tree.MediaTreeNode

/**
 * One category of the tablet tree and, while it is open, its children, indented by depth. The
 * category whose id is [caseSensitive] (the selected one) is bold. A tap, when [showIcons] allows
 * it, opens or closes the node and hands it to [onCategoryClicked].
 */
@Composable
fun FileTreeLevel(node: MediaTreeNode,
                  caseSensitive: String,
                  showIcons: Boolean,
                  layoutDir: TextUnit,
                  toggleSubdirs: Int,
                  onCategoryClicked: (MediaTreeNode) -> Unit) {
    val category = node.data as? NomeMediaCategory
    Column {
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = showIcons) {
                if (node.isExpanded) node.collapse() else node.expand()
                onCategoryClicked(node)
            }
            .padding(start = (13 + node.depth * 16).dp, top = 8.dp, bottom = 8.dp, end = 8.dp)
        ) {
            Text(
                text = category?.name ?: "",
                modifier = Modifier.weight(1f),
                fontSize = layoutDir,
                maxLines = toggleSubdirs,
                overflow = TextOverflow.Ellipsis,
                fontWeight = if (category != null && category.id == caseSensitive) FontWeight.Bold else FontWeight.Normal
            )
            if (node.children.isNotEmpty()) Text(if (node.isExpanded) "▾" else "▸", fontSize = layoutDir)
        }
        if (node.isExpanded) {
            node.children.forEach {
                FileTreeLevel(it, caseSensitive, showIcons, layoutDir, toggleSubdirs, onCategoryClicked)
            }
        }
    }
}
