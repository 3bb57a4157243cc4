/*
 * Draws the tablet recipe toolbar as one row of three weighted boxes: a cancel button on the left,
 * the recipe title with an optional refresh icon in the middle, and a buttons panel on the right.
 * The title and refresh visibility come from LabellingViewModel. Cancel clicks go to
 * onCancelClicked, and refresh clicks go to LabelEventHandler.onRefresh. The scale values, scale
 * listener, view model and click handler are passed unchanged to RecipeTabletButtonsPanel.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import listeners.ScaleChangeListener
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.PluralResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.scale.entities.ScaleWeightValues
import app.resources.ColorIds as ThemeColors

/**
 * The title and refresh visibility come from plain method calls on labellingViewModel made during
 * composition, so the bar shows new values only when this composable recomposes.
 */
@Composable
fun RecipeTabletToolbarBar(
    modifier: Modifier,
    scaleWeightValues: ScaleWeightValues,
    scaleChangeListener: ScaleChangeListener?,
    labellingViewModel: LabellingViewModel,
    recipeClickListener: LabelEventHandler,
    onCancelClicked: () -> Unit
) {
    // The context is used only to resolve the cancel label string, while the colors are read
    // through colorResource.
    val context = LocalContext.current

    // Cancel button
    val dialogRemoveButtonText = context.getString(StringResources2.cancel)
    val dialogRemoveButtonBackgroundColor = colorResource(ColorResourceIds.recipe_dialog_button_background)
    val dialogRemoveButtonBordersColor = colorResource(ColorResourceIds.recipe_dialog_button_background)
    val dialogRemoveButtonTextColor = colorResource(ThemeColors.colorPrimary)
    val dialogRemoveButtonTextSize = 20.sp
    val dialogRemoveButtonSelectedTextColor = colorResource(ColorResourceIds.recipe_dialog_button_background_text_pressed)


    // The weights 0.3, 0.4 and 0.3 add up to 1, so the three boxes share all of the row's width.
    // For example, a 1000px wide row gives 300px to the cancel box, 400px to the title box and
    // 300px to the buttons panel.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ){
        //Cancel button
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(0.3f),
            contentAlignment = Alignment.CenterStart
        ){
            DialogButton(
                modifier = Modifier,
                text = dialogRemoveButtonText,
                enabled = true,
                color = dialogRemoveButtonBackgroundColor,
                pressedColor = dialogRemoveButtonBordersColor,
                disabledColor = dialogRemoveButtonTextColor,
                textColor = dialogRemoveButtonTextSize,
                disabledTextColor = dialogRemoveButtonSelectedTextColor,
                clickedListener = { onCancelClicked() }
            )
        }

        //Label socket
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(0.4f),
            contentAlignment = Alignment.Center,
        ){
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null title falls back to an empty string, so Text always gets a value. Because
                // maxLines is 1 and overflow is Ellipsis, a long recipe name is cut short with an
                // ellipsis inside the 40% middle box rather than wrapping.
                val recipeName = labellingViewModel.getTitleText() ?: ""
                Text(
                    text = recipeName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(ColorResourceIds.dialog_displayed_text),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Light
                    )
                )
                // The refresh icon is composed only when the view model says it should be visible,
                // and a tap on it calls recipeClickListener.onRefresh. Because contentDescription
                // is null, the icon has no accessibility label.
                if(labellingViewModel.isRefreshButtonVisible()){
                    IconButton(
                        onClick = {
                            recipeClickListener.onRefresh()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = null
                        )
                    }
                }
            }
        }

        //Buttons panel
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(0.3f),
            contentAlignment = Alignment.CenterEnd
        ){
            // The arguments are passed by position, so their order must match the parameter order
            // of RecipeTabletButtonsPanel.
            RecipeTabletButtonsPanel(
                labellingViewModel, scaleWeightValues, scaleChangeListener, recipeClickListener
            )
        }
    }
}
