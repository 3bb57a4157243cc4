/*
 * Builds the tablet layout of the media module in Jetpack Compose: a top bar with a search field,
 * the current category name and a grid/list switch, above a row holding a category tree, a 1dp
 * separator and the media items. State is read from MediaViewModel and written back through it:
 * typed text goes to updateSearchQuery, tree taps go to selectCategory, the switch flips
 * treeExpanded, and a pull on the items calls triggerSync. treeExpanded picks the renderer: a
 * LazyColumn of listItem rows when true, a LazyVerticalGrid of gridItemCard cards when false. The
 * same two card composables back the public GridItemCard and ListItem, which pass no view model
 * and so show type icons instead of thumbnails.
 */
package app.media.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.ui.category.CategoryExpandableLayout
import coil.compose.AsyncImage
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.composeUI.shimmerEffect
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nomeMediaModule.MediaViewModel
import app.resources.ColorIds as AppResourceIds
import media.MediaItem

/**
 * Entry point for the tablet screen. It stacks the 60dp top bar over the main area, and the Column
 * gives the main area the height that is left. title is only forwarded to the category tree, and
 * item clicks go straight to onMediaItemClick.
 */
@Composable
fun tabletUi(title: String,
             viewModel: MediaViewModel,
             onMediaItemClick: (MediaItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        topRow(viewModel = viewModel)
        mainLayout(title = title, viewModel = viewModel, onMediaItemClick = onMediaItemClick)
    }
}

/**
 * Draws the 60dp top bar. Its four slots use weights 0.4, 0.5, 0.25 and 0.15, which sum to 1.3. On
 * a 1300dp-wide bar that gives 400, 500, 250 and 150dp to the search field, the centred category
 * name, an empty spacer and the grid/list switch.
 */
@Composable
fun topRow(viewModel: MediaViewModel) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(ColorResourceIds.media_title_background))
    ) {

        // The field shows whatever viewModel.searchInput holds. Typing and clearing both go
        // through updateSearchQuery, with clearing sending an empty query, and submitting does
        // nothing beyond that.
        val searchText: String = viewModel.searchInput

        SearchBar(
            query = searchText,
            placeholder = context.getString(android.R.string.search_go),
            placeholderColorId = ColorResourceIds.kiosk_tablet_search_hint,
            onQueryChanged = { query -> viewModel.updateSearchQuery(query) },
            onClearSearchQuery = { viewModel.updateSearchQuery("") },
            onSearchSubmit = {},
            modifier = Modifier.weight(0.4f),
            searchWeight = 0.8f,
            trailingWeight = 0f,
            iconWeight = 0.2f,
            borderColor = colorResource(ColorResourceIds.kiosk_tablet_search_border_background),
            textColorId = AppResourceIds.white,
            fillColor = colorResource(ColorResourceIds.kiosk_tablet_search_background),
            fontSize = 17.sp,
            iconWidth = 20,
            textColor = colorResource(ColorResourceIds.kiosk_tablet_search_text_color),
            maxLines = KeyboardType.Text
        )

        // Shows the current category name, centred in the widest slot.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = viewModel.categoryName,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(ColorResourceIds.common_sub_toolbar_text),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }

        // An empty spacer that pushes the switch to the right end of the bar.
        Box(modifier = Modifier.weight(0.25f))

        Box(
            modifier = Modifier.weight(0.15f),
            contentAlignment = Alignment.CenterEnd
        ) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The two icons act as a toggle on treeExpanded. The icon of the active mode gets
                // the selected tint and is not clickable, while the other is tinted as not
                // selected and stays clickable. With treeExpanded false, the grid icon is selected
                // and only the list icon reacts; tapping it sets true, which mediaItemsList reads
                // to switch to the list.
                val isTreeExpanded = viewModel.treeExpanded

                val gridListIconTint = if (!isTreeExpanded) {
                    colorResource(ColorResourceIds.media_grid_list_tint_selected)
                } else
                    colorResource(ColorResourceIds.media_grid_list_tint_not_selected)
                // The 3.5dp vertical padding inside the 34dp size leaves the grid glyph 27dp tall,
                // while the list icon beside it uses the full 34dp.
                Icon(
                    painter = painterResource(id = DrawableResources.media_grid_icon),
                    contentDescription = null,
                    tint = gridListIconTint,
                    modifier = Modifier
                        .size(34.dp)
                        .padding(vertical = 3.5.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = viewModel.treeExpanded) { viewModel.treeExpanded = false
                        }

                )

                // An empty Box with 3dp padding on every side gives a 6dp gap between the two
                // icons.
                Box(modifier = Modifier.padding(3.dp))

                // The list icon is enabled only while the grid is showing; tapping it sets
                // treeExpanded to true.
                Icon(
                    painter = painterResource(id = DrawableResources.media_list_icon),
                    contentDescription = null,
                    tint = if (viewModel.treeExpanded) colorResource(ColorResourceIds.media_grid_list_tint_selected) else  colorResource(
                        ColorResourceIds.media_grid_list_tint_not_selected
                    ),
                    modifier = Modifier
                        .size(34.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = !viewModel.treeExpanded) { viewModel.treeExpanded = true }
                )
            }
        }
    }

}

