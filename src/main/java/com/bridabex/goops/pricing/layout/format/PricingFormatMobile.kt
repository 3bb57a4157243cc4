package com.bridabex.goops.pricing.layout.format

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.R
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate

import androidx.compose.foundation.shape.RoundedCornerShape

import design.R as DesignR

/**
 * Lays out a bottom-sheet style picker: a title row with cancel and done actions, the list of
 * formats and a preview area stacked in one column. The save callback is passed to the title row
 * as its done action, and loadImage goes unchanged to the preview section. Picking a format only
 * writes to the view model. Any redraw of the preview comes from the preview section sharing that
 * same view model instance.
 */
@Composable
fun PricingFormatMobile(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    formats: List<PricingLabelTemplate>,
    loadImage: suspend () -> android.graphics.Bitmap?,
    pricingLabelTemplatesViewModel: LabelPreviewViewModel,
) {
    mainTheme {
        // The four corner radii run top-start, top-end, bottom-end, bottom-start, so only the top
        // two corners are rounded by 10dp. The inner column then splits its height by weight: the
        // title and format list get 1.0f-.3f, which is 0.7, and the preview gets 0.3. For example,
        // 1000px of available height gives 700px to the upper part and 300px to the preview.
        // Changing one weight without the other changes the ratio, since weights are relative to
        // their sum.
        Surface(
            shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(DesignR.color.light_gray1_opacity30)),
                    content = {
                        Column(
                            modifier = Modifier.weight(1.0f-.3f),
                            content = {
                                TitleLayout(onCancelClicked, onSaveClicked)
                                FormatsMidSection(formats, {
                                        // Choosing a format only sets the view model's template.
                                        // The preview section below is handed the same view
                                        // model instance.
                                        item -> pricingLabelTemplatesViewModel.template = item
                                }, pricingLabelTemplatesViewModel)
                            }
                        )
                        Box(
                            modifier = Modifier.weight(.3f),
                            content = {
                                FormatsPreviewSection(loadImage, pricingLabelTemplatesViewModel)
                            }
                        )
                    }
                )
            }
        )
    }
}

/**
 * Builds the header row: cancel text on the left, a bold centered title, and done text on the
 * right. Both actions use the primary color. Each clickable text remembers its own
 * MutableInteractionSource and passes indication = null, so a tap runs the callback without any
 * ripple or press highlight. The done label is semibold and cancel is regular weight. The outer
 * boxes add 14dp of vertical padding, which sets the row's height around the 17sp text.
 */
@Composable
private fun TitleLayout(onCancelClicked: () -> Unit, onDoneClicked: () -> Unit) {
    // All three boxes have weight 1.0f, so the row's width is split into equal thirds whatever the
    // label lengths. For example, 360dp becomes 120dp per box. This keeps the title centered on
    // the screen rather than between the two buttons. Inside their thirds, cancel aligns to the
    // center-start and done to the center-end, with 11dp and 16dp of side padding respectively.
    Row(
        modifier = Modifier
            .background(colorResource(DesignR.color.light_gray1_opacity90)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = 11.dp, top = 14.dp, end = 0.dp, bottom = 14.dp),
                content = {
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onCancelClicked() }
                            ),
                        color = colorResource(DesignR.color.colorPrimary),
                        style = TextStyle(fontSize = 17.sp)
                    )
                }
            )
            Box(
                modifier = Modifier.weight(1.0f),
                content = {
                    Text(
                        text = stringResource(R.string.label_formats),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                }
            )
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = 0.dp, top = 14.dp, end = 16.dp, bottom = 14.dp),
                content = {
                    Text(
                        text = stringResource(R.string.done),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onDoneClicked() }
                            ),
                        color = colorResource(DesignR.color.colorPrimary),
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )
                }
            )
        }
    )
}
