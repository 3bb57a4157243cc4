/*
 * Builds the Compose screens for picking a label template format and previewing it.
 * FormatsMidSection puts a rounded card listing the formats (FormatsCardView, one FormatRow per
 * entry) above a disclaimer text, and each tap goes straight to the caller's onItemClick. The
 * selected row is the one equal to the view model's template, and FormatsPreviewSection reloads
 * its image through the caller's loadImage whenever that template changes. These composables only
 * read template and never set it, so selection has to change elsewhere for the tick and preview to
 * update.
 */
package com.bridabex.goops.pricing.layout.format

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.pricing.viewmodel.LabelPreviewViewModel
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import app.resources.ColorIds as AppResourceIds
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One tappable list row whose tick icon marks the current selection, with an optional inset
 * divider below it.
 */
@Composable
fun FormatRow(
    format: PricingLabelTemplate,
    onItemClick: (PricingLabelTemplate) -> Unit,
    isSelected: Boolean,
    showDivider: Boolean
) {

    Column {
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        // The interaction source is remembered so it persists across
                        // recompositions, and with indication null the row shows no ripple when
                        // tapped.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        onItemClick(format)
                    }
                )
        ) {
            // A null name shows as empty text, and weight(1f) lets the name take all remaining
            // width, which pushes the tick to the row's end.
            Text(
                text = format.name ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                color = Color.Black,
                style = TextStyle(fontSize = 16.sp)
            )
            // Unselected rows add nothing here, so the name's weight fills the whole row.
            if (isSelected) {
                Image(
                    painter = painterResource(id = DrawableResources.common_tick_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(30.dp)
                        .width(50.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 20.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = AppResourceIds.colorPrimary))
                )
            }
        }
        // Callers turn this off for the last row so the card's border is not doubled by a divider.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .background(colorResource(id = ColorResourceIds.custom_labels_widget_gray))
            )
        }
    }
}

/**
 * Selection is decided with == against viewModel.template, so it relies on how
 * PricingLabelTemplate defines equality.
 */
@Composable
private fun FormatsCardView(
    formats: List<PricingLabelTemplate>,
    viewModel: LabelPreviewViewModel,
    onItemClick: (PricingLabelTemplate) -> Unit,
    modifier: Modifier
) {
    // Clipping comes before the background so the white fill follows the 10dp rounded corners, and
    // the border uses the same shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(Color.White)
            .border(
                border = PricingComposeUtils.getBorderStroke(currentComposer, 0),
                shape = RoundedCornerShape(10.dp)
            )
    ) {
        LazyColumn {
            // Only rows before the last get a divider: with 3 formats, rows 0 and 1 get one and
            // row 2 does not; an empty list draws an empty card.
            items(formats.size) { index ->
                FormatRow(
                    format = formats[index],
                    onItemClick = onItemClick,
                    isSelected = formats[index] == viewModel.template,
                    showDivider = index < formats.size - 1
                )
            }
        }
    }
}

@Composable
fun FormatsMidSection(
    formats: List<PricingLabelTemplate>,
    onItemClick: (PricingLabelTemplate) -> Unit,
    pricingLabelTemplatesViewModel: LabelPreviewViewModel
) {
    // The transparent background lets whatever is behind this section show through, and
    // innerPadding is applied to the column below.
    Scaffold(
        backgroundColor = Color.Transparent
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(innerPadding)
        ) {
            // weight(1f, fill = false) lets the card shrink to its rows but caps it at the space
            // left over, so the disclaimer stays on screen under a long list.
            FormatsCardView(
                formats = formats,
                onItemClick = onItemClick,
                modifier = Modifier
                    .padding(top = 19.dp)
                    .weight(1f, fill = false),
                viewModel = pricingLabelTemplatesViewModel
            )
            // The text color comes from PricingComposeUtils rather than a fixed color.
            Text(
                text = stringResource(id = StringResources2.formats_disclaimer),
                modifier = Modifier
                    .padding(start = 32.dp, top = 10.dp, end = 31.dp, bottom = 10.dp),
                color = colorResource(id = PricingComposeUtils.getLabelColorRes()),
                style = TextStyle(fontSize = 13.sp)
            )
        }
    }
}

@Composable
fun FormatsPreviewSection(
    loadImage: suspend () -> Bitmap?,
    pricingLabelTemplatesViewModel: LabelPreviewViewModel
) {
    val scope = rememberCoroutineScope()

    Column {
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = AppResourceIds.common_line_separator))
        )
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterHorizontally)
        ) {
            // The preview is 80% of the row's height, and its width is 1.27 times that height: in
            // a 400dp-tall row it is 320dp high and about 406dp wide.
            Surface(
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .aspectRatio(1.27f)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(4.dp),
                        spotColor = Color.Black
                    )
                    .background(Color.White),
                border = PricingComposeUtils.getBorderStroke(currentComposer, 0)
            ) {
                // Remembered so the placeholder is created only once, and it is kept until a
                // non-null image arrives.
                var imageBitmap by remember {
                    mutableStateOf(getPlaceholderBitmap())
                }
                // Reload the preview whenever the selected template changes
                LaunchedEffect(pricingLabelTemplatesViewModel.template) {
                    // The load runs in the screen's remembered scope rather than the effect's own.
                    // A null result leaves the current image in place, and the isActive check
                    // keeps a cancelled load from replacing it.
                    val job = scope.launch {
                        val imageBitmap2 = loadImage()
                        if (imageBitmap2 != null && isActive) {
                            imageBitmap = imageBitmap2
                        }
                    }
                    // join suspends until the load ends. When the key changes or the section
                    // leaves composition, the effect is cancelled, join throws, and the finally
                    // cancels the outer job so an outdated load stops.
                    try {
                        job.join()
                    } finally {
                        job.cancel()
                    }
                }
                // The bitmap is converted again on each recomposition, and it starts as the
                // placeholder until the load succeeds.
                Image(
                    bitmap = imageBitmap.asImageBitmap(),
                    contentDescription = null,
                )
            }
        }
    }
}

// Small white bitmap shown until the preview image has been loaded
private fun getPlaceholderBitmap(): Bitmap {
    // ARGB_8888 gives a 10 by 10 bitmap with 4 bytes per pixel, 400 bytes in all, which the canvas
    // then fills with white.
    return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.drawColor(android.graphics.Color.WHITE)
    }
}