/**
 * Lays out the area below the top bar: the category tree on the left, a 1dp separator, then the
 * media items. The tree gets title, the current category name as its collapsed title and a depth
 * of 3.
 */
@Composable
private fun mainLayout(title: String, viewModel: MediaViewModel,
                       onMediaItemClick: (MediaItem) -> Unit) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the background click below keeps one interaction source across recompositions;
    // with indication null, the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .background(colorResource(id = ColorResourceIds.media_module_list_background))
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null) {
                // A tap on any part of the area that no child consumes hides the soft keyboard and
                // clears focus, which takes the cursor out of the search field.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
    ) {

        // A null category from the tree is ignored; only non-null ones reach selectCategory.
        CategoryExpandableLayout(
            title = title,
            rowHeight = 0.27f,
            treeRoot = viewModel.categoryTree,
            subtitle = viewModel.categoryId,
            collapsedTitle = viewModel.categoryName,
            enabled = true,
            onCategoryClicked = { category -> category?.let { viewModel.selectCategory(category) }},
            color = 20.sp,
            depth = 3
        )

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colorResource(id = AppResourceIds.kiosk_layout_separator))
        )

        // Takes the rest of the row after the tree and separator. No list is passed here, so the
        // items always come from viewModel.mediaItems.
        mediaItemsList(viewModel = viewModel, onMediaItemClick = onMediaItemClick)
    }
}

/**
 * Renders the media items with pull-to-refresh. viewModel.noTenants takes priority and shows a
 * message instead of items; otherwise treeExpanded chooses between list and grid. A non-null list
 * replaces viewModel.mediaItems in both layouts, and null falls back to the view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun mediaItemsList(viewModel: MediaViewModel, list: List<MediaItem>? = null,
                           onMediaItemClick: (MediaItem) -> Unit) {
    // A local flag that drives the indicator, remembered across recompositions of this composable.
    val refreshing = remember { mutableStateOf(false) }

    // On release, the callback sets refreshing to true, calls triggerSync and sets it back to
    // false before returning. refreshing.value is passed in as the state's current refreshing
    // value.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, {
        refreshing.value = true
        viewModel.triggerSync()
        refreshing.value = false
    })

    // The pull gesture is attached only when AppSettings allows it. The indicator below is still
    // composed either way.
    Box(
        (if (AppSettings.isPullToSync) Modifier.pullRefresh(pullRefreshState) else Modifier)
            .fillMaxSize()
            .zIndex(-1f)
            .background(colorResource(id = ColorResourceIds.media_module_list_background))
    ) {
        // With noTenants true, no items are shown at all, whatever treeExpanded says.
        if (viewModel.noTenants) {
            val text = LocalContext.current.getString(StringResources2.no_published_media)
            // The message sits 40% of the screen height down: on an 800dp-tall screen,
            // screenHeight / 2.5f gives 320dp of top padding. The Column scrolls so that a drag on
            // the message becomes a scroll that pullRefresh, which listens to nested scrolling,
            // can pick up.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = screenHeight / 2.5f),
                    text = text,
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // true shows a single-column list of listItem rows; false shows an adaptive grid of
            // gridItemCard cards.
            if (viewModel.treeExpanded) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                ) {

                    // Shadows the parameter: it holds the given list if there is one, otherwise
                    // viewModel.mediaItems. Each row also receives the view model so it can build
                    // thumbnails.
                    val list = list ?: viewModel.mediaItems

                    items(list.size) { index ->
                        val mediaItem = list[index]
                        listItem(mediaItem = mediaItem, onMediaItemClick = onMediaItemClick, viewModel = viewModel)
                    }
                }
            } else {
                // GridCells.Adaptive(130.dp) fits as many columns of at least 130dp as it can and
                // shares the leftover width among them. For example, 784dp inside the 8dp padding
                // gives 6 columns of about 130.7dp each.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(130.dp),
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxSize()
                ) {

                    // The same fallback as the list branch, evaluated again for the grid.
                    val list = list ?: viewModel.mediaItems

                    items(list.size) { index ->

                        val mediaItem = list[index]
                        gridItemCard(mediaItem = mediaItem,
                            onMediaItemClick = onMediaItemClick, viewModel = viewModel)

                    }
                }
            }
        }

        // Composed last in the Box, so it draws above the list or grid, centred at the top. scale
        // = true makes it grow and shrink with the pull distance.
        PullRefreshIndicator(
            refreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = AppResourceIds.colorPrimary),
            scale = true
        )
    }
}

// The how-to screens' cards: without the media view model there are no thumbnails, each item shows its type icon.
@Composable
fun GridItemCard(mediaItem: MediaItem, onMediaItemClick: (MediaItem) -> Unit) = gridItemCard(mediaItem, onMediaItemClick, null)

/**
 * A public list row without a view model, so the row always shows the PDF or not-supported icon
 * instead of a thumbnail.
 */
