/*
 * Builds the phablet kiosk screen in Compose from a KioskViewModel and a shared SearchViewModel.
 * KioskPhabletUI shows one of two animated states, chosen by whether the view model's menus list
 * is empty. The empty state requests one sync and offers pull-to-refresh. The populated state
 * stacks KioskPhabletTopRow, a collapsible category picker and the product grid. The top row sends
 * every search change to both view models, so the shared query and the kiosk filter stay in step.
 * One pull-refresh state and one refreshing flag are created in KioskPhabletUI and passed to both
 * the empty state and the grid.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.ExpandableLayout
import com.bridabex.goops.composeUI.components.MenuDropDown
import com.bridabex.goops.composeUI.components.MenuGridView
import com.bridabex.goops.composeUI.components.NTEPButton
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.composeUI.menu.CustomOverflowMenu
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.AppFlavor
import app.data.SearchViewModel
import app.callbacks.SyncCallback
import category.CategoryList
import theme.R as ThemeR
import com.bridabex.goops.composeUI.components.ArrowAlignment

/**
 * Used for the top row height, the ExpandableLayout title height and the grid's top padding.
 * Keeping one value lines the grid up exactly below the collapsed category title.
 */
private val expandableLayoutRowHeight = 55.dp

/**
 * Draws one fixed-height bar split by weight 2:1 between a search-and-menu group and an action
 * group. On a 900dp-wide bar the left group gets 600dp and the right group 300dp. Inside the left
 * group, the search slot and the menu slot each have weight 1f, so each gets 300dp.
 */
@Composable
fun KioskPhabletTopRow(
    kioskViewModel: KioskViewModel,
    sharedLabelingViewModel: SearchViewModel,
    onScaleInfoClicked: () -> Unit
) {
    Row(
        modifier = Modifier
        .background(colorResource(id = R.color.media_title_background))
        .fillMaxWidth()
        .height(expandableLayoutRowHeight)
    ) {
        // Search and menu group
        Row(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
        ) {
            // The search slot keeps its weighted width even when the menu slot beside it is empty.
            Row(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each edit sends the same string to setQuery and applySearch. Clearing sends the
                // empty string to both. onSearchSubmit does nothing, so filtering happens only as
                // the text changes.
                SearchBar(
                    query = sharedLabelingViewModel.getQuery(),
                    onQueryChanged = { updated ->
                        sharedLabelingViewModel.setQuery( updated )
                        kioskViewModel.applySearch(updated)
                    },
                    onClearSearchQuery = {
                        sharedLabelingViewModel.setQuery("")
                        kioskViewModel.applySearch("")
                    },
                    onSearchSubmit = {
                    },
                    modifier = Modifier.fillMaxWidth(),
                    searchWeight = 1f,
                    trailingWeight = 0f,
                    iconWidth = 17,
                    iconWeight = null,
                    iconPad = null,
                    fontSize = 17.sp,
                    trailingPad = 20,
                    maxLines = kioskViewModel.keyboardType,
                )
            }
            // This slot still takes its weighted share of the width while the dropdown is hidden.
            Row(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dropdown is visible only with two or more menus. With zero or one menu there
                // is nothing to choose, so the slot stays blank.
                AnimatedVisibility( kioskViewModel.menus.size > 1 ){
                    MenuDropDown(
                        menuList = kioskViewModel.menus.toList(),
                        arrowSize = 30.dp,
                        selectedMenuText = kioskViewModel.menuName,
                        maxLines = 1,
                        textAlign = TextAlign.Start,
                        width = 300.dp,
                        textStyleSize = 18,
                        itemClicked = { selectedMenu ->
                            when (selectedMenu) {
                                is NomeMenu -> {
                                    // Only NomeMenu items reach setMenu. A click on any other item
                                    // type matches no branch and is ignored.
                                    kioskViewModel.setMenu(selectedMenu as NomeMenu)
                                }
                            }
                        },
                        menuDropDownPosition = ArrowAlignment.START
                    )
                }
            }
        }
        // Neither inner Row here has a weight, so each takes only the width of its content, in
        // declaration order.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 2.dp, end = 2.dp)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button is composed only when both the flavor check and the print setting are
                // true. Otherwise this Row is empty and takes no width.
                if(AppFlavor.isSubOps() && AppSettings.isPrintBreadLabel ) {
                    NTEPButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 6.dp, end = 6.dp)
                            .wrapContentHeight(),
                        contentPadding = ButtonDefaults.ContentPadding,
                        onScaleInfoClicked = { onScaleInfoClicked() }
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .wrapContentWidth()
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The overflow menu gets the whole view model rather than separate callbacks.
                CustomOverflowMenu(kioskViewModel)
            }
        }
    }
}

