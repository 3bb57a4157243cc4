package categorylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.layout.LayoutItem
import app.treeview.tablet.FileTreeLevel
import com.bridabex.goops.database.media.NomeMediaCategory
import tree.MediaTreeNode

/**
 * The entries of CategoryExpandableLayout in a full-size lazy column: a media tree node as the media
 * tree shows it ([enabled] lets its row open the node, a tapped category's id is handed on), a
 * [LayoutItem] (the kiosk's categories) as a row of its text. The entry whose id is [selectedId] is
 * marked; a tap hands the entry's id to [onItemClicked].
 */
@Composable
fun CategoryTreeList(
    treeRoot: List<Any>,
    selectedId: String?,
    enabled: Boolean,
    textSize: TextUnit,
    maxLines: Int,
    onItemClicked: (String?) -> Unit
) {
    LazyColumn(modifier = Modifier
        .background(Color.White)
        .fillMaxSize()
    ) {
        items(treeRoot) { entry ->
            when (entry) {
                is MediaTreeNode -> FileTreeLevel(entry, selectedId ?: "", enabled, textSize, maxLines) { node ->
                    onItemClicked((node.data as? NomeMediaCategory)?.id)
                }
                is LayoutItem -> {
                    val selected = entry.layoutId == selectedId
                    Text(
                        text = entry.getText(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected) { onItemClicked(entry.layoutId) }
                            .padding(start = 13.dp, top = 8.dp, bottom = 8.dp, end = 8.dp),
                        fontSize = textSize,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}
