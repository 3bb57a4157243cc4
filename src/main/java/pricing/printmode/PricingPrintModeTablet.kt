/*
 * Shows a print-mode picker for tablets as a dialog: a header row with Cancel, a title and Done
 * sits above a content area that receives the print-mode view model. The pending count is read
 * from the shared workflow view model's flow as Compose state, so each new value recomposes the
 * dialog and is passed down as printerCount. Tapping an item writes it straight into
 * pricingPrintModeViewModel.selection. Cancel, Done and dismissal only call the caller's
 * callbacks, so the caller decides what save or cancel mean.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import app.resources.ColorIds

/**
 * The dialog stays on screen only while the caller keeps this composable in composition; neither
 * button hides it, so each callback must stop calling it to close the dialog.
 */
@Composable
fun PricingPrintModeTablet(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    pricingPrintModeViewModel: PricingSelectionViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
) {

    // Calling collectAsState with no initial value only works on a StateFlow, so this starts from
    // the flow's current value, and each later emission recomposes this function with the new
    // count.
    val changed = sharedPricingViewModel.pendingCountFlow.collectAsState().value

    mainTheme {
        // The lambda is the dismiss request, so a back press or a tap outside the dialog runs the
        // same handler as Cancel.
        Dialog(onCancelClicked) {
            // content layout
            Column (
                modifier = Modifier
                    .fillMaxWidth(0.90f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = colorResource(id = ColorResourceIds.prepping_settings_background)
                    ),
            ){
                // title
                TitleLayout(onCancelClicked = onCancelClicked, onSaveClicked = onSaveClicked)

                // content
                PrintModeLayout(
                    pricingPrintModeViewModel = pricingPrintModeViewModel,
                    printerCount = changed,
                    onItemClick = { printMode ->  pricingPrintModeViewModel.selection = printMode }
                )
            }
        }
    }

}

/**
 * Draws the header, a row split into three equal parts, with a thin rule under it that separates
 * it from the content.
 */
@Composable
private fun TitleLayout(onCancelClicked: () -> Unit, onSaveClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .background(colorResource(id = ColorIds.light_gray1)),
    ) {

        // Each Box has weight 1, so each part gets a third of the width, and the title stays
        // centred whatever the lengths of the Cancel and Done labels.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // Cancel
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(19.dp)
            ){
                // With indication set to null, the tap shows no ripple, and only the text itself
                // is clickable, not the padding around it.
                Text(
                    text = stringResource(id = StringResources2.cancel),
                    style = TextStyle(fontSize = 17.sp),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onCancelClicked() }
                        ),
                    color = colorResource(id = ColorIds.colorPrimary)
                )
            }

            // This Box has no padding, so the 19 dp padding of the side boxes sets the height of
            // the row.
            Box(
                modifier = Modifier.weight(1f)
            ){
                val title = stringResource(id = StringResources2.print_mode)
                Text(
                    text = title,
                    style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                )
            }

            // OK
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(19.dp)
            ){
                // Done passes no value; whoever handles onSaveClicked must read the current
                // selection from the view model itself.
                Text(
                    text = stringResource(id = StringResources2.done),
                    style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onSaveClicked() }
                        ),
                    color = colorResource(id = ColorIds.colorPrimary)
                )
            }

        }

        // A half-dp hairline in the separator colour, spanning the full width of the dialog.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(color = colorResource(id = ColorIds.common_line_separator))
        )

    }

}
