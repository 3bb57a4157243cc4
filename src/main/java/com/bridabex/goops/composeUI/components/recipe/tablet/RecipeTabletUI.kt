/*
 * Builds the tablet layout of the recipe labelling screen in Jetpack Compose. RecipeTabletUI shows
 * a full-screen dialog only while the labelling view model reports printing as enabled. The dialog
 * has a toolbar and a divider, then a row with the recipe roll on the left and a fixed-width print
 * column on the right. The roll's add-ons appear under it only when a recipe node is current.
 * RecipeTabletPrintPanel fills that column from the same view model, and every user action goes
 * back out through the view model or the listener objects passed in. PrintingProgressView is drawn
 * outside the visibility block, so it is composed whether or not printing is enabled.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.components.RecipeRollListener
import app.resources.ColorIds
import listeners.ScaleChangeListener
import scale.ScaleViewModel
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.composeUI.components.recipe.components.PrintingProgressView
import com.bridabex.goops.composeUI.components.recipe.components.RecipeItemListener
import com.bridabex.goops.composeUI.components.recipe.components.RecipeRollView
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.components.drawLongPressButton
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.PrintCounter
import com.bridabex.goops.composeUI.components.recipe.components.RecipePriceView
import com.bridabex.goops.manager.AppSettings
import theme.R as ThemeR

/**
 * Lays out the tablet recipe dialog and hands the view models and listeners down to the child
 * views unchanged. The index is not used here except to be forwarded to the print panel.
 */
@Composable
fun RecipeTabletUI(index:Int,
                   labellingViewModel: LabellingViewModel,
                   scaleViewModel: ScaleViewModel,
                   scaleChangeListener: ScaleChangeListener?,
                   recipeRollListener: RecipeRollListener,
                   rollEventListener: RecipeItemListener,
                   recipeClickListener: LabelEventHandler
) {

    // horizontalPadding is reused for the bottom inset as well, so the dialog sits 24dp in from
    // every edge.
    val horizontalPadding =24.dp
    val topPadding =24.dp

    // The dialog is composed only while isPrintEnabled() returns true, and it animates in or out
    // when that result changes between compositions.
    AnimatedVisibility(labellingViewModel.isPrintEnabled()) {
        Box(
            // Taps on the backdrop reset the roll, without a ripple.
            modifier = Modifier.fillMaxSize()
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Any tap inside the full-screen box that no child consumes reaches this
                    // handler, including taps on the 24dp margin around the dialog.
                    labellingViewModel.clearUIFocus(null)
                },
            contentAlignment = Alignment.TopStart
        ) {

            // The transparent, padded box leaves the 24dp margin as the tappable backdrop, and the
            // dialog column fills the space inside it.
            Box(

                modifier = Modifier

                    .background(Color.Transparent)
                    .fillMaxSize()
                    .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = horizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.background(colorResource(ColorResourceIds.recipe_dialog_background)).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The toolbar is fixed at 50dp high. Its Cancel closes the screen.
                    RecipeTabletToolbarBar(
                        Modifier.background(colorResource(ColorResourceIds.recipe_dialog_top_toolbar_background)).padding(start = 4.dp, end = 4.dp).height(50.dp).fillMaxWidth(),
                        scaleWeightValues = scaleViewModel.getScaleState(),
                        scaleChangeListener = scaleChangeListener,
                        labellingViewModel = labellingViewModel,
                        recipeClickListener,
                        onCancelClicked = { recipeClickListener.onCloseClicked() },
                    )

                    // A 1dp line separates the toolbar from the content row.
                    HorizontalDivider(
                        modifier = Modifier.height(1.dp).fillMaxWidth(),
                        color =  colorResource(ColorResourceIds.recipe_dialog_top_divider),
                    )

                    // The left column takes its width from what the divider and print panel leave
                    // over. For example, on a 1280dp-wide screen the padding leaves 1232dp, and
                    // subtracting 1dp plus 265dp gives 966dp for the roll.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.background(Color.Transparent),
                    ) {

                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(colorResource(ColorResourceIds.dialog_background))
                                .weight(weight = 1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The weighted box gives the roll all the height the add-ons do not
                            // use, so the add-ons stay pinned to the bottom of the column.
                            Box(
                                modifier = Modifier.weight(weight = 1f),
                                contentAlignment = Alignment.TopStart,
                            ) {

                                RecipeRollView(
                                    labellingViewModel,
                                    rollEventListener,
                                    scaleViewModel,
                                    recipeRollListener,
                                    scaleChangeListener,
                                    recipeClickListener
                                )
                            }

                            // The current node only decides whether the add-ons are shown; it is
                            // not passed on, and RecipeTabletAddons receives the view model
                            // instead.
                            labellingViewModel.currentRecipeNode?.let {
                                RecipeTabletAddons(
                                    labellingViewModel,
                                    recipeRollListener,
                                )
                            }
                        }

                        VerticalDivider(
                            modifier = Modifier.width(1.dp).fillMaxHeight(),
                            color = colorResource(ColorIds.common_line_separator),
                        )

                        // The print panel has a fixed width of 265dp whatever the screen width, so
                        // only the roll column grows or shrinks.
                        Box(
                            modifier = Modifier.width(265.dp)
                                .background(colorResource(ColorResourceIds.recipe_dialog_print_panel_background))
                                .fillMaxHeight(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                RecipeTabletPrintPanel(index, scaleViewModel, labellingViewModel, scaleChangeListener, recipeClickListener)
                            }
                        }
                    }
                }
            }
        }
    }

    // The progress view gets the printing, print-enabled and dirty flags directly from the view
    // model on each composition.
    PrintingProgressView(
        labellingViewModel.isPrinting(),
        labellingViewModel.isPrintEnabled(),
        labellingViewModel.getIsDirtyState()
    )
}

