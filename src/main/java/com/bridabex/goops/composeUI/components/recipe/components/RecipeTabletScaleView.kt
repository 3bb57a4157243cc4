/*
 * Builds the tablet scale panel as a column of up to four rows. The first row is a fixed-height
 * strip holding one button, chosen by showScaleSwitch: change-scale or add-scale.
 * RecipeScaleValues comes next and gets the readings. An optional red error line and an optional
 * division line follow, each shown only when its string is not empty. Button clicks go to
 * scaleChangeListener through safe calls, so a null listener makes both buttons do nothing.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.StringResources2
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.composeUI.components.DialogButton
import app.resources.ColorIds
import listeners.ScaleChangeListener

@Composable
fun RecipeTabletScaleView(
    showScaleSwitch: Boolean,
    currentRecipeIsDirty: Boolean,
    scaleViewVisible: Boolean,
    scaleButtonStatus: String?,
    ingredientTextView: String?,
    weightView: String?,
    batchTextView: String?,
    portionTextView: String?,
    grandTotalTextView: String?,
    grandTotalPreviewTextView: String?,
    scaleErrorTextView: String,
    scaleDivisionText: String,
    scaleChangeListener: ScaleChangeListener?
) {
    // The column wraps its height, so the panel is only as tall as the rows actually shown. For
    // example, when both optional strings are empty it ends right after RecipeScaleValues.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // This strip is always 40dp tall, even though only one of the two buttons appears.
        // CenterEnd pins whichever button is shown to the right edge and centres it vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Only one branch runs per composition. The switch branch calls onChangeClick and the
            // other calls onAddScaleClick; both pass true, so neither button can be disabled from
            // here.
            if (showScaleSwitch) {
                val switchScaleText = LocalContext.current.getString(StringResources2.change_scale)
                DialogButton(
                    Modifier
                        .padding(end = 8.dp)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    switchScaleText,
                    true,
                    Color.White,
                    Color.White,
                    colorResource(ColorIds.colorPrimary),
                    14.sp,
                    colorResource(ColorIds.white),
                ) { scaleChangeListener?.onChangeClick() }
            } else {
                val addText = LocalContext.current.getString(StringResources2.add_scale)
                // Unlike the change-scale button, which wraps its height, this button is fixed at
                // 30dp, which still fits inside the 40dp strip.
                DialogButton(
                    Modifier
                        .padding(end = 8.dp)
                        .wrapContentWidth()
                        .height(30.dp),
                    addText,
                    true,
                    Color.White,
                    Color.White,
                    colorResource(ColorIds.colorPrimary),
                    14.sp,
                    colorResource(ColorIds.white),
                ) { scaleChangeListener?.onAddScaleClick() }
            }
        }

        // These arguments pass through positionally in this order. scaleErrorTextView,
        // scaleDivisionText and the listener are not forwarded; this function handles them itself.
        RecipeScaleValues(
            currentRecipeIsDirty,
            scaleViewVisible,
            scaleButtonStatus,
            ingredientTextView,
            weightView,
            batchTextView,
            portionTextView,
            grandTotalTextView,
            grandTotalPreviewTextView,
        )

        // The string is non-nullable, so an empty string is the only way to hide the error row.
        // When shown, the text is centred in red at 14sp and cut off after three lines.
        if (scaleErrorTextView.isNotEmpty()) {
            Text(
                text = scaleErrorTextView,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = TextStyle(
                    color = colorResource(ColorResourceIds.labeling_error_color_red),
                    fontSize = 14.sp
                )
            )
        }

        // Like the error row, this row is hidden when the string is empty. fillMaxWidth makes
        // align(Start) have no visible effect, so TextAlign.Center places the single 11sp line in
        // the middle.
        if (scaleDivisionText.isNotEmpty()) {
            Text(
                text = scaleDivisionText,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .align(Alignment.Start)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(ColorResourceIds.recipe_dialog_text),
                    fontSize = 11.sp
                )
            )
        }
    }
}
