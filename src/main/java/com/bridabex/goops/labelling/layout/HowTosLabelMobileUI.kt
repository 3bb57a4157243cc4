/*
 * Builds a full-screen media screen with a title bar, a summary row with a layout toggle, and the
 * items below it. HowToMobileUI reads summaryText, expanded and mediaItems from the view model and
 * passes them down as plain values. The toggle icon calls viewModel.toggleExpanded, and
 * MediaItemsList uses the expanded flag to pick between a lazy list and an adaptive grid. Taps on
 * items go to onMediaItemClick, and the done label in the title row calls the listener's onAction.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.labelling.LabelActionListener
import com.bridabex.goops.labelling.viewmodels.MediaItemViewModel
import app.resources.ColorIds
import media.MediaItem
import app.media.ui.GridItemCard
import app.media.ui.ListItem

@Composable
fun HowToMobileUI(
    viewModel: MediaItemViewModel,
    howtoUIListener: LabelActionListener,
    onMediaItemClick: (MediaItem) -> Unit
) {
    mainTheme {
        Surface(
            modifier = Modifier.fillMaxSize().background(Color.Black)
        ) {
            Column(
                modifier = Modifier.fillMaxSize().background(Color.Black)
            ) {
                // The title row comes first in the outer Column, so it sits above both the summary
                // row and the items.
                TitleLayout(howtoUIListener = howtoUIListener)
                Column {
                    // The same expanded flag drives both this row's icon and MediaItemsList, so
                    // the icon always matches the layout being shown.
                    MediaItemsMobileDetailsRow(
                        mediaItemsDetails = viewModel.summaryText,
                        expanded = viewModel.expanded,
                        toggleListGridView = { viewModel.toggleExpanded() }
                    )
                    // This comes after the summary row in a Column, so its fillMaxSize takes only
                    // the height left below that row.
                    MediaItemsList(viewModel.expanded, viewModel.mediaItems, onMediaItemClick)
                }
            }
        }
    }
}

// Shows the items as a list when expanded, otherwise as a grid
@Composable
private fun MediaItemsList(expanded: Boolean, list: List<MediaItem>, onMediaItemClick: (MediaItem) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(ColorResourceIds.media_module_list_background))
    ) {
        // With an empty list neither the list nor the grid shows anything, leaving only the
        // background box.
        if (expanded) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(list) { item ->
                    ListItem(item, onMediaItemClick)
                }
            }
        } else {
            // Adaptive(120.dp) fits as many columns as can each be at least 120dp wide and then
            // shares the width among them. For example, 344dp of usable width gives 2 columns of
            // 172dp, because 344 / 120 is about 2.87.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(120.dp),
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
            ) {
                items(list) { item ->
                    GridItemCard(item, onMediaItemClick)
                }
            }
        }
    }
}

@Composable
fun MediaItemsMobileDetailsRow(
    mediaItemsDetails: String,
    expanded: Boolean,
    toggleListGridView: () -> Unit
) {
    // The weights add up to 1.5, so after padding the text gets two thirds of the width, and the
    // divider and the icon box get one sixth each.
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 13.dp, vertical = 10.dp)
    ) {
        // Add Divider Composable
        Divider(
            modifier = Modifier
                .weight(0.25f)
                .padding(10.dp),
            color = Color.Gray
        )

        // Add Text Composable
        Text(
            text = mediaItemsDetails,
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically)
                .padding(5.dp),
            color = Color.Black,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Add Image Composable
        Box(
            modifier = Modifier
                .weight(0.25f)
                .align(Alignment.CenterVertically),
        ) {
            // The icon shows the layout a tap would switch to: the grid icon while the list is
            // shown, and the list icon while the grid is shown. Only the 30dp icon is clickable,
            // not the whole row.
            Icon(
                painter = painterResource(if (expanded) DrawableResources.media_grid_icon else DrawableResources.media_list_icon),
                contentDescription = null,
                tint = colorResource(ColorIds.colorPrimary),
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        toggleListGridView()
                    }
            )
        }

    }
}

@Composable
private fun TitleLayout(modifier: Modifier = Modifier, howtoUIListener: LabelActionListener? = null) {
    // The empty left box and the done box on the right have equal 0.25 weights, so the title keeps
    // the middle half and stays centred whatever the width of the done text. zIndex(1f) draws this
    // row above siblings at the default index.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(ColorResourceIds.print_preview_mobile_title_background))
            .zIndex(1.0f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Add empty Box for dynamic space
        Box(
            modifier = Modifier
                .weight(0.25f)
                .padding(10.dp)
        )

        // Add Text Composable
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(10.dp)
        ) {
            Text(
                text = stringResource(StringResources2.how_tos),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )
        }

        // Add Text Composable
        Box(
            modifier = Modifier
                .weight(0.25f)
                .padding(10.dp)
        ) {
            Text(
                text = stringResource(StringResources2.done),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // The listener is nullable and defaults to null, and with null a tap does
                        // nothing. HowToMobileUI always passes a listener here.
                        howtoUIListener?.onAction()
                    },
                color = colorResource(ColorIds.colorPrimary),
                style = TextStyle(fontSize = 18.sp)
            )
        }
    }
}