/**
 * The two AnimatedVisibility blocks test the same menus list with opposite conditions. When the
 * list goes from empty to non-empty, or back, one block animates out while the other animates in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KioskPhabletUI(
    kioskViewModel: KioskViewModel,
    sharedLabelingViewModel: SearchViewModel,
    isScaleEnabled: Boolean,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    syncListener: SyncCallback,
    onScaleInfoClicked: () -> Unit
) {
    // isRefreshing feeds both the empty-state indicator and MenuGridView. expandedToggle only
    // guards the one-time sync below. isPullRefreshEnabled is read from AppSettings again on each
    // recomposition.
    var isRefreshing by remember { mutableStateOf(false) }
    var expandedToggle by remember { mutableStateOf(false) }
    val isPullRefreshEnabled = AppSettings.isPullToSync

    // The same state object goes to the empty-state Box and to MenuGridView, so a pull in either
    // place runs this callback and calls triggerSync.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            kioskViewModel.triggerSync()
            isRefreshing = false
        }
    )

    // With isPullRefreshEnabled false, pullRefresh ignores the gesture, and the indicator below is
    // not drawn.
    AnimatedVisibility(visible = kioskViewModel.menus.isEmpty()) {
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState, isPullRefreshEnabled)
        ) {
            // Trigger a single sync the first time the empty state is shown
            if (expandedToggle == false) {
                // The flag is set before calling onSyncTriggered, so recompositions triggered by this state
                // write skip the call. Because the flag is remembered in KioskPhabletUI's scope,
                // the sync fires once while that composable stays composed, not each time the
                // empty state reappears.
                expandedToggle = true
                // The arguments are passed through unchanged. The empty state does not call
                // triggerSync itself on this path.
                syncListener.onSyncTriggered(true, false)
            }
            // Show empty state
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(R.color.media_module_list_background))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message sits in a one-element LazyColumn whose item value is never used. The
                // scrollable container produces the nested-scroll events that pullRefresh needs,
                // so the pull gesture works even with nothing to scroll.
                items( listOf("") ) { item ->
                    Text(
                        LocalContext.current.getString(R.string.no_published_menu),
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            // The indicator is pinned to the top centre of the Box, above the centred message.
            if (isPullRefreshEnabled) {
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                    contentColor = colorResource(id = ThemeR.color.colorPrimary),
                    scale = true
                )
            }
        }
    }

    // The populated state shows the top row, the category picker and the grid in one full-size
    // Column.
    AnimatedVisibility( kioskViewModel.menus.isNotEmpty() ) {
        Column(modifier = Modifier.fillMaxSize()) {
            KioskPhabletTopRow(kioskViewModel, sharedLabelingViewModel, onScaleInfoClicked)
            // toggle is remembered inside this block's content. After the block leaves
            // composition, once menus empties and its exit animation ends, the picker starts
            // collapsed again the next time menus is non-empty.
            var toggle by remember { mutableStateOf(false) }
            Box {
                // The collapsed title shows the current category name. Both the title toggle and
                // the list's close action flip the same toggle flag.
                ExpandableLayout(
                    isExpanded = toggle,
                    titleHeight = expandableLayoutRowHeight,
                    collapsedTitleText = kioskViewModel.categoryName,
                    backgroundColor = colorResource(ThemeR.color.colorPrimary),
                    onToggled = {
                        toggle = !toggle
                    },
                    contentWhenExpanded = {
                        CategoryList(
                            categories = kioskViewModel.categories,
                            selectedCategory = kioskViewModel.selectedCategory,
                            onCategorySelected = { category ->
                                if (category != null) {
                                    // A null selection leaves the current category unchanged. The
                                    // picker stays open until onClose or the title toggle flips
                                    // toggle.
                                    kioskViewModel.setCategory(category)
                                }
                            },
                            onClose = {
                                toggle = !toggle
                            }
                        )
                    }
                )
                // The top padding equals the title height, so the grid starts right below the
                // collapsed category title instead of under it.
                Box(modifier = Modifier.padding(top = expandableLayoutRowHeight)) {
                    // The grid gets the shared refresh state, refreshing flag and enabled setting,
                    // so pull-to-sync behaves the same as on the empty screen. Item clicks are
                    // forwarded unchanged to the caller's callbacks.
                    MenuGridView(
                        kioskViewModel = kioskViewModel,
                        refreshing = isRefreshing,
                        swipeRefreshState = pullRefreshState,
                        enabled = isPullRefreshEnabled,
                        onProductItemClicked = onItemClick,
                        onProductItemLongClicked = onItemLongClick,
                    )
                }
            }
        }
    }
}