@Composable
fun ListItem(mediaItem: MediaItem, onMediaItemClick: (MediaItem) -> Unit) = listItem(mediaItem, onMediaItemClick, null)

/**
 * A grid card 175dp tall with 6dp side and 5dp vertical margins, clipped to 3dp rounded corners on
 * white. Of the 165dp inside the margins, the 0.75 and 0.25 weights give about 124dp to the image
 * or icon and 41dp to the name. With the 1dp separator, which is measured before the weights split
 * the rest, that becomes 123dp and 41dp.
 */
@Composable
private fun gridItemCard(
    mediaItem: MediaItem,
    onMediaItemClick: (MediaItem) -> Unit, viewModel: MediaViewModel?) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .height(175.dp)
            .padding(horizontal = 6.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(Color.White)
            .clickable
            {
                // The item goes to the caller first; focus is cleared and the keyboard hidden
                // afterwards.
                onMediaItemClick(mediaItem)
                focusManager.clearFocus()
                keyboardController?.hide()
            }
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            val context = LocalContext.current
            // Null when there is no view model, or when buildThumbnailRequest returns null for
            // this item. This value chooses between the image branch and the type-icon branch, and
            // also decides whether the separator below is drawn.
            val thumbnailRequest = viewModel?.buildThumbnailRequest(context, mediaItem)
            Box(
                modifier = Modifier
                    .weight(0.75f)
                    .fillMaxWidth()
            ) {
                if (thumbnailRequest != null) {
                    // Stays true until the image loads or fails. Both outcomes remove the shimmer,
                    // and a failure shows load_thumbnail_error instead.
                    var showThumbnailShimmer by remember { mutableStateOf(true) }
                    // viewModel cannot be null in this branch, because thumbnailRequest is only
                    // non-null when a view model produced it. The result is passed to AsyncImage
                    // as the image loader for the thumbnail request.
                    val videoOrImageRequest = viewModel!!.buildVideoOrImageRequest(context, mediaItem)
                    val type = mediaItem.type
                    // The type string is compared exactly, so a "VIDEO" in another case falls
                    // through to the plain image branch.
                    if (type == "VIDEO") {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AsyncImage(
                                model = thumbnailRequest,
                                contentDescription = mediaItem.name,
                                imageLoader = videoOrImageRequest,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .shimmerEffect(
                                        showThumbnailShimmer
                                    ),
                                error = painterResource(id = DrawableResources.load_thumbnail_error),
                                onSuccess = { showThumbnailShimmer = false },
                                onError = { showThumbnailShimmer = false },
                                contentScale = ContentScale.Crop
                            )
                            // Drawn after the image in the same Box, so this dimming layer and its
                            // centred white play icon cover the whole thumbnail.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(colorResource(ColorResourceIds.media_module_view_dimmed_background))
                            ) {
                                Icon(
                                    painter = painterResource(id = DrawableResources.media_video_play),
                                    contentDescription = null, tint = Color.White,
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .align(Alignment.Center)
                                        .zIndex(1f)
                                )
                            }
                        }
                    } else {
                        AsyncImage(
                            model = thumbnailRequest,
                            contentDescription = mediaItem.name,
                            imageLoader = videoOrImageRequest,
                            modifier = Modifier
                                .fillMaxSize()
                                .shimmerEffect(
                                    showThumbnailShimmer
                                ),
                            error = painterResource(id = DrawableResources.load_thumbnail_error),
                            onSuccess = { showThumbnailShimmer = false },
                            onError = { showThumbnailShimmer = false },
                            contentScale = ContentScale.Crop
                        )

                    }
                } else {
                    val type = mediaItem.type
                    // Without a thumbnail, the type picks the icon: "PDF" gets the PDF glyph and
                    // every other type the not-supported glyph. Both use the same tint and fill
                    // 40% of the box.
                    if (type == "PDF") {
                        Icon(
                            painter = painterResource(id = DrawableResources.media_pdf_file_thumbnail),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(5.dp)
                                .align(Alignment.Center)
                                .fillMaxSize(0.4f),
                            tint = colorResource(id = ColorResourceIds.media_module_pdf_icon_tint),
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = DrawableResources.media_not_supported),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(5.dp)
                                .align(Alignment.Center)
                                .fillMaxSize(0.4f),
                            tint = colorResource(id = ColorResourceIds.media_module_pdf_icon_tint),
                        )
                    }
                }
            }

            // The 1dp line between the upper area and the name appears only on icon cards; cards
            // with a thumbnail have none.
            if (thumbnailRequest == null) {
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = ColorResourceIds.media_module_thumbnail_separator))
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.25f)
            ) {
                // A null name shows as empty text, and long names are cut to one line with an
                // ellipsis.
                Text(
                    text = mediaItem.name ?: "",
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 5.dp)
                )
            }
        }
    }
}

