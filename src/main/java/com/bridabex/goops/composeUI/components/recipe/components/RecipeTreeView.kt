package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.components.RecipeRollListener
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.isOptionalRecipeItem
import listeners.ScaleChangeListener
import scale.ScaleViewModel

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
    val primaryLanguage = SubWayApplication.primaryLanguageSelected
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(recipeRoll.visibleNodes.filter { !it.isHidden }) { node ->
            Text(
                text = node.message.value,
                modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp),
                style = TextStyle(color = colorResource(ColorResourceIds.recipe_dialog_text), fontSize = 17.sp)
            )
            FlowRow(modifier = Modifier.fillMaxWidth().padding(6.dp)) {
                node.items.forEach { model ->
                    val item = model.recipeItem ?: return@forEach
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
