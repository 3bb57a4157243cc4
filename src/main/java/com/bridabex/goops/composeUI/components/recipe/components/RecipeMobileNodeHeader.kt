/*
 * Composes a full-width header column with RecipeNodeMessage on top and a clear-selection
 * DialogButton below it, aligned to the end edge. The button label comes from a string resource,
 * isEnabled is passed to the button, and clicks are forwarded to onClearSelectionClicked.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.database.kiosk.result.RecipeNode

@Composable
fun RecipeMobileNodeHeader(
  isSelected: Boolean,
  recipeNode: RecipeNode,
  isPrinting: Boolean,
  isEnabled: Boolean,
  onClearSelectionClicked: () -> Unit
) {
  Column(
    modifier = Modifier.fillMaxWidth()
  ) {

    // The first three arguments come straight from this function's parameters; the last one is
    // always true here.
    RecipeNodeMessage(isSelected, recipeNode, isPrinting, true)

    // Wrap-content sizing plus the Column's align keeps the button only as wide as its content,
    // pushed to the end instead of filling the row.
    DialogButton(
      modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight()
        .align(Alignment.End),
      LocalContext.current.getString(StringResources2.clear_recipe_selection),
      isEnabled,
      Color.Transparent,
      Color.Transparent,
      colorResource(AppResourceIds.colorPrimary),
      textColor = 14.sp,
      colorResource(AppResourceIds.white),
      clickedListener = { onClearSelectionClicked() }
    )
  }
}
