/*
 * Draws the recipe dialog's top bar as one row, with a cancel button on the left, a bold
 * single-line title in the middle and a more button on the right. The title box takes the width
 * the buttons leave, so a long title is cut with an ellipsis rather than pushing the buttons out.
 * The more button shows only while at least one labelling condition or the ingredients setting
 * holds. Each button just calls the callback it is given.
 */
package com.bridabex.goops.composeUI.components.recipe.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.DialogButton
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.manager.AppSettings

/**
 * The caller's modifier goes only on the outer row; the inner pieces build their own.
 */
@Composable
fun RecipeMobileToolbarBar(
    modifier: Modifier,
    title: String? = null,
    labellingViewModel: LabellingViewModel,
    onCancelClicked: () -> Unit,
    onMoreClicked: () -> Unit
) {
    // Children are centred vertically so the buttons and the title line up across the bar.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is looked up from string resources through the current context on every
        // composition.
        val cancelValue = LocalContext.current.getString(R.string.cancel)
        DialogButton(
            modifier = Modifier,
            text = cancelValue,
            enabled = true,
            color = colorResource(R.color.recipe_dialog_more_button_background),
            pressedColor = colorResource(R.color.recipe_dialog_more_button_background_pressed),
            disabledColor = colorResource(R.color.recipe_dialog_more_button_text),
            textColor = 18.sp,
            disabledTextColor = colorResource(R.color.recipe_dialog_more_button_text_pressed),
            clickedListener = { onCancelClicked() }
        )
        // weight(1.0f) gives this box all the horizontal space the buttons do not use. Its 50 dp
        // height keeps the bar at least that tall.
        Box(
            modifier = Modifier
                .height(50.dp)
                .weight(1.0f),
            contentAlignment = Alignment.Center
        ) {
            // A null title shows as empty text, which keeps the centre box and the button layout
            // in place.
            Text(
                text = labellingViewModel.getTitleText() ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Any one true condition is enough to show the button. When all of them are false, it
        // animates out and stops taking width, so the title box widens to fill the space.
        AnimatedVisibility(
            visible = labellingViewModel.isDualLabel() ||
                    labellingViewModel.getIsReadyState() ||
                    labellingViewModel.isCommissionRfid() ||
                    AppSettings.shouldShowIngredients() ||
                    labellingViewModel.pendingListState.value != null ||
                    labellingViewModel.medias.isNotEmpty()
        ) {
            // The label is looked up again only while the button is visible.
            val moreValue = LocalContext.current.getString(R.string.more)
            DialogButton(
                modifier = Modifier,
                text = moreValue,
                enabled = true,
                color = colorResource(R.color.recipe_dialog_more_button_background),
                pressedColor = colorResource(R.color.recipe_dialog_more_button_background_pressed),
                disabledColor = colorResource(R.color.recipe_dialog_more_button_text),
                textColor = 18.sp,
                disabledTextColor = colorResource(R.color.recipe_dialog_more_button_text_pressed),
                clickedListener = { onMoreClicked() }
            )
        }
    }
}
