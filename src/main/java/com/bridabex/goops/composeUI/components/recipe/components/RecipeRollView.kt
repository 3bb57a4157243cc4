/*
 * Shows the currently selected recipe roll as a scrolling list. RecipeRollView looks up the roll
 * at the view model's selected index and hands it to RecipeTreeView, which draws each non-hidden
 * node's message above a wrapping row of item tiles. RecipeGridItem draws each tile; the item's
 * selection value, UI focus flag and optional status decide its highlight, count badge and
 * decrease control. Taps and long presses go to the RecipeRollListener with the roll, node and
 * item, so the listener changes the selection and the tiles show whatever state they next read.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import listeners.ScaleChangeListener
import scale.ScaleViewModel
import app.compose.components.RecipeRollListener
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.colorResource
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.isOptionalRecipeItem

/**
 * Reads the selected index and isRollSelected from the view model on each composition and passes
 * both, with the chosen roll, to RecipeTreeView.
 */
@Composable
fun RecipeRollView(labellingViewModel: LabellingViewModel,
                   rollEventListener: RecipeItemListener,
                   scaleViewModel: ScaleViewModel,
                   recipeRollListener: RecipeRollListener,
                   scaleChangeListener: ScaleChangeListener?,
                   recipeClickListener: LabelEventHandler){
    // The Column only hosts the weighted Box, so the list below gets all the height the Column is
    // given.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // getSelectedIndex() is the index into getRolls(), so it must lie within that result or
        // the lookup below throws.
        val selectedRoll = labellingViewModel.getSelectedIndex()
        // weight(1f) gives this Box the Column's remaining height, and the LazyColumn inside fills
        // it with fillMaxSize.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)){
            val recipeRoll = labellingViewModel.getRolls()[selectedRoll]
            RecipeTreeView(
                labellingViewModel.isRollSelected(), labellingViewModel, recipeRollListener, scaleViewModel, recipeClickListener, scaleChangeListener, rollEventListener, recipeRoll
            )
        }
    }
}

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
    // The effect is keyed on labelWord, so onFocusGained runs once when the tile enters
    // composition with both flags true, and again only if labelWord changes or the condition turns
    // false and then true. RecipeTreeView passes toFocus = false, so it does not run from there.
    if (canFocus && toFocus) LaunchedEffect(labelWord) { onFocusGained() }
    // The tile has a fixed size from RecipeGridDimens. It takes selectedColor only when isSelected
    // and copyCount > 0 both hold; for example, isSelected true with copyCount 0 still draws
    // unselectedColor.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .size(RecipeGridDimens.INSTANCE.getRecipeGridItemWidth().dp, RecipeGridDimens.INSTANCE.getRecipeGridItemHeight().dp)
            .background(if (isSelected && copyCount > 0) selectedColor else unselectedColor, RoundedCornerShape(8.dp))
            .combinedClickable(onClick = onClicked, onLongClick = onLongClicked)
    ) {
        // At most three lines with an ellipsis, so a long name cannot outgrow the fixed tile.
        Text(
            text = labelWord,
            modifier = Modifier.align(Alignment.Center).padding(8.dp),
            style = TextStyle(color = textPrimaryColor, fontSize = textSize, textAlign = TextAlign.Center),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        // The count badge sits in the top-end corner and appears only for a positive count; 0 or
        // less shows none.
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
        // The decrease control sits in the top-start corner and calls onLongClicked, so tapping it
        // does the same as long pressing the tile.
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

/**
 * One roll of the recipe screen: each visible node's message over the tiles of its items. A tap
 * picks an item and a long press (or a focused tile's decrease control) takes one off, through
 * the roll listener.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipeTreeView(
    isRollSelected: Boolean,
    labellingViewModel: LabellingViewModel,
    recipeRollListener: RecipeRollListener,
    scaleViewModel: ScaleViewModel,
    recipeClickListener: LabelEventHandler,
    scaleChangeListener: ScaleChangeListener?,
    rollEventListener: RecipeItemListener,
    recipeRoll: RecipeRoll
) {
    // Read once per composition and passed to getDisplayName for every tile's label.
    val primaryLanguage = SubWayApplication.primaryLanguageSelected
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Hidden nodes are dropped first; each remaining node becomes one lazy item made of its
        // message text and its FlowRow of tiles.
        items(recipeRoll.visibleNodes.filter { !it.isHidden }) { node ->
            Text(
                text = node.message.value,
                modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp),
                style = TextStyle(color = colorResource(ColorResourceIds.recipe_dialog_text), fontSize = 17.sp)
            )
            FlowRow(modifier = Modifier.fillMaxWidth().padding(6.dp)) {
                // Models with a null recipeItem are skipped, so a node can show fewer tiles than
                // it has models, or none under its message.
                node.items.forEach { model ->
                    val item = model.recipeItem ?: return@forEach
                    // copyCount truncates the UI selection; for example, 2.7 shows as 2. A tile
                    // counts as selected when the whole roll is selected or its own selection is
                    // above 0. The decrease control shows only for an optional item that holds UI
                    // focus.
                    RecipeGridItem(
                        labelWord = model.getDisplayName(primaryLanguage),
                        recipe = null,
                        isSelected = isRollSelected || item.selection > 0f,
                        copyCount = item.selectionUI.value.toInt(),
                        textPrimaryColor = Color.White,
                        selectedColor = colorResource(id = ColorIds.colorPrimary),
                        unselectedColor = Color.Black,
                        badgeBackgroundColor = Color.White,
                        badgeTextColor = colorResource(id = ColorResourceIds.common_badge_text_color),
                        badgeStrokeColor = colorResource(id = ColorResourceIds.common_badge_background),
                        toFocus = false,
                        showPrice = false,
                        showTextDescription = false,
                        textSize = 17.sp,
                        descriptionTextSize = 17.sp,
                        modifierCount = 5,
                        threshold = labellingViewModel.getCopyCount(),
                        canFocus = item.hasUIFocus.value && isOptionalRecipeItem(item, node),
                        onClicked = { recipeRollListener.onRecipeItemSelected(recipeRoll, node, item) },
                        onFocusGained = {},
                        onLongClicked = { recipeRollListener.onRecipeItemLongClicked(recipeRoll, node, item) }
                    )
                }
            }
        }
    }
}
