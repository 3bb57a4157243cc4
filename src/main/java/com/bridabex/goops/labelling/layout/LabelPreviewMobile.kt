/*
 * Builds a full-screen label preview in Compose: a title bar with cancel and save, a zoomable
 * preview image under a progress overlay, and a bottom panel with label details, an optional
 * thumbnail strip and an optional print button. LabelPreviewMobile stacks titleLayout,
 * imagePreview and bottomLayoutWithPrint in one Column and passes the callbacks and strings
 * through. A thumbnail click flows up from bottomLayoutWithPrint: it marks that LabelBitmap as the
 * only selected one and calls onPreviewBitmapListClicked. It then flips the local showBitmap flag,
 * which imagePreview watches to reset its zoom. The screen draws previewBitmap as given, so the
 * caller must pass a new bitmap for a thumbnail click to change the large image.
 */
package com.bridabex.goops.labelling.layout

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.PrintingProgressView
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.entity.printer.PrinterResult.LabelBitmap
import com.bridabex.ui.widgets.compose.PrimaryButton
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun LabelPreviewMobile(
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    previewBitmap: Bitmap,
    currentSelectionString: String,
    labelsCountString: String,
    currentLabelFormat: String,
    itemName: String,
    onPrintClicked: () -> Unit,
    printEnabled: Boolean,
    showPrint: Boolean = true,
    previewBitmaps: List<LabelBitmap>,
    onPreviewBitmapListClicked: (LabelBitmap) -> Unit,
) {
    // Converted again on every recomposition of this function, because it is not remembered; the
    // result is only read, by imagePreview.
    val imageBitmap = previewBitmap.asImageBitmap()

    mainTheme {
        Surface(
            modifier =
            Modifier
                .fillMaxSize()
                .background(
                    color = Color.Black,
                ),
        ) {
            Column(
                modifier =
                Modifier
                    .fillMaxSize(),
            ) {
                titleLayout(
                    Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    itemName, onCancelClicked, onSaveClicked,
                )

                // Toggled on every thumbnail click so the zoom of the preview gets reset
                var showBitmap by remember { mutableStateOf(false) }
                // This is the only weighted child of the Column, so the 0.7 fraction has no effect
                // of its own: the Box takes all the height left after the 50dp title bar and the
                // measured bottom panel.
                Box(
                    modifier =
                    Modifier
                        .weight(0.7f),
                    contentAlignment = Alignment.Center,
                ) {
                    // Passing showBitmap as key carries no image data; imagePreview only watches
                    // it change, so each thumbnail click resets the zoom even when the new bitmap
                    // has the same size.
                    imagePreview(
                        modifier =
                        Modifier
                            .fillMaxSize(),
                        bitmap = imageBitmap,
                        key = showBitmap,
                    )

                    // Composed after the image inside the same Box, so it draws on top of the
                    // preview; its third argument is true exactly when printing is disabled.
                    PrintingProgressView(false, true, !printEnabled)
                }
                bottomLayoutWithPrint(
                    currentSelectionString,
                    labelsCountString,
                    currentLabelFormat,
                    printEnabled, showPrint, onPrintClicked, previewBitmaps,
                ) {
                    // The caller's callback runs first, so it can swap previewBitmap before the
                    // toggle below triggers the zoom reset in imagePreview.
                    onPreviewBitmapListClicked(it)
                    showBitmap = !showBitmap
                }
            }
        }
    }
}

@Composable
private fun titleLayout(
    modifier: Modifier = Modifier,
    title: String,
    onCancelClicked: () -> Unit,
    onSaveClicked: () -> Unit,
) {
    // zIndex(1f) makes the bar draw above its sibling preview Box, so a zoomed image that paints
    // past its own bounds stays under the bar.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.print_preview_mobile_title_background))
            .zIndex(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 0.25 / 0.5 / 0.25 weights fix the side slots to equal widths, so the title stays
        // centred however long the cancel and save texts are.
        Box(
            modifier =
            Modifier
                .weight(0.25f)
                .padding(start = 10.dp),
        ) {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier.align(Alignment.CenterStart).clickable { onCancelClicked() },
                color = colorResource(R.color.colorPrimary),
                style = TextStyle(fontSize = 18.sp),
            )
        }

        Box(
            modifier = Modifier.weight(0.5f),
        ) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.black),
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(fontSize = 18.sp),
            )
        }

        Box(
            modifier =
            Modifier
                .weight(0.25f)
                .padding(end = 10.dp),
        ) {
            Text(
                text = stringResource(R.string.save),
                modifier = Modifier.align(Alignment.CenterEnd).clickable { onSaveClicked() },
                color = colorResource(R.color.colorPrimary),
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 18.sp),
            )
        }
    }
}

