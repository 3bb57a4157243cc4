/*
 * Shows an overflow icon button that opens and closes a popup holding a tree menu built from the
 * kiosk view model's items. Items are loaded once when the composable first appears, and the
 * button and popup are shown only while treeItems is non-empty. A menu click reports a pair: its
 * second flag decides whether the popup closes, and its first value, when present, is passed to
 * the view model as the selection. Dismissing the popup from outside also asks the view model to
 * collapse parents.
 */
package com.bridabex.goops.composeUI.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.bridabex.goops.labelling.viewmodels.KioskViewModel

@Composable
fun CustomOverflowMenu(kioskViewModel: KioskViewModel) {
    var expandedFlag by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }

    // Because the key is Unit, loading runs once when this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        kioskViewModel.loadItems()
    }

    if (kioskViewModel.treeItems.isNotEmpty()) {
        IconButton(
            onClick = {
                menuExpanded = !menuExpanded
            }
        ) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null
            )
        }

        if (menuExpanded) {
            Popup(
                alignment = Alignment.TopEnd,
                onDismissRequest = {
                    menuExpanded = false
                    kioskViewModel.collapseParents()
                },
                offset = IntOffset(0, 105)
            ) {
                Box(
                    modifier = Modifier
                        .padding(2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    MenuOverflowTreeView(
                        treeRoot = kioskViewModel.treeItems,
                        label = kioskViewModel.sectionTitle,
                        onMenuClicked = {
                            val selected = it?.first
                            if (it != null && it.second == true) {
                                menuExpanded = false
                            }
                            if (selected != null) {
                                kioskViewModel.onItemSelected(selected)
                            }
                        },
                        onTreeNodeClicked = {
                            expandedFlag = !menuExpanded
                        }
                    )
                }
            }
        }
    }
}
