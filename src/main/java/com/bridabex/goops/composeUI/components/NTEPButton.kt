/*
 * Renders the scale-information button, whose label is the ntep_cc string formatted with
 * ntep_cc_value as its argument. The enabled flag chooses the look rather than whether the button
 * responds. True gives a 48 dp primary-coloured Material 3 button. False gives a 40 dp OpsButton
 * in the batch-print colours. Both call onScaleInfoClicked on tap.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.AppFlavor

@Composable
fun NTEPButton(
    modifier: Modifier,
    contentPadding: PaddingValues,
    enabled: Boolean = false,
    onScaleInfoClicked: () -> Unit,
){
    // Remembered so the same source survives recomposition; only the Material 3 branch passes it
    // on.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current;
    // Built once per composition from resources, so both branches show identical text.
    val ntepCCValue = context.getString(StringResources2.ntep_cc,context.getString(StringResources2.ntep_cc_value))
    if (enabled) {
        // Corners are 50 dp, which makes a pill shape at this height, for the GoOps flavour and 5
        // dp otherwise.
        Button(
            onClick = { onScaleInfoClicked() },
            modifier = modifier
                .height(48.dp),
            shape = RoundedCornerShape(if(AppFlavor.isGoOps()) 50.dp else 5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(ColorIds.colorPrimary),
                disabledContainerColor = colorResource(ColorIds.colorPrimaryDisabled)
            ),
            contentPadding = contentPadding,
            interactionSource = interactionSource,
        ) {
            Text(
                text = ntepCCValue,
                style = TextStyle(
                    color = colorResource(ColorIds.white),
                    fontSize = 12.sp
                )
            )
        }
    }
    else {
        // These resource colours are handed on as Color.value, the packed ULong form, since
        // OpsButton is called with raw values here; the disabled colour is passed the same way
        // from Color.DarkGray.
        val bg = colorResource(ColorResourceIds.batch_print_button_backgroundColor)
        val bgOnDown = colorResource(ColorResourceIds.batch_print_button_pressed)
        val textColor = colorResource(ColorResourceIds.batch_print_button_text_color)

        // OpsButton gets enabled = true, so this branch still responds to taps although the
        // function's enabled argument is false.
        OpsButton(
            modifier,
            height = 40.dp,
            text = ntepCCValue,
            containerColor = bg.value,
            pressedContainerColor = bgOnDown.value,
            disabledContainerColor = Color.DarkGray.value,
            contentColor = textColor.value,
            enabled = true,
            contentPadding = contentPadding,
            clickedListener = { onScaleInfoClicked() },
        )
    }
}
