/*
 * Shows a tree of media nodes as a scrolling column. Each root node is handed to FileTreeLevel
 * along with the same display settings and click handler.
 */
package app.treeview.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

import tree.MediaTreeNode

/** Lays out the root nodes of the category tree in a full-size lazy column. */
@Composable
fun TreeView(treeRoot: List<MediaTreeNode>,
             caseSensitive: String,
             showIcons: Boolean,
             layoutDir: TextUnit,
             toggleSubdirs: Int,
             onCategoryClicked: (MediaTreeNode) -> Unit) {

    // The column takes all available space on a white background, even when only a few rows exist.
    LazyColumn(modifier = Modifier
        .background(Color.White)
        .fillMaxSize()
    ) {
        // Roots are looked up by index, so an empty treeRoot shows no rows. No keys are given, so
        // Compose tracks rows by position.
        items(treeRoot.size) {
            // each root node renders its own subtree
            FileTreeLevel(node = treeRoot[it],
                caseSensitive = caseSensitive,
                showIcons = showIcons,
                layoutDir = layoutDir,
                toggleSubdirs = toggleSubdirs,
                onCategoryClicked = onCategoryClicked)
        }
    }
}
