/*
 * Builds the mobile batch-printing screen in Compose: a header row with a back arrow and an upload
 * action, then two panels that slide in and out as the isVisible flag changes. When the flag is
 * true, a list of batches is shown to pick from. When it is false, the labels of a batch are
 * listed with plus, minus and preview controls, above Cancel and Print buttons. Every list comes
 * in as a parameter and every tap goes out through a callback lambda, so these composables keep no
 * state and redraw whatever the caller passes next.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.ui.widgets.compose.PrimaryButton
import com.bridabex.ui.widgets.compose.SecondaryButton
import com.bridabex.goops.labelling.layout.BatchDetailsItemMobile
import com.bridabex.goops.labelling.layout.BatchListItemMobile

import app.resources.ColorIds as AppResourceIds

/**
 * Shows the labels of one batch as a header strip, a scrolling list and a bottom button bar; the
 * list and the buttons are sized by weight and the header is not.
 */
@Composable
fun BatchDetailsLayout(
    batchDetailsList: List<NomeBatchDetailsEntity>,
    onCancelButtonClicked: () -> Unit,
    onPrintButtonClicked: () -> Unit,
    onPlusBatchDetailsClicked: (NomeBatchDetailsEntity) -> Unit,
    onMinusBatchDetailsClicked: (NomeBatchDetailsEntity) -> Unit,
    onPreviewBatchButtonClicked: (NomeBatchDetailsEntity) -> Unit
) {

    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(ColorResourceIds.labelling_select_text_background_mobile)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(StringResources2.labels_included_in_this_batch),
                modifier = Modifier.padding(
                    horizontal = 15.dp,
                    vertical = 5.dp
                ),
                color = Color.White,
                style = TextStyle(fontSize = 18.sp)
            )
        }

        // The list's weight of 1 against the button bar's 0.1 splits the height left under the
        // header about 10 to 1; for example, 1100 dp left gives the list 1000 dp and the buttons
        // 100 dp, so long lists scroll instead of pushing the buttons off screen.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {

            // All three callbacks have the same type, (NomeBatchDetailsEntity) -> Unit, and are
            // passed by position, so the compiler would not catch a swap; the order minus, plus,
            // preview must match the parameter order of BatchDetailsItemMobile.
            items(batchDetailsList) { data ->
                BatchDetailsItemMobile(data, onMinusBatchDetailsClicked, onPlusBatchDetailsClicked, onPreviewBatchButtonClicked)
            }
        }

        ButtonsBottomLayout(
            modifier = Modifier.weight(0.1f),
            onCancelButtonClicked = onCancelButtonClicked,
            onPrintButtonClicked = onPrintButtonClicked
        )
    }
}


/**
 * Lists the batches the user can choose from under a fixed header; with an empty list only the
 * header is drawn.
 */
@Composable
private fun BatchMenuList(
    batchList: List<NomeBatchEntity>,
    onBatchItemClicked: (NomeBatchEntity) -> Unit
){
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(ColorResourceIds.labelling_select_text_background_mobile)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(StringResources2.select_a_batch_from_the_list_below),
                modifier = Modifier.padding(
                    horizontal = 15.dp,
                    vertical = 5.dp
                ),
                color = Color.White,
                style = TextStyle(fontSize = 18.sp)
            )
        }

        LazyColumn(modifier = Modifier
            .fillMaxSize()) {

            // Each row hands its own NomeBatchEntity to onBatchItemClicked, so the caller learns
            // which batch was picked and can then change isVisible to bring in the details panel.
            items(batchList) { data ->
                BatchListItemMobile(data, onBatchItemClicked)
            }

        }
    }

}


/**
 * Top-level screen: isVisible true shows the batch list and false shows the batch details, and
 * exactly one of the two panels is set visible for each value, so flipping the flag animates one
 * panel out while the other comes in.
 */
