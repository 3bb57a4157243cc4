/*
 * Draws a mobile print bar with a back icon, an optional copy counter and a print button, plus a
 * red message strip under them. Most of the state comes from labellingViewModel.labelText. While
 * it is null, the back icon (when add-ons are visible) and the print button are active. Once it
 * holds a value, those controls turn grey and its message is shown below. Taps on the back icon
 * and the print button go to the LabelEventHandler, and copy-count changes go straight to the
 * LabellingViewModel.
 */
package com.bridabex.goops.composeUI.components.recipe.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.components.drawLongPressButton
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.PrintCounter
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import scale.ScaleViewModel
import theme.R as ThemeR

@Composable
fun RecipeMobilePrintRow(
    recipeClickListener: LabelEventHandler,
    scaleViewModel: ScaleViewModel,
    totalRecipes: Int,
    labellingViewModel: LabellingViewModel,
) {
    // Uses the same test as the back icon's click handler (no label text and add-ons visible), so
    // the icon is coloured primary exactly when a tap will call onBackClicked.
    val onBackBtnColor = when {
        labellingViewModel.labelText.value == null && labellingViewModel.isAddOnsVisible() ->
            colorResource(ThemeR.color.colorPrimary)
        else -> colorResource(R.color.recipe_disabled_buttons)
    }

    // The print button's container colour depends only on labelText, while isPrintEnabled only
    // affects the enabled flag passed further down.
    val ic_printColor = when (labellingViewModel.labelText.value) {
        null -> colorResource(ThemeR.color.colorPrimary)
        else -> colorResource(R.color.recipe_disabled_buttons)
    }

    // Stacks the fixed-height control row above the optional message strip.
    Column(
        Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // Holds the icon, the counter and the print button in a 55dp row, with SpaceBetween
        // pushing the icon to the start.
        Row(
            Modifier
                .background(color = colorResource(R.color.recipe_dialog_print_row_background))
                .padding(5.dp)
                .fillMaxWidth()
                .height(55.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tinting with White under SrcIn draws the icon in white over the rounded background
            // colour.
            Image(
                painter = painterResource(id = R.drawable.ic_print_preview),
                contentDescription = null,
                modifier = Modifier
                    .background(onBackBtnColor, RoundedCornerShape(10.dp))
                    .clickable {
                        // Traces three cases: label text null and add-ons visible calls
                        // onBackClicked, label text null and add-ons hidden does nothing, and
                        // label text present also does nothing.
                        when (labellingViewModel.labelText.value) {
                            null -> when (labellingViewModel.isAddOnsVisible()) {
                                true -> recipeClickListener.onBackClicked()
                                else -> {
                                    //do nothing
                                }
                            }

                            else -> {
                                // do nothing
                            }
                        }
                        // Runs after the branch on every tap, so pending messages are cleared even
                        // when the back action itself was skipped.
                        labellingViewModel.clearPendingMessages()
                    }
                    .width(45.dp)
                    .height(60.dp)
                    .padding(10.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )

            // The copy counter is left out when the scale reports it as hidden
            if (scaleViewModel.isCounterHidden() != true) {
                // A zero base width with weight 1f makes this box share the width left after the
                // icon equally with the weight-1f print button. When the counter is hidden, the
                // print button takes all of that space.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .width(0.dp)
                        .weight(1f)
                ) {
                    // The stored default quantity is parsed as an integer, so "3" gives 3 and a
                    // non-numeric value falls back to 1. In the plus and minus handlers the count
                    // changes on press, and tryAwaitRelease suspends until the press ends before
                    // pending messages are cleared. Long presses only call the view model's
                    // long-click hooks.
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
                        onPlusLongClick = {
                            labellingViewModel.onPlusLongClicked()
                        },
                        onMinusClick = {
                            labellingViewModel.decrementCopies()
                            tryAwaitRelease()
                            labellingViewModel.clearPendingMessages()
                        },
                        onMinusLongClick = {
                            labellingViewModel.onMinusLongClicked()
                        },
                        setCount = { count ->
                            labellingViewModel.setNumberOfCopies(count)
                        }
                    )
                }
            }

            // Enabled only when there is no label text and the view model reports printing as
            // enabled. Disabled text is drawn dark grey.
            drawLongPressButton(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp),
                buttonModifier = Modifier.padding(8.dp),
                text = LocalContext.current.getString(R.string.print),
                textColor = Color.White,
                borderColor = Color.Transparent,
                pressedTextColor = Color.White,
                iconTint = Color.White,
                containerColor = ic_printColor,
                pressedColor = colorResource(ThemeR.color.colorPrimaryLight),
                disabledTextColor = Color.DarkGray,
                enabled = labellingViewModel.labelText.value == null && labellingViewModel.isPrintEnabled(),
                clickedListener = {
                    if (labellingViewModel.labelText.value == null) {
                        // The click handler checks labelText again at tap time, so a message that
                        // arrives after composition still blocks the print.
                        recipeClickListener.onPrintClicked()
                    }
                },
                longClickedListener = {
                    if (labellingViewModel.labelText.value == null) {
                        // The long-press path uses the same labelText check before calling
                        // onPrintLongClicked.
                        recipeClickListener.onPrintLongClicked()
                    }
                }
            )
        }

        // Falls back to an empty string when labelText or its message is null, so the strip below
        // only appears when there is actual message text.
        val text = labellingViewModel.labelText.value?.message ?: ""
        if (text.isNotEmpty()) {
            // The strip spans the full width and grows to fit its text, using the recipe dialog's
            // error background colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        colorResource(id = R.color.recipe_dialog_bottom_error_background),
                    )
            ) {
                // Shows the message centred in bright red at 14sp, limited to two lines and cut
                // off with an ellipsis beyond that.
                Text(
                    text = text,
                    style = TextStyle(
                        color = colorResource(id = ThemeR.color.bright_red),
                        fontSize = 14.sp
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .padding(3.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                )
            }
        }
    }
}
