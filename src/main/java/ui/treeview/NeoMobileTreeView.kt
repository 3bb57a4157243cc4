/*
 * Shows the top-level tree nodes in a lazily composed vertical list whose height is capped
 * relative to the screen. Each root is drawn with NeoMobileTreeNode, which receives the shared
 * selection id and both click callbacks.
 */
package ui.treeview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import tree.MediaTreeNode

@Composable
internal fun NeoMobileTreeView(
    modifier: Modifier = Modifier,
    treeRoot: List<MediaTreeNode>,
    selectedId: String?,
    onCategoryClicked: (topLevelCategory: MediaTreeNode) -> Unit,
    onTreeNodeClicked: () -> Unit
) {

    // Drives the height cap: an 800dp screen gives a 480dp maximum, and shorter content wraps
    // because the minimum is 0.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Bottom corners are rounded by 12dp and top corners stay square.
    LazyColumn(
        modifier = modifier.background(
            color = Color.Transparent,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 12.dp,
                bottomStart = 12.dp
            )
        )
            .heightIn(min = 0.dp, max = screenHeight * 0.60f)
    ) {
        // onCategoryClicked is handed to each node as onNodeClicked and receives the clicked
        // top-level node.
        items(
            count = treeRoot.size,
            itemContent = { index ->
                NeoMobileTreeNode(
                    data = treeRoot[index],
                    selectedId = selectedId,
                    onNodeClicked = onCategoryClicked,
                    onTreeNodeClicked = onTreeNodeClicked
                )
            }
        )
    }

}