@Composable
private fun imagePreview(
    modifier: Modifier = Modifier,
    bitmap: ImageBitmap,
    key: Boolean,
) {
    // Set up zoom state to handle the zoomable image
    val state =
        key(bitmap.width, bitmap.height) {
            rememberZoomState(
                maxScale = 4f, // maximum zoom scale the user can zoom in to
                contentSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
            )
        }

    // Runs on first composition and again each time key flips. On first run the state is new and
    // unzoomed, so the check skips reset; after a click with scale 2 or a non-zero pan, reset
    // returns the image to scale 1 with no offset.
    LaunchedEffect(key) {
        if (state.scale != 1f || state.offsetX != 0f || state.offsetY != 0f) {
            state.reset()
        }
    }

    Column(
        modifier =
        modifier
            .background(color = colorResource(R.color.print_preview_mobile_bitmap_background))
            .fillMaxWidth(),
    ) {
        // ContentScale.Fit shows the whole label inside the area, and zoomable then scales up to
        // 4x on top of that fitted size.
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().zoomable(zoomState = state),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun bottomLayoutWithPrint(
    currentSelection: String,
    labelsCount: String,
    currentLabelFormat: String,
    printEnabled: Boolean,
    showPrint: Boolean,
    onPrintClicked: () -> Unit,
    previewBitmaps: List<LabelBitmap>,
    onPreviewBitmapClicked: (LabelBitmap) -> Unit,
) {
    // zIndex(1f) keeps this panel drawn above the preview Box when a zoomed image paints past its
    // own bounds.
    Column(
        modifier = Modifier.zIndex(1f).background(color = Color.White),
    ) {
        Spacer(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = colorResource(R.color.common_line_separator)),
        )

        // The two branches are exclusive: a non-empty format string shows only the format block,
        // while an empty one shows the selection and label-count blocks instead. So the selection
        // and count strings are ignored whenever a format is given.
        if (currentLabelFormat.isNotEmpty()) {
            //label format details
            val currentSelectionString = stringResource(R.string.current_format)
            Text(
                text = currentSelectionString,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                style =
                TextStyle(
                    color = colorResource(R.color.preview_dialog_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            Text(
                text = currentLabelFormat,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp),
                style =
                TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
            // An empty Box with 5dp padding on every side takes 10dp, so it works as a vertical
            // gap under the format text.
            Box(modifier = Modifier.padding(5.dp))
        } else {
            //label selection details
            val currentSelectionString = stringResource(R.string.current_selection)
            Text(
                text = currentSelectionString,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                style =
                TextStyle(
                    color = colorResource(R.color.preview_dialog_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            Text(
                text = currentSelection,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp),
                style =
                TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
            // Same 10dp empty-box gap, here between the selection block and the label count.
            Box(modifier = Modifier.padding(5.dp))

            /// Label count
            val labelCountString = stringResource(R.string.labels_number)
            Text(
                text = labelCountString,
                modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
                style =
                TextStyle(
                    color = colorResource(R.color.preview_dialog_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // Bottom padding of 20dp closes the panel section when no thumbnails or print button
            // follow.
            Text(
                text = labelsCount,
                modifier = Modifier.padding(start = 20.dp, bottom = 20.dp),
                style =
                TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
        }

        //List of label bitmaps
        if (previewBitmaps.isNotEmpty()) {
            // The separator and thumbnail strip are composed only when the list has entries; with
            // an empty list the panel goes straight to the print section.
            Spacer(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = colorResource(R.color.common_line_separator)),
            )

            Box(
                modifier =
                Modifier
                    .background(color = colorResource(R.color.print_preview_mobile_bitmap_background))
                    .padding(8.dp)
                    .fillMaxWidth(),
            ) {
                LazyRow(
                    modifier = Modifier.align(Alignment.Center),
                ) {
                    // Entries whose bitmap is null still take an item slot, but compose nothing,
                    // so they show no thumbnail and no spacing.
                    items(previewBitmaps) { currentLabelBitmap ->
                        val bitmap = currentLabelBitmap.bitmap

                        bitmap?.let {
                            // The empty padded boxes before and after each thumbnail serve as
                            // spacing between entries in the row.
                            Box(modifier = Modifier.padding(3.dp))
                            // Thumbnails are a fixed 50dp wide; ContentScale.Crop fills that box
                            // and cuts off the overflow instead of letterboxing.
                            var displayModifier: Modifier = Modifier.width(50.dp)

                            // Only the entry whose isSelected flag is true gets the 1dp
                            // primary-colour border. The border comes before clip in the chain, so
                            // it is drawn around the rounded image and not clipped away.
                            if (currentLabelBitmap.isSelected) {
                                displayModifier =
                                    displayModifier.border(
                                        width = 1.dp, color = colorResource(R.color.colorPrimary), shape = RoundedCornerShape(5.dp),
                                    )
                            }

                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier =
                                displayModifier
                                    .align(Alignment.Center)
                                    .clip(RoundedCornerShape(5.dp))
                                    .clickable {
                                        // Every flag is cleared before the clicked one is set, so
                                        // at most one entry in the list ends up selected.
                                        previewBitmaps.forEach {
                                            it.isSelected = false
                                        }
                                        currentLabelBitmap.isSelected = true
                                        // Called after the flags are updated, so the receiver
                                        // already sees this entry marked selected and all others
                                        // cleared.
                                        onPreviewBitmapClicked(currentLabelBitmap)
                                    },
                                contentScale = ContentScale.Crop,
                            )
                            Box(modifier = Modifier.padding(3.dp))
                        }
                    }
                }
            }
        }
        //print button
        if (showPrint) {
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.common_line_separator))
                    .height(1.dp),
            )

            val printString = stringResource(R.string.print)
            // The label and layout are fixed here; only enabled and the click callback depend on
            // the caller's arguments.
            PrimaryButton(
                printString,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 10.dp,
                    )
                    .align(Alignment.CenterHorizontally),
                enabled = printEnabled,
                onClick = { onPrintClicked() },
            )
        }
    }
}
