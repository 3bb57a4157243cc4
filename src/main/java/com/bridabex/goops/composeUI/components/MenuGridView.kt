/*
 * Shows the kiosk menu as a grid of entries, or VirtualBox in its place while the view model's
 * spacing is loading and no custom padding is set. MenuGridView reads the loading and padding
 * state to pick which one to compose. ErrorCorrector lays out displayItems in columnCount columns
 * and sizes each title from the spacing values. A tap or long tap passes the entry itself back to
 * the caller. The pull-to-refresh gesture and its indicator are attached only when enabled is
 * true.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import virtualbox.VirtualBox

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuGridView(
    kioskViewModel: KioskViewModel,
    refreshing: Boolean,
    swipeRefreshState: PullRefreshState,
    enabled: Boolean,
    onProductItemClicked: (Any) -> Unit,
    onProductItemLongClicked: (Any) -> Unit,
){
    val shouldLockScrolling = kioskViewModel.spacing.isLoading

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // put a progress spinner while loading
        if (shouldLockScrolling && !kioskViewModel.hasCustomPadding()) {
            VirtualBox(kioskViewModel)
        }

        // Put the menulist here!
        if (kioskViewModel.hasCustomPadding() || !shouldLockScrolling) {
            val columnCount = kioskViewModel.columnCount
            // The click lambdas only forward the entry, so the callbacks receive the same value
            // taken from displayItems.
            ErrorCorrector(kioskViewModel,columnCount,refreshing,swipeRefreshState,enabled,
                { onProductItemClicked(it) },{ onProductItemLongClicked(it) })

        }
    }
}

/**
 * The menu's entries in columnCount columns: each entry's image (when it has one) over its title, the title in the
 * size VirtualBox measured for entries with or without an image. A tap or long tap hands the entry on; pulling
 * refreshes only when enabled.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun ErrorCorrector(
    kioskViewModel: KioskViewModel,
    columnCount: Int,
    refreshing: Boolean,
    swipeRefreshState: PullRefreshState,
    enabled: Boolean,
    onProductItemClicked: (Any) -> Unit,
    onProductItemLongClicked: (Any) -> Unit,
) {
    // Without enabled the pull gesture is never attached, so pulling does nothing and no indicator
    // is drawn below.
    Box(modifier = (if (enabled) Modifier.pullRefresh(swipeRefreshState) else Modifier).fillMaxSize()) {
        // GridCells.Fixed needs columnCount above zero; with 3 columns, 7 items fill rows of 3, 3
        // and 1.
        LazyVerticalGrid(columns = GridCells.Fixed(columnCount), modifier = Modifier.padding(8.dp).fillMaxSize()) {
            items(kioskViewModel.displayItems) { item ->
                val imageUrl = kioskViewModel.getDisplayImageUrl(item)
                Column(
                    modifier = Modifier.padding(4.dp).combinedClickable(
                        onClick = { onProductItemClicked(item) },
                        onLongClick = { onProductItemLongClicked(item) }
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null or empty URL skips the 96 dp image box, so such entries are only as
                    // tall as their title.
                    if (!imageUrl.isNullOrEmpty()) {
                        Box(modifier = Modifier.height(96.dp)) { ImageByUrl(imageUrl, null) }
                    }
                    // Text size follows the same URL check: spacing.first without an image,
                    // spacing.third with one; a null title becomes an empty string and long titles
                    // stop at two lines.
                    Text(
                        text = kioskViewModel.getDisplayTitle(item) ?: "",
                        fontSize = if (imageUrl.isNullOrEmpty()) kioskViewModel.spacing.first else kioskViewModel.spacing.third,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        }
        // Composed after the grid so it draws on top, centred at the top edge.
        if (enabled) PullRefreshIndicator(refreshing, swipeRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
