/*
 * Builds the tablet dialog for picking a pricing label format. A title bar with Cancel and Done
 * sits above the format list, and a preview area sits below. Dismissing the dialog or tapping
 * Cancel calls onCancelClicked, and Done calls onSaveClicked. The list and the preview share one
 * LabelPreviewViewModel: tapping a format writes that template into the view model's template
 * property, and the preview section receives the same instance along with loadImage.
 */
package com.bridabex.goops.pricing.layout.format

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2 as StringResources
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import app.resources.ColorIds

@Composable
fun PricingFormatTablet(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    formats: List<PricingLabelTemplate>,
    loadImage: suspend () -> android.graphics.Bitmap?,
    pricingLabelTemplatesViewModel: LabelPreviewViewModel
) {

    mainTheme {
        // onDismissRequest fires on a back press or an outside tap, so either one acts like Cancel
        // and reports through the same callback.
        Dialog(
            onDismissRequest = onCancelClicked
        ) {
            // clip comes before background so the fill is drawn inside the rounded shape. In the
            // other order the corners would stay square. The 0.9f fraction leaves a tenth of the
            // available height outside the dialog.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.9f)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(colorResource(ColorResourceIds.prepping_settings_background))
            ) {

                // The weights 0.7f and 0.3f split the column's height between the list and the
                // preview. For a column 600dp tall, the list area gets 420dp and the preview gets
                // 180dp.
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                ) {

                    TitleLayout(
                        onCancelClicked = onCancelClicked,
                        onSaveClicked = onSaveClicked
                    )

                    // The item callback only assigns the chosen template to the shared view model.
                    // Nothing here copies it into formats or saves it; the save is left to
                    // onSaveClicked.
                    FormatsMidSection(
                        formats = formats,
                        onItemClick = {
                            pricingLabelTemplatesViewModel.template = it
                        },
                        pricingLabelTemplatesViewModel = pricingLabelTemplatesViewModel
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(0.3f)
                ) {
                    // loadImage is a suspend function, so it can only be invoked from a coroutine,
                    // not directly during composition.
                    FormatsPreviewSection(
                        loadImage = loadImage,
                        pricingLabelTemplatesViewModel = pricingLabelTemplatesViewModel
                    )
                }

            }
        }
    }
}


/**
 * Three boxes of equal weight split the row into thirds. This keeps the title centred no matter
 * how wide the Cancel and Done texts are.
 */
@Composable
private fun TitleLayout(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(colorResource(ColorIds.light_gray1))
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(19.dp)
            ) {
                // remember keeps one interaction source across recompositions. Passing indication
                // = null makes the tap show no ripple or highlight.
                val cancelInteractionSource = remember { MutableInteractionSource() }
                androidx.compose.material.Text(
                    text = stringResource(StringResources.cancel),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = cancelInteractionSource,
                            indication = null
                        ) { onCancelClicked() },
                    color = colorResource(ColorIds.colorPrimary),
                    style = TextStyle(
                        fontSize = 17.sp
                    )
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Unlike the side boxes, the title box has no padding, so the row height follows
                // the padded side boxes.
                androidx.compose.material.Text(
                    text = stringResource(StringResources.label_formats),
                    modifier = Modifier.align(Alignment.Center),
                    color = androidx.compose.ui.graphics.Color.Black,
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(19.dp)
            ) {

                // This mirrors the Cancel box, but the text is aligned to the end edge and the tap
                // calls onSaveClicked.
                val doneInteractionSource = remember { MutableInteractionSource() }

                androidx.compose.material.Text(
                    text = stringResource(StringResources.done),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = doneInteractionSource,
                            indication = null
                        ) { onSaveClicked() },
                    color = colorResource(ColorIds.colorPrimary),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
        // A 0.5dp full-width line separates the title bar from the content below it.
        androidx.compose.material.Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(colorResource(ColorIds.common_line_separator))
        )
    }
}
