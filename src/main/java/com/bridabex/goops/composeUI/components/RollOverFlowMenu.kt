/*
 * Shows an icon button that opens a three-item dropdown menu, where each item calls one
 * ArrowActions callback and then closes the menu. The remembered expanded flag is the only state
 * the icon and the menu share: tapping the icon flips it, and picking an item or dismissing the
 * menu sets it false. The caller can disable the first and third items, while the middle item
 * keeps the default enabled state. The icon's look depends on the app flavor.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppFlavor

@Composable
fun RollOverFlowMenu(
    isFirstItemEnabled: Boolean,
    isThirdItemEnabled: Boolean,
    rollOverFlowMenuListener: ArrowActions
) {
    // remember keeps the open or closed flag across recompositions, so the menu does not snap shut
    // whenever this composable redraws.
    var expanded by remember { mutableStateOf(false) }

    // Toggling instead of setting true lets a second tap on the icon close a menu that is already
    // open.
    val onRollOverIconClicked = {
        expanded = !expanded
    }

    // The menu icon is styled per app flavor
    if(AppFlavor.isPrimaryFlavor()){
        IconButton(
            onClick = onRollOverIconClicked,
            content = roundContainer
        )
    }else{
        // Non-primary flavors get a fixed 25dp-wide icon on a coloured background, pushed down by
        // 3dp of top padding.
        IconButton(
            onClick = onRollOverIconClicked,
            modifier = Modifier
                .background(colorResource(id = R.color.recipe_roll_menu_background))
                .width(25.dp)
                .padding(top = 3.dp),
            content = dropDown
        )
    }

    // A tap outside the menu or a back press triggers onDismissRequest, which closes the menu
    // without calling any callback.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier.background(Color.Transparent)
    ) {
        // Each item runs its callback before clearing expanded, so the action still fires even
        // though the menu closes in the same click.
        DropdownMenuItem(
            text = arrowHidden,
            onClick = {
                rollOverFlowMenuListener.onArrowHidden()
                expanded = false
            },
            enabled = isFirstItemEnabled
        )
        DropdownMenuItem(
            text = arrowClicked,
            onClick = {
                rollOverFlowMenuListener.onArrowClicked()
                expanded = false
            }
        )
        DropdownMenuItem(
            text = arrowShown,
            onClick = {
                rollOverFlowMenuListener.onArrowShown()
                expanded = false
            },
            enabled = isThirdItemEnabled
        )
    }
}
