/*
 * Draws a full-screen, phone-sized view of batch-printing progress. The view has a toolbar with a
 * cancel text and a centered title, an optional sub-toolbar for the batch title, and a scrolling
 * list of batch entries. BatchPrintProgressMobileUI wraps everything in mainTheme and a Surface,
 * calls TitleLayout for the headers, then passes each inner list of PrintableBox, with the same
 * expanded flag, to batchPrintProgressItem. Nothing is remembered here: the caller owns the lists,
 * statuses and cancel callback, and each recomposition redraws from the values passed in.
 */
package com.bridabex.goops.nome.batchPrinting.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme

/**
 * Each inner list of batchItems becomes exactly one list entry. The expanded flag reaches every
 * entry unchanged, so all entries use the same name field.
 */
@Composable
fun BatchPrintProgressMobileUI(
    title: String,
    batchTitle: String,
    onCancelButtonClicked: () -> Unit,
    batchItems: List<List<PrintableBox>>,
    expanded: Boolean
) {
    mainTheme {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = ColorResourceIds.dialog_background)),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TitleLayout(title, batchTitle,onCancelButtonClicked)
                    // The LazyColumn is the only weighted child of the Column, so it takes all the
                    // height left after TitleLayout is measured. The 0.9 value only needs to be
                    // above zero.
                    LazyColumn(
                        modifier = Modifier.weight(0.9f)
                    ) {
                        // With key null, entries are keyed by position, and the lambda index reads
                        // batchItems directly. If the caller reorders or removes inner lists, each
                        // entry's state follows its index rather than its content.
                        items(batchItems.size,
                            key = null,
                            itemContent = {
                                batchPrintProgressItem(batchItems[it],expanded)
                            })
                    }
                }

            }
        )
    }
}

/**
 * Stacks the toolbar row above the batch-title row. Only the cancel text reacts to taps.
 */
@Composable
private fun TitleLayout(title: String,batchTitle: String,onCancelButtonClicked: () -> Unit) {
    Column() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = ColorResourceIds.mobile_toolbar_background_color))
                .padding(horizontal = 0.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 0.5, 1 and 0.5 split the width 1:2:1. On a 400dp row, cancel gets 100dp, the
            // title 200dp and the blank slot 100dp, which keeps the title centered.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every tap on this text area calls onCancelButtonClicked again. This code does
                // not disable the text or ignore repeat taps.
                Text(
                    text = stringResource(id = StringResources2.cancel),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.5f)
                        .clickable(onClick = {
                             onCancelButtonClicked()
                        }),
                    color = colorResource(id = ColorResourceIds.toolbar_buttons_and_text_color),
                    style = TextStyle(fontSize = 18.sp),
                )

                // A long title wraps to at most two lines and then ends in an ellipsis, so the
                // toolbar height stays bounded.
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    color = colorResource(id = ColorResourceIds.toolbar_buttons_and_text_color),
                    style = TextStyle(fontSize = 18.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // This empty text mirrors the cancel slot's weight so the title's space stays
                // centered. It has no click handler.
                Text(
                    text = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.5f),
                    style = TextStyle(fontSize = 18.sp),
                )
            }
        }



        // When batchTitle is empty, the whole sub-toolbar row, background included, is left out.
        if (batchTitle.isNotEmpty()){
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = ColorResourceIds.common_sub_toolbar_background))
                    .padding(horizontal = 5.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = batchTitle,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .padding(start = 15.dp),
                    color = colorResource(id = ColorResourceIds.toolbar_buttons_and_text_color),
                    style = TextStyle(fontSize = 18.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

        }
    }


}

/**
 * One batch entry: the item's name and its total copies, then one line per label size with its
 * copies and printing status, as the tablet's BatchItemsAdapter shows it. The flag picks the
 * primary-language name.
 */
@Composable
private fun batchPrintProgressItem(batch: List<PrintableBox>, expanded: Boolean) {
    // Only the first box supplies the name. An empty batch, or a first entity that is not a
    // NomeItem, gives null, and the name then shows as blank.
    val entity = batch.firstOrNull()?.entity as? NomeItem
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = (if (expanded) entity?.variantParentName else entity?.secVariantParentName) ?: "",
                style = TextStyle(fontSize = 18.sp),
                color = colorResource(id = ColorResourceIds.dialog_displayed_text)
            )
            // Adds batchCopies over all boxes. For example, boxes with batchCopies 2 and 3 show
            // "5", and an empty batch shows "0".
            Text(
                text = batch.sumOf { it.batchCopies }.toString(),
                style = TextStyle(fontSize = 18.sp),
                color = colorResource(id = ColorResourceIds.dialog_displayed_text)
            )
        }
        // Draws one smaller line per box, in list order.
        batch.forEach { box ->
            val status = when (box.printingStatusUI) {
                BatchItemPrintingStatus.IN_PROGRESS -> stringResource(id = StringResources2.in_progress)
                BatchItemPrintingStatus.PRINTED -> stringResource(id = StringResources2.printed)
                BatchItemPrintingStatus.CANCELLED -> stringResource(id = StringResources2.cancelled)
                BatchItemPrintingStatus.LABEL_VOIDED -> stringResource(id = StringResources2.label_voided)
                else -> ""
            }
            // String templates turn a null labelSizeResult into the text "null". The line shows
            // this box's copies, while the header total sums batchCopies.
            Text(
                text = "${box.labelSizeResult?.labelName}: ${box.labelSizeResult}  ${box.copies}  $status",
                style = TextStyle(fontSize = 14.sp),
                color = colorResource(id = ColorResourceIds.dialog_displayed_text)
            )
        }
    }
}
