/*
 * Builds a mobile print-mode sheet in Compose: a surface with rounded top corners holds a title
 * bar with cancel and done actions above a print-mode layout. The pending count is read from the
 * workflow view model's flow and passed down together with the selection view model. Picking a
 * mode writes it straight into the selection view model's selection property. Cancel and done only
 * invoke the caller's callbacks.
 */
package pricing.printmode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.resources.ColorIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel

@Composable
fun PricingPrintModeMobile(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    pricingPrintModeViewModel: PricingSelectionViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel

) {
    // collectAsState keeps a subscription while this composable is in composition, and each new
    // pending count recomposes this function so the value below is read again.
    val pendingScanState = sharedPricingViewModel.pendingCountFlow.collectAsState()
    val pendingCount = pendingScanState.value

    mainTheme {
        // Only the two top corners get a 10dp radius, and the bottom corners stay square.
        Surface(shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(colorResource(ColorIds.light_gray1_opacity30))
            ) {
                TitleLayout(
                    onCancelClicked = onCancelClicked, onSaveClicked = onSaveClicked
                )

                // The trailing lambda receives the chosen mode and assigns it at once, on every
                // pick, so the selection is already changed before cancel or done is pressed and
                // nothing here reverts it on cancel.
                PrintModeLayout(pricingPrintModeViewModel, pendingCount) {   printMode->
                    pricingPrintModeViewModel.selection = printMode
                }
            }
        }
    }

}



/**
 * The row has three boxes of weight 1f each, so each takes a third of the width and the title
 * stays centred however long the cancel and done labels are.
 */
@Composable
private fun TitleLayout(onCancelClicked: () -> Unit, onSaveClicked: () -> Unit) {

    Row(
        modifier = Modifier.background(colorResource(ColorIds.light_gray1_opacity90)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f)
                .padding(start = 11.dp, top = 14.dp, bottom = 14.dp)
        ) {
            // The interaction source is remembered so the same instance survives recomposition,
            // and passing indication as null means a tap on the label shows no visual feedback.
            val interactionSource1 = remember { MutableInteractionSource() }
            Text(
                text = stringResource(StringResources2.cancel),
                style = TextStyle(fontSize = 17.sp),
                color = colorResource(ColorIds.colorPrimary),
                modifier = Modifier.align(androidx.compose.ui.Alignment.CenterStart).clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                    onClick = { onCancelClicked() }
                )
            )
        }

        Box(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(StringResources2.print_mode),
                style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Normal),
                color = Color.Black,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Center)
            )
        }

        // The end padding of 16dp mirrors the 11dp start padding of the cancel box, and the done
        // label is aligned to the end so it sits against the right edge.
        Box(
            modifier = Modifier.weight(1f)
                .padding(start = 0.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(StringResources2.done),

                style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                color = colorResource(ColorIds.colorPrimary),
                modifier = Modifier.align(androidx.compose.ui.Alignment.CenterEnd).clickable(
                    interactionSource = interactionSource,
                    indication = null,  // Disable default ripple effect
                    onClick = { onSaveClicked() }
                )
            )
        }
    }

}