@Composable
fun BatchPrintMobileUI(
    onDialogBackPressed: () -> Unit,
    isVisible: Boolean,
    batchList: List<NomeBatchEntity>,
    batchDetailsList: List<NomeBatchDetailsEntity>,
    onBatchItemClicked: (NomeBatchEntity) -> Unit,
    onPrintButtonClicked: () -> Unit,
    onPlusBatchDetailsClicked: (NomeBatchDetailsEntity) -> Unit,
    onMinusBatchDetailsClicked: (NomeBatchDetailsEntity) -> Unit,
    onImportBatchClicked: () -> Unit,
    onPreviewBatchButtonClicked: (NomeBatchDetailsEntity) -> Unit
){
    // Wraps the whole screen in mainTheme so the themed text, buttons and Surface inside pick up
    // its styling.
    mainTheme {
        
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(ColorResourceIds.dialog_background))
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(ColorResourceIds.dialog_background))
            ) {

                TitleLayout(
                    onCancelButtonClicked = onDialogBackPressed,
                    onImportBatchClicked = onImportBatchClicked
                )

                // In the details panel, an offset of it is the panel's own height in pixels, so it
                // starts a full panel-height below its resting place and slides up in 100 ms, and
                // leaves the same way.
                AnimatedVisibility(
                    visible = !isVisible,
                    modifier = Modifier.fillMaxSize(),
                    enter = slideInVertically(
                        initialOffsetY = { it }, // Slide in from the bottom
                        animationSpec = tween(
                            100,
                            easing = LinearOutSlowInEasing
                        )
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { it }, // Slide out to the bottom
                        animationSpec = tween(
                            100,
                            easing = LinearOutSlowInEasing
                        )
                    )
                ) {

                    // The details panel's Cancel button gets the same onDialogBackPressed callback
                    // as the header's back arrow, so both close the dialog the same way.
                    BatchDetailsLayout(onCancelButtonClicked = onDialogBackPressed,
                        onPrintButtonClicked = onPrintButtonClicked,
                        batchDetailsList = batchDetailsList,
                        onPlusBatchDetailsClicked = onPlusBatchDetailsClicked,
                        onMinusBatchDetailsClicked = onMinusBatchDetailsClicked,
                        onPreviewBatchButtonClicked = onPreviewBatchButtonClicked
                    )
                }


                // The batch list uses a fixed offset of -300 pixels instead of its height, so it
                // always starts 300 px above its resting place whatever the screen size and slides
                // down in 100 ms.
                AnimatedVisibility(
                    visible = isVisible,
                    modifier = Modifier.fillMaxSize(),
                    enter = slideInVertically(
                        initialOffsetY = { -300 }, // Slide in from the top
                        animationSpec = tween(
                            100,
                            easing = LinearOutSlowInEasing
                        )
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { -300 }, // Slide out to the top
                        animationSpec = tween(
                            100,
                            easing = LinearOutSlowInEasing
                        )
                    )
                ) {
                    BatchMenuList(batchList = batchList,
                        onBatchItemClicked = onBatchItemClicked
                    )
                }
            }
        }
    }
}

/**
 * Bottom bar: the weights 0.3 and 0.7 split the row 30 to 70 between Cancel and Print; on a 400 dp
 * wide row that is 120 dp and 280 dp before padding, with 12 dp at the outer edges and 6 + 6 dp
 * between the buttons.
 */
@Composable
private fun ButtonsBottomLayout(
    modifier: Modifier = Modifier,
    onCancelButtonClicked: () -> Unit,
    onPrintButtonClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Cancel uses the platform's android.R.string.cancel text, not an app string, so its
        // wording follows the system language.
        SecondaryButton(
            text = stringResource(android.R.string.cancel),
            modifier = Modifier
                .weight(0.3f)
                .padding(
                    start = 12.dp,
                    top = 5.dp,
                    end = 6.dp,
                    bottom = 5.dp,
                )
                .align(Alignment.CenterVertically)
                .height(50.dp),
            onClick = {
                onCancelButtonClicked()
            }
        )
        // Print passes no data to its callback, so the caller must already hold the batch and
        // counts it is going to print.
        PrimaryButton(
            text = stringResource(StringResources2.print_all_labels),
            modifier = Modifier
                .weight(0.7f)
                .padding(
                    start = 6.dp,
                    top = 5.dp,
                    end = 12.dp,
                    bottom = 5.dp,
                )
                .align(Alignment.CenterVertically)
                .height(50.dp),
            onClick = {
                onPrintButtonClicked()
            }
        )
    }
}

/**
 * Header row with three parts: a back arrow, the centred title and the upload action.
 */
@Composable
private fun TitleLayout(
    onCancelButtonClicked: () -> Unit,
    onImportBatchClicked: () -> Unit
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResourceIds.batch_print_dialog_top_header_background))
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The three boxes in this inner row share its width by weight, 0.3, 0.4 and 0.3, which
        // keeps the title in the middle share however wide the two side parts are.
        Row {
            Box(
                modifier = Modifier
                    .weight(0.3f),
                contentAlignment = Alignment.Center
            ) {
                // arrow_right is rotated 180 degrees so it points left as a back arrow; only the
                // 35 dp icon is clickable, not its whole box.
                Icon(painter = painterResource(DrawableResources.arrow_right),
                    contentDescription = null,
                    tint = colorResource(ColorResourceIds.common_mobile_dialog_header_button),
                    modifier = Modifier
                        .rotate(180f)
                        .size(35.dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            onCancelButtonClicked()
                        }
                )

            }

            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringResources2.batch_print),
                    style = TextStyle(
                        fontSize = 20.sp
                    ),
                    color = colorResource(ColorResourceIds.common_mobile_dialog_header_text)
                )
            }


            // Here the clickable modifier is on the Box rather than the Text, so any tap in the
            // whole 0.3 share starts onImportBatchClicked, not only a tap on the text.
            Box(
                modifier = Modifier
                    .weight(0.3f)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        onImportBatchClicked()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringResources2.upload_batch),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = TextStyle(fontSize = 16.sp),
                    color = colorResource(AppResourceIds.colorPrimary)
                )
            }
        }

        Spacer(modifier = Modifier.weight(0.15f))
    }
}
