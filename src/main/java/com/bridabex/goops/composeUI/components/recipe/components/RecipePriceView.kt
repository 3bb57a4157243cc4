/*
 * Shows a recipe's price as large centered text in a full-width padded column, with a set-price
 * button below it that animates in and out. The caller owns all state: it passes the price, the
 * button's visibility and the tap callback.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.ui.widgets.compose.PrimaryButton
import app.resources.ColorIds

@Composable
fun RecipePriceView(
    modifier: Modifier,
    price: String?,
    visible: Boolean,
    color: Color? = colorResource(ColorIds.transparent),
    onSetPriceClicked: () -> Unit
) {
    // A null color passed explicitly falls back to the same transparent resource as the default,
    // so the background is never left unset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color ?: colorResource(ColorIds.transparent))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null price is shown as "-" rather than leaving the line blank.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            text = price ?: "-",
            style = TextStyle(
                color = colorResource(ColorResourceIds.recipe_dialog_text),
                fontSize = 26.sp,
                fontWeight = FontWeight.Normal,
            ),
            textAlign = TextAlign.Center
        )
        // Only the button depends on visible; the price text is always drawn, and a change of
        // visible runs the default enter or exit animation.
        AnimatedVisibility(visible = visible) {
            // The label is looked up through the current Android context each time this
            // recomposes.
            PrimaryButton(
                LocalContext.current.getString(StringResources2.set_price),
                Modifier.fillMaxWidth()
            ) {
                // The button's trailing lambda is its click handler; it forwards each tap to the
                // caller with no arguments.
                onSetPriceClicked()
            }
        }
    }
}
