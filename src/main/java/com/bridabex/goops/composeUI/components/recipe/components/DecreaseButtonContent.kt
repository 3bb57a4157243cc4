/*
 * Draws the content of a decrease control: a 13dp minus icon centred in a Box and tinted with the
 * addon_quantity_plus_minus color resource.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources

object DecreaseButtonContent {
  @Composable
  fun Content() {
    Box(
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        modifier = Modifier.size(13.dp),
        painter = painterResource(
          DrawableResources.minus_icon
        ),
        contentDescription = "Decrease count",
        tint = colorResource(ColorResourceIds.addon_quantity_plus_minus),
      )
    }
  }
}
