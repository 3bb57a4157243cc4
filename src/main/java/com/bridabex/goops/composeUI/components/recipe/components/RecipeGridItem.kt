package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One recipe item's tile: its name on the selected or unselected colour, a badge with the count
 * while it is picked, and, while the item holds the focus, the decrease control. A tap picks it,
 * a long press or the decrease control takes one off.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecipeGridItem(
    labelWord: String,
    recipe: Any?,
    isSelected: Boolean,
    copyCount: Int,
    textPrimaryColor: Color,
    selectedColor: Color,
    unselectedColor: Color,
    badgeBackgroundColor: Color,
    badgeTextColor: Color,
    badgeStrokeColor: Color,
    toFocus: Boolean,
    showPrice: Boolean,
    showTextDescription: Boolean,
    textSize: TextUnit,
    descriptionTextSize: TextUnit,
    modifierCount: Int,
    threshold: Int,
    canFocus: Boolean,
    onClicked: () -> Unit,
    onFocusGained: () -> Unit,
    onLongClicked: () -> Unit
) {
    if (canFocus && toFocus) LaunchedEffect(labelWord) { onFocusGained() }
    Box(
        modifier = Modifier
            .padding(4.dp)
            .size(RecipeGridDimens.INSTANCE.getRecipeGridItemWidth().dp, RecipeGridDimens.INSTANCE.getRecipeGridItemHeight().dp)
            .background(if (isSelected && copyCount > 0) selectedColor else unselectedColor, RoundedCornerShape(8.dp))
            .combinedClickable(onClick = onClicked, onLongClick = onLongClicked)
    ) {
        Text(
            text = labelWord,
            modifier = Modifier.align(Alignment.Center).padding(8.dp),
            style = TextStyle(color = textPrimaryColor, fontSize = textSize, textAlign = TextAlign.Center),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        if (copyCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(26.dp)
                    .background(badgeBackgroundColor, CircleShape)
                    .border(1.dp, badgeStrokeColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = copyCount.toString(), style = TextStyle(color = badgeTextColor, fontSize = 13.sp))
            }
        }
        if (canFocus) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .size(26.dp)
                    .background(badgeBackgroundColor, CircleShape)
                    .clickable(onClick = onLongClicked),
                contentAlignment = Alignment.Center
            ) {
                RecipeGridItemSingletons.getLambda1()()
            }
        }
    }
}
