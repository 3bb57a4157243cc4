/*
 * Shows a modal dialog for picking a pricing date scheme, with the choice written into a
 * PricingDateSchemeViewModel. PricingDateSelectorTablet wraps everything in mainTheme and a
 * Dialog. DateSchemeContent stacks the title bar from TitleLayout above
 * PricingDateSelectorOptions. The hideButtons flag goes to every level and picks one of two ways
 * to use the dialog: a title bar with Cancel and Done, or no buttons and an instant save on
 * selection. What saving or cancelling does is left to the caller's callbacks.
 */
package pricing.datescheme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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

import app.pricing2.PricingMode
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.PricingDateSchemeViewModel

/**
 * Entry point for the dialog; onCancelClicked, onSaveClicked and hideButtons pass straight through
 * to DateSchemeContent.
 */
@Composable
fun PricingDateSelectorTablet(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    pricingDateSchemeViewModel: PricingDateSchemeViewModel,
    hideButtons: Boolean
) {

    mainTheme {
        // A dismiss request, such as a back press or a tap outside the dialog, runs
        // onCancelClicked. This gives the caller the same signal as the Cancel text, and it still
        // works when hideButtons removes that text.
        Dialog(
            onDismissRequest = {
                onCancelClicked()
            }
        ) {
            DateSchemeContent(
                onCancelClicked = onCancelClicked,
                onSaveClicked = onSaveClicked,
                viewModel = pricingDateSchemeViewModel,
                hideButtons = hideButtons
            )
        }
    }
}

@Composable
private fun DateSchemeContent(
    viewModel: PricingDateSchemeViewModel,
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    hideButtons: Boolean
) {
    // The panel is 90% of the dialog's available width. It is clipped before its background is
    // drawn, so the rounded corners also trim the title bar's gray background drawn by its child.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(ColorResourceIds.prepping_settings_background))
    ) {

        TitleLayout(
            onCancelClicked = onCancelClicked,
            onSaveClicked = onSaveClicked,
            hideButtons = hideButtons
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 19.dp,
                    end = 12.dp
                )

        ) {

            // Without the title buttons, choosing a scheme saves right away
            val onDateSchemeSelected = { dateScheme : PricingMode ->
                viewModel.setState(dateScheme)
                if (hideButtons) {
                    // setState runs before onSaveClicked, so the view model already holds the
                    // chosen scheme when the caller's save logic reads it.
                    onSaveClicked()
                }
            }

            // The options get hideButtons too, so the list can react to the same mode as the title
            // bar.
            PricingDateSelectorOptions(viewModel, onDateSchemeSelected, hideButtons)

        }
    }
}

@Composable
private fun TitleLayout(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    hideButtons: Boolean
) {

    Column(
        modifier = Modifier
            .background(colorResource(AppResourceIds.light_gray1))
    ) {


        // With the buttons shown, three boxes of weight 1f split the row into equal thirds. This
        // keeps the title centred whatever the length of the Cancel and Done labels. With
        // hideButtons, the title box is the only weighted child and takes the whole row.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (!hideButtons) {

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(19.dp)
                ) {

                    // remember keeps one interaction source across recompositions. Together with
                    // indication = null, tapping Cancel gives no ripple or pressed visual.
                    val cancelInteractionSource = remember { MutableInteractionSource() }

                    Text(
                        text = stringResource(StringResources2.cancel),
                        color = colorResource(AppResourceIds.colorPrimary),
                        style = TextStyle(fontSize = 17.sp),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickable(
                                interactionSource = cancelInteractionSource,
                                indication = null
                            ) {
                                onCancelClicked()
                            }
                    )

                }
            }

            // This box only has vertical padding, unlike the button boxes, so the title text has
            // the full third, or the full row, to centre in.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 19.dp, bottom = 19.dp)

            ) {

                Text(
                    text = stringResource(StringResources2.pricing_date_scheme),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)
                )

            }

            if (!hideButtons) {

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(19.dp)
                ) {

                    // Works like the Cancel source: the Done tap has no visual feedback and only
                    // calls onSaveClicked.
                    val doneInteractionSource = remember { MutableInteractionSource() }

                    Text(
                        text = stringResource(StringResources2.done),
                        color = colorResource(AppResourceIds.colorPrimary),
                        style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = doneInteractionSource,
                                indication = null
                            ) {
                                onSaveClicked()
                            }
                    )

                }
            }

        }

        // A half-dp separator under the title row, set apart from the options by its own resource
        // colour.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(.5.dp)
                .background(colorResource(AppResourceIds.common_line_separator))
        )
    }
}
