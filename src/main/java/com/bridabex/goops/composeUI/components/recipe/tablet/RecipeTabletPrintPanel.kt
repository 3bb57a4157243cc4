package com.bridabex.goops.composeUI.components.recipe.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.components.drawLongPressButton
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.PrintCounter
import com.bridabex.goops.composeUI.components.recipe.components.RecipePriceView
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.manager.AppSettings2
import listeners.ScaleChangeListener
import scale.ScaleViewModel
import theme.R as ThemeR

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
    val message = labellingViewModel.labelText.value?.message
    Column(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        RecipePriceView(Modifier, labellingViewModel.getPriceLabel(), false) {}
        if (scaleViewModel.isCounterHidden() != true) {
            PrintCounter(
                forceDefaultValue = false,
                fontSize = 20.sp,
                padding = 44.dp,
                fill = true,
                horizontalArrangement = Arrangement.SpaceBetween,
                color = colorResource(R.color.recipe_dialog_text),
                defaultPrintQuantity = AppSettings2.getDefaultPrintQuantity().value.toIntOrNull() ?: 1,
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
        if (!message.isNullOrEmpty()) {
            Text(
                text = message,
                style = TextStyle(color = colorResource(ThemeR.color.bright_red), fontSize = 14.sp),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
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
