/*
 * Shows the overflow menu tree as a scrolling white list with rounded corners, capped at 220 dp
 * wide and 65% of the screen height. The roots are flattened together with the children of
 * expanded roots, one level deep. The list scrolls to the first selected item whenever its index
 * changes.
 */
package com.bridabex.goops.composeUI.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import tree.MediaTreeNode

@Composable
fun MenuOverflowTreeView(
    modifier: Modifier = Modifier,
    treeRoot: List<MediaTreeNode>,
    label: String?,
    onMenuClicked: (Pair<MenuItem2, Boolean?>) -> Unit,
    onTreeNodeClicked: () -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp

    val listState = rememberLazyListState()
    // The roots' expanded flags are part of the remember key, so a changed root expansion gives a
    // new flattened list on the next composition.
    val expandedStateList: List<Boolean> = treeRoot.map { it.isExpanded }
    val flattenedTree =
        remember(treeRoot, expandedStateList) {
            val result = ArrayList<MediaTreeNode>()

            for (node in treeRoot) {
                result.add(node)

                if (node.isExpanded && node.children.isNotEmpty()) {
                    result.addAll(node.children)
                }
            }

            result
        }
    // Gives -1 when nothing is selected. Example: roots A (expanded, children B and C) and D, with
    // D selected, flatten to [A, B, C, D] and give index 3.
    val selectedIndex = flattenedTree.indexOfFirst { (it.data as MenuItem2).selected }

    LaunchedEffect(selectedIndex) {
        if (selectedIndex != -1) {
            // The negative offset leaves the selected item below the top edge rather than flush
            // with it.
            listState.scrollToItem(index = selectedIndex, scrollOffset = -300)
        }
    }

    LazyColumn(
        modifier = modifier.background(Color.White, RoundedCornerShape(16.dp))
            .widthIn(min = 0.dp, max = 220.dp)
            .heightIn(min = 0.dp, max = (screenHeight * 0.65f).dp),
        state = listState) {
        // Rows are addressed by position in the flattened list, and each one gets the same two
        // callbacks.
        items(flattenedTree.size) { index ->
            val node = flattenedTree[index]
            MenuOverflowTreeNodeItem(node, onMenuClicked, onTreeNodeClicked)
        }
    }
}
