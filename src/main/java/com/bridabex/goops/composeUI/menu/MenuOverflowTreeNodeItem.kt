/*
 * Draws one row of the overflow menu tree for a MediaTreeNode whose data must be a MenuItem2.
 * Tapping a leaf reports the item with a Boolean flag and then calls onTreeNodeClicked. Tapping a
 * node with children only flips its isExpanded, which MenuOverflowTreeView reads to show or hide
 * those children. Each row has an expand arrow that is invisible on leaves, a check mark for
 * selected non-parent items, a label that is bold when selected, and a thin separator line.
 */
package com.bridabex.goops.composeUI.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import tree.MediaTreeNode

@Composable
fun MenuOverflowTreeNodeItem(
    node: MediaTreeNode,
    onMenuClicked: (Pair<MenuItem2, Boolean?>) -> Unit,
    onTreeNodeClicked: () -> Unit
) {
    // The cast fails when the node holds anything other than a MenuItem2.
    val data = node.data as MenuItem2
    val hasChildren = node.children.isNotEmpty()

    Column(modifier = Modifier.fillMaxWidth()
        .clickable(
            onClick = {
                if (node.children.isEmpty()) {
                    // Items under the menu with id "3" are reported with false
                    onMenuClicked(data to ((node.parent?.data as MenuItem2?)?.menuId != "3"))
                    // Runs after onMenuClicked, so the item is always reported before this
                    // callback fires.
                    onTreeNodeClicked()
                } else {
                    // Only the flag changes here; for root nodes the tree view reads it to add the
                    // children to its flattened list or drop them.
                    node.isExpanded = !node.isExpanded
                }
            }
        )
        .padding(start = 12.dp)
    ) {
        Row {
            // The arrow has its own click handler that also toggles expansion, so tapping it on a
            // parent acts like tapping the row.
            val arrowModifier = if (hasChildren) {
                Modifier
                    .clickable {
                        node.isExpanded = !node.isExpanded
                    }
                    .padding(0.dp)
                    .alpha(ContentAlpha.medium)
            } else {
                // Leaves keep a fully transparent 22 dp arrow, so their text lines up with rows
                // that show one.
                Modifier.padding(0.dp).alpha(0f)
            }
            MenuOverflowArrow(
                expanded = node.isExpanded,
                modifier = arrowModifier.size(22.dp).align(Alignment.CenterVertically)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                if (!data.isParent) {
                    // Unselected leaves keep the check image at alpha 0, so its 22 dp width still
                    // takes space and labels stay aligned.
                    val checkModifier = if (data.selected) Modifier.alpha(ContentAlpha.medium) else Modifier.alpha(0f)
                    Image(
                        painter = painterResource(DrawableResources.ic_overflow_menu_selected),
                        contentDescription = null,
                        modifier = checkModifier.width(22.dp).align(Alignment.CenterVertically),
                        alignment = Alignment.Center
                    )
                }
                Text(
                    data.getDisplayText(),
                    modifier = Modifier.fillMaxWidth().padding(8.dp).align(Alignment.CenterVertically),
                    fontSize = 18.sp,
                    fontWeight = if (data.selected) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
        // A 0.75 dp separator line, indented 5 dp under parent items and 20 dp under the others.
        Spacer(modifier = Modifier
            .padding(start = if (data.isParent) 5.dp else 20.dp)
            .background(
                colorResource(ColorResourceIds.overflow_menu_separator))
            .fillMaxWidth()
            .height(0.75.dp))
    }
}
