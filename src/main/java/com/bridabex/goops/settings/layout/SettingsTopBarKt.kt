/*
 * Draws a settings header row with a leading action, a centred title and an optional trailing
 * action, all on one background colour. The showCancel flag picks the mode: while it is true the
 * row shows paired cancel and done buttons, and otherwise it shows a single back button. The
 * caller's callbacks run only from the menu actions of DialogIconButton.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogIconButton
import com.bridabex.goops.composeUI.components.TitleText

/**
 * Both leading variants call onCancelClicked, so the back button and the cancel button report
 * through the same callback. onDoneClicked fires only while showCancel is true.
 */
@Composable
fun SettingsTopBar(
    modifier: Modifier,
    title: String,
    showCancel: Boolean,
    labelFontSize: TextUnit = 15.sp,
    titleFontSize: TextUnit = 18.sp,
    onCancelClicked: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    // The background is chained after the caller's modifier, so it is drawn inside any padding the
    // caller applied. The side slots weigh 0.4 and the title weighs 1, for 1.8 in all. The title
    // therefore gets 1/1.8, about 56% of the remaining width, and each side gets about 22%.
    Row(
        modifier = modifier
            .background(colorResource(ColorResourceIds.pricing_connected_printer_title_background)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading slot: cancel while editing, back otherwise
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(0.4f)
                .padding(start = 2.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // In editing mode both buttons carry the same cancel and done labels, so the two sides
            // offer the same menu choices.
            if (showCancel) {
                // The click lambda ignores whatever the menu passes in, so choosing either label
                // runs onCancelClicked.
                DialogIconButton(
                    modifier = Modifier,
                    buttonTitle = LocalContext.current.getString(StringResources2.cancel),
                    actionLabels = arrayOf(
                        LocalContext.current.getString(StringResources2.cancel),
                        LocalContext.current.getString(StringResources2.done)
                    ),
                    a11yMode = true,
                    buttonBGColor = colorResource(ColorIds.transparent),
                    buttonFontColor = colorResource(ColorIds.white),
                    buttonImageColor = colorResource(ColorResourceIds.toolbar_buttons_and_text_color),
                    buttonTitleFontSize = 10.sp,
                    buttonImageSize = 15.sp,
                    dropDownItemTextColor = colorResource(ColorIds.white),
                    buttonOverlay = false,
                    fontWeight = FontWeight.Normal,
                    onActionMenuItemClicked = { onCancelClicked() }
                )
            } else {
                // No actionLabels, buttonOverlay or fontWeight are passed, so this button takes
                // whatever defaults DialogIconButton declares for them.
                DialogIconButton(
                    modifier = Modifier,
                    buttonTitle = LocalContext.current.getString(StringResources2.back),
                    a11yMode = true,
                    buttonBGColor = colorResource(ColorIds.transparent),
                    buttonFontColor = colorResource(ColorIds.white),
                    buttonImageColor = colorResource(ColorResourceIds.toolbar_buttons_and_text_color),
                    buttonTitleFontSize = 10.sp,
                    buttonImageSize = 15.sp,
                    dropDownItemTextColor = colorResource(ColorIds.white),
                    onActionMenuItemClicked = { onCancelClicked() }
                )
            }
        }
        // Each of the three slots is fixed at 50.dp tall, which sets the row's height unless the
        // caller's modifier constrains it.
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // titleFontSize is passed as the maximum and labelFontSize as the minimum, which are
            // 18.sp and 15.sp by default. The style separately fixes 18.sp, bold, white text. The
            // title is held to one line and ellipsized when it overflows.
            TitleText(
                title = title,
                maxFontSize = titleFontSize,
                minFontSize = labelFontSize,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.1.sp,
                ),
                overflow = TextOverflow.Ellipsis,
            )
        }
        // This slot keeps its 0.4 weight even when it is empty. That holds the title at the same
        // width and position in both modes.
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(0.4f)
                .padding(end = 2.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // When showCancel is false, nothing is drawn here, and the slot stays as blank space.
            if (showCancel) {
                // The click lambda ignores which label was chosen, so either menu item runs
                // onDoneClicked.
                DialogIconButton(
                    modifier = Modifier,
                    buttonTitle = LocalContext.current.getString(StringResources2.done),
                    actionLabels = arrayOf(
                        LocalContext.current.getString(StringResources2.cancel),
                        LocalContext.current.getString(StringResources2.done)
                    ),
                    a11yMode = true,
                    buttonBGColor = colorResource(ColorIds.transparent),
                    buttonFontColor = colorResource(ColorIds.white),
                    buttonImageColor = colorResource(ColorResourceIds.toolbar_buttons_and_text_color),
                    buttonTitleFontSize = 10.sp,
                    buttonImageSize = 15.sp,
                    dropDownItemTextColor = colorResource(ColorIds.white),
                    buttonOverlay = false,
                    fontWeight = FontWeight.Normal,
                    onActionMenuItemClicked = { onDoneClicked() }
                )
            }
        }
    }
}
