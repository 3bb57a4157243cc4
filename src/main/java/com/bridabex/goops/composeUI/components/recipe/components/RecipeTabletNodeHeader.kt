/*
 * Draws a recipe node's header on tablet as one full-width row, with a message area on the left
 * and a clear-selection button on the right. The row does no state handling of its own: the three
 * message flags pass straight to RecipeNodeMessage, and the button's enabled flag and click
 * handler both come from the caller.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.database.kiosk.result.RecipeNode
import app.resources.ColorIds

@Composable
fun RecipeTabletNodeHeader(
    showMessage: Boolean,
    recipeNode: RecipeNode,
    singlelineMessage: Boolean,
    isClearEnabled: Boolean,
    onClearSelectionClicked: () -> Unit
) {
    // The context is read once per composition and used only to resolve the button label from
    // string resources.
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Message takes the remaining width, the clear button keeps its own size
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(0.dp)
                .weight(1f)
        ) {
            RecipeNodeMessage(showMessage, recipeNode, singlelineMessage)
        }
        // The label comes from StringResources2 and the colours from ColorIds. The button is
        // enabled only by isClearEnabled, and the trailing lambda passes each tap to
        // onClearSelectionClicked with no extra checks.
        DialogButton(
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterVertically),
            context.getString(StringResources2.clear_recipe_selection),
            isClearEnabled,
            Color.White,
            Color.White,
            colorResource(ColorIds.colorPrimary),
            14.sp,
            colorResource(ColorIds.colorPrimaryLight),
        ) { onClearSelectionClicked.invoke() }
    }
}