/**
 * A list row 70dp tall, inset 13dp at the sides and 10dp on top, so consecutive rows sit 10dp
 * apart. The white Row holds a 70dp square thumbnail or an icon, a 1dp separator, and the name.
 */
@Composable
private fun listItem(mediaItem: MediaItem, onMediaItemClick: (MediaItem) -> Unit,
                     viewModel: MediaViewModel?) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .padding(start = 13.dp, top = 10.dp, end = 13.dp)
            .height(70.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
                .clickable
                {
                    onMediaItemClick(mediaItem)
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
        ) {
            val context = LocalContext.current
            // Same rule as the grid card: a thumbnail needs both a view model and a non-null
            // request from it.
            val thumbnailRequest = viewModel?.buildThumbnailRequest(context, mediaItem)
            if (thumbnailRequest != null) {
                val videoOrImageRequest = viewModel!!.buildVideoOrImageRequest(context, mediaItem)
                // Held as a MutableState object rather than a delegated var. It is set to false on
                // load success or error to stop the shimmer.
                val showThumbnailShimmer = remember { mutableStateOf(true) }
                val type = mediaItem.type
                if (type == "VIDEO") {
                    // The 70dp Box stacks the image with a full-size dimmed layer and a centred
                    // play icon on top.
                    Box(
                        modifier = Modifier.size(70.dp)
                    )
                    {
                        AsyncImage(
                            model = thumbnailRequest,
                            contentDescription = mediaItem.name,
                            imageLoader = videoOrImageRequest,
                            modifier = Modifier
                                .background(Color.Transparent)
                                .size(70.dp)
                                .shimmerEffect(showThumbnailShimmer.value),
                            error = painterResource(id = DrawableResources.load_thumbnail_error),
                            onSuccess = { showThumbnailShimmer.value = false },
                            onError = { showThumbnailShimmer.value = false },
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(ColorResourceIds.media_module_view_dimmed_background))
                        ) {
                            Icon(
                                painter = painterResource(id = DrawableResources.media_video_play),
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center)
                                    .zIndex(1f)
                            )
                        }
                    }
                } else {
                    AsyncImage(
                        model = thumbnailRequest,
                        contentDescription = mediaItem.name,
                        imageLoader = videoOrImageRequest,
                        modifier = Modifier
                            .background(Color.Transparent)
                            .size(70.dp)
                            .shimmerEffect(showThumbnailShimmer.value),
                        error = painterResource(id = DrawableResources.load_thumbnail_error),
                        onSuccess = { showThumbnailShimmer.value = false },
                        onError = { showThumbnailShimmer.value = false },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                // The icon fallback is 60dp with 13dp padding, so the glyph fits in 34dp and is
                // centred vertically in the 70dp row. The type rule is the same as in the grid
                // card.
                val type = mediaItem.type
                if (type == "PDF") {
                    Icon(
                        painter = painterResource(id = DrawableResources.media_pdf_file_thumbnail),
                        contentDescription = null,
                        modifier = Modifier
                            .background(Color.White)
                            .align(Alignment.CenterVertically)
                            .size(60.dp)
                            .padding(13.dp),
                        tint = colorResource(id = ColorResourceIds.media_module_pdf_icon_tint)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = DrawableResources.media_not_supported),
                        contentDescription = null,
                        modifier = Modifier
                            .background(Color.White)
                            .align(Alignment.CenterVertically)
                            .size(60.dp)
                            .padding(13.dp),
                        tint = colorResource(id = ColorResourceIds.media_module_pdf_icon_tint)
                    )
                }
            }

            // Unlike in the grid card, this separator is drawn on every row, whether it shows a
            // thumbnail or an icon.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(colorResource(id = ColorResourceIds.media_module_thumbnail_separator))
            )

            // The name shows up to two lines at 20sp and is ellipsized beyond that; weight(1f)
            // gives it whatever width the thumbnail and separator leave.
            Text(
                text = mediaItem.name ?: "",
                color = Color.Black,
                fontSize = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}