/**
 * The tablet recipe dialog's print column: the price, the copy counter (left out when the scale
 * hides it), the message that keeps the label from printing, and the print button, as the mobile
 * print row holds them.
 */
@Composable
fun RecipeTabletPrintPanel(
    index: Int,
    scaleViewModel: ScaleViewModel,
    labellingViewModel: LabellingViewModel,
    scaleChangeListener: ScaleChangeListener?,
    recipeClickListener: LabelEventHandler
) {
    // The label message is read once per composition and is used both to show the warning text and
    // to gate the print button.
    val message = labellingViewModel.labelText.value?.message
    Column(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // An empty trailing lambda is passed, so nothing the price view reports through it is
        // acted on here.
        RecipePriceView(Modifier, labellingViewModel.getPriceLabel(), false) {}
        // A null result counts as not hidden, so the counter is shown unless the scale view model
        // returns true.
        if (scaleViewModel.isCounterHidden() != true) {
            // The default quantity comes from a string setting, and any value that does not parse
            // as an integer becomes 1 (for example "3" gives 3, while "" or "x" give 1). On a plus
            // or minus press, the count changes at once; tryAwaitRelease then suspends until the
            // press ends or is cancelled. Pending messages are cleared only after that, so they
            // stay visible while the finger is down. Long presses and typed counts go to their own
            // view model methods.
            PrintCounter(
                forceDefaultValue = false,
                fontSize = 20.sp,
                padding = 44.dp,
                fill = true,
                horizontalArrangement = Arrangement.SpaceBetween,
                color = colorResource(R.color.recipe_dialog_text),
                defaultPrintQuantity = AppSettings.getDefaultPrintQuantity().value.toIntOrNull() ?: 1,
                count = labellingViewModel.getCopyCount(),
                maxCount = labellingViewModel.getCopyLimit(),
                onPlusClick = {
                    labellingViewModel.incrementCopies()
                    tryAwaitRelease()
                    labellingViewModel.clearPendingMessages()
                },
                onPlusLongClick = { labellingViewModel.onPlusLongClicked() },
                onMinusClick = {
                    labellingViewModel.decrementCopies()
                    tryAwaitRelease()
                    labellingViewModel.clearPendingMessages()
                },
                onMinusLongClick = { labellingViewModel.onMinusLongClicked() },
                setCount = { count -> labellingViewModel.setNumberOfCopies(count) }
            )
        }
        // Null and empty messages both hide the text, but the print button below checks only for
        // null. An empty message therefore shows nothing and still disables printing.
        if (!message.isNullOrEmpty()) {
            // The message is shown centred across the panel in 14sp bright red.
            Text(
                text = message,
                style = TextStyle(color = colorResource(ThemeR.color.bright_red), fontSize = 14.sp),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The button is enabled only when there is no message and printing is enabled. A short
        // press and a long press go to separate handlers on the label event handler, and the label
        // text is read from the current context's string resources.
        drawLongPressButton(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            text = LocalContext.current.getString(R.string.print),
            textColor = Color.White,
            borderColor = Color.Transparent,
            pressedTextColor = Color.White,
            iconTint = Color.White,
            containerColor = colorResource(ThemeR.color.colorPrimary),
            pressedColor = colorResource(ThemeR.color.colorPrimaryLight),
            disabledTextColor = Color.DarkGray,
            enabled = message == null && labellingViewModel.isPrintEnabled(),
            clickedListener = { recipeClickListener.onPrintClicked() },
            longClickedListener = { recipeClickListener.onPrintLongClicked() }
        )
    }
}
