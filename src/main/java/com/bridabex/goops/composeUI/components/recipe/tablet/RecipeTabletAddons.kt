package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import app.compose.components.RecipeRollListener
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.ComposeUtils
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.composeUI.components.recipe.components.RecipeGridDimens
import com.bridabex.goops.composeUI.components.recipe.components.RecipeGridItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.isOptionalRecipeItem

@Composable
fun RecipeTabletAddons(
    labellingViewModel: LabellingViewModel,
    recipeRollListener: RecipeRollListener
) {
    val recipeGridItemWidth: Dp = RecipeGridDimens.INSTANCE.getRecipeGridItemWidth().dp
    // Seeded once from depthState and then kept locally, so later changes to depthState do not
    // reach this composable. A true value hides the add-ons grid.
    var isAddOnsExpanded by remember { mutableStateOf(labellingViewModel.depthState) }
    // Seeded from the application-wide flag so the one-row or two-row choice carries over whenever
    // this composable is created again.
    var twoRowsExpanded by remember { mutableStateOf(SubWayApplication.isAddOnExpandedTwoRows) }
    var context = LocalContext.current
    val addOnsInteractionSource = remember { MutableInteractionSource() }
    val node = labellingViewModel.currentRecipeNode
    var paddingX : Dp = 10.dp
    // One item width per add-on plus 10dp of slack. For example, 4 items at 100dp give 410dp, so
    // the adaptive grid can lay out one column per item. A null node gives 10dp.
    var width: Dp = paddingX + (recipeGridItemWidth * (node?.items?.size ?: 0))
    // The add-ons label is built as HTML and parsed in compact mode. It is then converted to an
    // AnnotatedString for display below.
    var spanned = HtmlCompat.fromHtml(labellingViewModel.buildAddOnsLabel(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResourceIds.recipe_add_ons_background))
            .clickable {
                // Tapping anywhere else in the panel toggles whether the grid is hidden.
                isAddOnsExpanded = !isAddOnsExpanded
                labellingViewModel.refreshPrintOutput()
            }
            .wrapContentHeight(),
    ) {
        // The top separator is left out in the ops flavor.
        if(AppFlavor.isOpsFlavor() == false) {
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = colorResource(ColorIds.common_line_separator)
            )
        }
        // The expand/collapse icon sits upright in two-row mode and is flipped otherwise.
        val rotation = if(twoRowsExpanded) {
            //Expand two rows
            0f
        } else {
            //Collapse two rows
            180f
        }
        // No ripple is shown. Taps here are handled by this Box rather than by the outer Column's
        // show/hide toggle.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = addOnsInteractionSource,
                    indication = null// Disable ripple
                ) {
                    twoRowsExpanded = !twoRowsExpanded
                    // Written back to the application-wide flag so the next composition starts in
                    // the same mode.
                    SubWayApplication.isAddOnExpandedTwoRows = twoRowsExpanded
                    // Changing the row mode also shows the grid again, so the new height is
                    // visible at once.
                    if(isAddOnsExpanded == true) {
                        isAddOnsExpanded = false
                    }
                    labellingViewModel.refreshPrintOutput()
                }
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.Center
        )  {
            Image(
                painter = painterResource(id = DrawableResources.ic_add_on_expand_collapse),
                contentDescription = stringResource(id = StringResources2.add_ons),
                modifier = Modifier.rotate(rotation)
                    .padding(4.dp)
                    .wrapContentSize()
            )
        }
        Text(
            text = stringResource(id = StringResources2.add_ons),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    top = 14.dp,
                    end = 4.dp,
                    bottom = 4.dp
                ),
            style = TextStyle(
                color = colorResource(id = ColorResourceIds.recipe_add_on_text),
                fontSize = 19.sp
            ),
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = ComposeUtils.toAnnotatedString(spanned),
                modifier = Modifier.wrapContentSize()
                    .align(Alignment.Center),
                style = TextStyle(
                    color = colorResource(id = ColorResourceIds.dialog_displayed_text),
                    fontSize = 17.sp),
                textAlign = TextAlign.Center
            )
            DialogButton(
                Modifier.align(Alignment.CenterEnd),
                context.getString(StringResources2.clear_recipe_selection),
                if ((node?.let { LabellingViewModel.getTotalSelection(it) } ?: 0f) > 0f) {
                    true
                } else {
                    false
                },
                Color.Transparent,
                Color.Transparent,
                colorResource(ColorIds.colorPrimary),
                14.sp,
                colorResource(ColorIds.colorPrimaryLight),
                clickedListener = {
                    if(node != null) {
                        labellingViewModel.clearAddOnSelection()
                    }
                }
            )
        }
        var gridPadding: Dp = 10.dp
        // Each row of add-ons takes 140dp, so two rows need 280dp. In one-row mode the Column
        // clips the remaining rows.
        var addOnsHeight: Dp =  if (twoRowsExpanded) {
            // Two rows of add ons when expanded, otherwise one row.
            280.dp
        } else {
            140.dp
        }
        // The grid is drawn only when it is not hidden and a node exists. Both toggles call
        // refresh after they change state.
        AnimatedVisibility(visible = !isAddOnsExpanded && node != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(addOnsHeight), // For accomodating two rows of add ons, else one row and shows arrow to expand to see the rest
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty list stands in when the node is null, so the grid still gets a non-null
                // list.
                var itemsList: MutableList<RecipeModel> = node?.items ?: ArrayList<RecipeModel>()
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(recipeGridItemWidth),
                    modifier = Modifier
                        .padding(gridPadding)
                        .background(Color.Transparent).width(width),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    items(itemsList) { recipeModel ->
                        val size: String = recipeModel.getDisplayName(SubWayApplication.primaryLanguageSelected)
                        val recipeItem = recipeModel.recipeItem
                        // The badge count comes from the item's current selection value and is 0
                        // when no recipeItem or value is present.
                        val copyCount = recipeItem?.selectionUI?.value?.toInt() ?: 0

                        // An item can take focus only when its UI focus flag is set and it counts
                        // as an optional item for this node. A missing recipeItem gives false.
                        val recipeItemFocused = recipeModel.recipeItem?.let { selected ->
                            selected.hasUIFocus?.value == true &&
                                (recipeModel.recipeItem?.let { isOptionalRecipeItem(it, node) } ?: false)
                        } ?: false

                        RecipeGridItem(
                            labelWord = size,
                            recipe = null,
                            isSelected = true,
                            copyCount = copyCount,
                            textPrimaryColor =  Color.White,
                            selectedColor = colorResource(id = ColorIds.colorPrimary), // selected color
                            unselectedColor = Color.Black, // unselected color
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
                            canFocus = recipeItemFocused,
                            onClicked = {
                                recipeModel.recipeItem?.let { item ->
                                    if(node != null) {
                                        // The listener receives null as its first argument, and it
                                        // is called only when both a node and a recipeItem exist.
                                        recipeRollListener.onRecipeItemSelected(
                                            null,
                                            node,
                                            item
                                        )
                                    }
                                }
                            },
                            onFocusGained = {
                            },
                            onLongClicked = {
                                recipeModel.recipeItem?.let { item ->
                                    if(node != null) {
                                        // Same guards as the click handler: a null node or a
                                        // missing recipeItem means nothing is reported.
                                        recipeRollListener.onRecipeItemLongClicked(
                                            null,
                                            node,
                                            item
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
