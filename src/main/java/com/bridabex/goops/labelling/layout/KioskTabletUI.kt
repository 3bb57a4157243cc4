/*
 * Builds the kiosk tablet screen in Compose and switches between an empty state and the full
 * screen, depending on whether kioskViewModel.menus has entries. When there are no menus, a
 * centred message is shown that can be pulled down to call kioskViewModel.triggerSync(). When
 * menus exist, a top row holds the search, batch print and option, menu and store dropdowns, with
 * a sidebar and item grid below it. The refresh flag and PullRefreshState are created once in
 * KioskTabletUI and passed down to the grid, so both states share one sync callback. Every user
 * choice goes back to KioskViewModel or SearchViewModel through their setters, and the layout
 * reads its lists and selections from those same view models.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import app.resources.ColorIds
import app.callbacks.SyncCallback
import com.bridabex.goops.composeUI.components.MenuDropDown
import com.bridabex.goops.composeUI.components.MenuGridView
import com.bridabex.goops.composeUI.components.OpsButton
import com.bridabex.goops.composeUI.components.NTEPButton
import com.bridabex.goops.composeUI.components.ArrowAlignment
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.composeUI.menu.MenuItem2
import com.bridabex.goops.composeUI.menu.MenuItem3
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import app.data.SearchViewModel
import app.ui.category.CategoryExpandableLayout

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KioskTabletUI(
    title: String,
    kioskViewModel: KioskViewModel,
    sharedLabelingViewModel: SearchViewModel,
    onItemClick: (Any) -> Unit,
    onItemLongClick: (Any) -> Unit,
    onScaleInfoClicked: () -> Unit,
    syncCallback: SyncCallback?
) {
    // Set to true just before triggerSync() and back to false right after it returns, both inside
    // the same refresh callback, so the indicator's refreshing value only covers that call.
    var isRefreshing by remember { mutableStateOf(false) }
    // Despite its name, this flag does not control any layout expansion; its only use is as the
    // once-only guard for the empty-state sync callback below.
    var isExpanded by remember { mutableStateOf(false) }
    // Read from AppSettings on each composition. It turns the pull gesture on or off, decides
    // whether the indicator is drawn, and is passed to MainLayout as that function's isExpanded
    // argument.
    val isBatch: Boolean = AppSettings.isPullToSync
    // The state is remembered here, above both visibility branches, so the empty list and
    // MenuGridView use the same instance and the same refresh lambda.
    val pullRefreshState: PullRefreshState = rememberPullRefreshState(
        isRefreshing,
        {
            isRefreshing = true
            kioskViewModel.triggerSync()
            isRefreshing = false
        }
    )

    // The inner column takes weight 1f, so it fills whatever height is left after the optional
    // 40dp footer row at the bottom.
    Column {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
        ) {

            // This block and the one below use opposite conditions on menus, so only one of them
            // is settled visible at a time; during the enter and exit animations both may be on
            // screen.
            AnimatedVisibility(visible = kioskViewModel.menus.isEmpty()) {
                // Notify the callback only the first time the empty state is shown
                if (!isExpanded) {
                    // isExpanded is never set back to false here, so onSyncTriggered(true) fires at most
                    // once while KioskTabletUI stays in composition, even if the menu list empties
                    // again later.
                    isExpanded = true
                    syncCallback?.onSyncTriggered(true, false)
                }
                // With isBatch false the modifier is disabled, and pulling the empty list does
                // nothing.
                Box(modifier = Modifier.pullRefresh(pullRefreshState, isBatch)) {
                    LazyColumn(
                        modifier = Modifier
                            .background(colorResource(ColorResourceIds.media_module_list_background))
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A one-element list makes the LazyColumn emit exactly one row, the
                        // message, centred by the arrangement; the scrollable list is what
                        // supplies the nested-scroll events that pullRefresh reacts to.
                        val dummyList = listOf("")
                        items(dummyList) {
                            // The message is looked up from the current context on each
                            // composition of the row, so it follows the active locale resources.
                            val no_data_txt: String =
                                LocalContext.current.getString(StringResources2.no_published_menu)
                            androidx.compose.material.Text(
                                text = no_data_txt,
                                modifier = Modifier,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.ExtraLight
                                )
                            )
                        }
                    }
                    // The indicator is only added when pulling is enabled; otherwise the box holds
                    // just the list.
                    if (isBatch) {
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(ColorIds.colorPrimary),
                            scale = true
                        )
                    }
                }
            }

            // The top row comes first and MainLayout fills the rest of the column. Note that
            // isBatch, not the local isExpanded flag, is what reaches MainLayout's isExpanded
            // parameter.
            AnimatedVisibility(visible = kioskViewModel.menus.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    KioskTopRow(
                        kioskViewModel,
                        sharedLabelingViewModel,
                        onScaleInfoClicked
                    )
                    MainLayout(
                        title,
                        kioskViewModel,
                        isRefreshing,
                        pullRefreshState,
                        isBatch,
                        onItemClick,
                        onItemLongClick
                    )
                }

            }
        }

        // The footer appears only for the isBohaOps flavor while the view model does not report it
        // hidden, and it sits outside the weighted column, so it keeps its 40dp height.
        if (AppFlavor.isBohaOps() && !kioskViewModel.isFooterHidden()) {
            Row(
                modifier = Modifier
                    .background(
                        colorResource(ColorIds.colorPrimary)
                    )
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                // A null selectedCategoryId shows as an empty label rather than failing; weight 1f
                // pushes the logo to the right edge.
                Text(
                    text = kioskViewModel.selectedCategoryId.orEmpty(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    color = Color.Black,
                    style = TextStyle(fontSize = 16.sp)
                )

                // The logo is fixed at 100dp wide, fills the footer's height and is aligned to the
                // end of that box.
                Image(
                    painter = painterResource(id = DrawableResources.logo_transact),
                    contentDescription = "Image description",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .width(100.dp)
                        .fillMaxHeight(),
                    alignment = Alignment.CenterEnd
                )
            }

        }
    }
}

/**
 * Splits a 55dp bar into four segments weighted 0.185, 0.19, 0.25 and 0.375, which add up to 1.0
 * (0.185 + 0.19 = 0.375, plus 0.25 = 0.625, plus 0.375 = 1.0), so every segment keeps its share of
 * the width even when its content is hidden.
 */
@Composable
fun KioskTopRow(
    kioskViewModel: KioskViewModel,
    sharedLabelingViewModel: SearchViewModel,
    onScaleInfoClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(colorResource(ColorResourceIds.media_title_background))
            .fillMaxWidth()
            .height(55.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 2.dp)
                .weight(0.185f)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The query shown comes from the shared SearchViewModel, and each edit writes it there
            // and also applies it as a filter in KioskViewModel, keeping the two in step. Clearing
            // resets both to an empty string, and the third callback does nothing.
            SearchBar(
                sharedLabelingViewModel.getQuery(),
                LocalContext.current.getString(android.R.string.search_go),
                ColorResourceIds.kiosk_tablet_search_hint,
                {
                    sharedLabelingViewModel.setQuery(it)
                    kioskViewModel.applySearch(it)

                }, {
                    sharedLabelingViewModel.setQuery("")
                    kioskViewModel.applySearch("")
                }, {
                }, Modifier.fillMaxWidth(),
                1f,
                0f,
                colorResource(ColorResourceIds.kiosk_tablet_search_border_background),
                fillColor = colorResource(ColorResourceIds.kiosk_tablet_search_background),
                iconWidth = 17,
                iconWeight = null,
                iconPad = null,
                fontSize = 17.sp,
                trailingPad = 20,
                textColor = colorResource(ColorResourceIds.kiosk_tablet_search_text_color),
                maxLines = kioskViewModel.keyboardType
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(0.19f)
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the button selects a MenuItem3 with id "0" and the batch print label, taking
            // the same selectItem path as the store and option dropdowns. The label is read
            // through the application context.
            AnimatedVisibility(kioskViewModel.isBatchPrintVisible()) {
                OpsButton(
                    Modifier
                        .padding(start = 15.dp, end = 10.dp)
                        .weight(0.6f),
                    height = 40.dp,
                    text = LocalContext.current.getString(StringResources2.batch_print),
                    containerColor = colorResource(ColorResourceIds.batch_print_button_backgroundColor).value,
                    pressedContainerColor = colorResource(ColorResourceIds.batch_print_button_pressed).value,
                    disabledContainerColor = Color.DarkGray.value,
                    contentColor = colorResource(ColorResourceIds.batch_print_button_text_color).value,
                    enabled = true,
                    contentPadding = ButtonDefaults.ContentPadding
                ) {
                    kioskViewModel.selectItem(MenuItem3("0", SubWayApplication.getAppContext().getString(
                        StringResources2.batch_print)))
                }
            }

            // Worked example: when batch print becomes visible, the options dropdown narrows from
            // 100dp to 65dp over 300ms and its start padding drops from 15dp to 0dp over 100ms,
            // making room for the button in the same 0.19 segment.
            val dpState = updateTransition(kioskViewModel.isBatchPrintVisible())
                .animateDp(transitionSpec = { tween(300) }, label = "DpAnimation") {
                    if (it) 65.dp else 100.dp
                }
            val startPadding by animateDpAsState(
                if (kioskViewModel.isBatchPrintVisible()) 0.dp else 15.dp,
                tween(100)
            )

            // The options dropdown is only shown when there are at least two options; with one or
            // none, the segment holds just the batch print button, if visible.
            AnimatedVisibility(
                visible = kioskViewModel.getOptions().size > 1,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                Box(modifier = Modifier.padding(start = startPadding)) {
                    MenuDropDown(
                        menuList = kioskViewModel.getOptions().toList(),
                        arrowSize = 30.dp,
                        selectedMenuText = kioskViewModel.getSelectedOption().uppercase(),
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        menuDropDownPosition = ArrowAlignment.NONE,
                        width = dpState.value,
                        textStyleSize = 14,
                        itemClicked = { selectedItem ->
                            if (selectedItem is MenuItem2) {
                                // Only MenuItem2 entries are forwarded, and a click on any other
                                // type is ignored.
                                kioskViewModel.selectItem(selectedItem)
                            }
                        }
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .padding(start = 2.dp, end = 2.dp)
                .weight(0.25f)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The menu chooser only appears with two or more menus. With exactly one, the 0.25
            // segment stays empty but keeps its width. With zero menus this whole row is not
            // composed, because the parent shows the empty state instead.
            AnimatedVisibility(visible = kioskViewModel.menus.size > 1) {
                MenuDropDown(
                    modifier = Modifier,
                    menuList = kioskViewModel.menus.toList(),
                    arrowSize = 30.dp,
                    selectedMenuText = kioskViewModel.menuName,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    menuDropDownPosition = ArrowAlignment.CENTER_TEXT_ARROW_START,
                    width = 300.dp,
                    textStyleSize = 18,
                    itemClicked = { selectedItem ->
                        if (selectedItem is NomeMenu) kioskViewModel.setMenu(selectedItem)
                    }
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(start = 2.dp, end = 2.dp)
                .weight(0.375f)
                .padding(start = 10.dp, end = 10.dp)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Worked example: for the GoOps flavor with scale models configured, the store box
            // takes weight 0.6 and the NTEP button 0.4; in every other case the store box takes
            // the full 1f weight.
            val showScaleInfo = AppFlavor.isGoOps() && AppSettings.hasScaleModels()

            // animateContentSize over 300ms smooths the change in the box's size when the weight
            // switches between 0.6 and 1f.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(if (showScaleInfo) 0.6f else 1f)
                    .animateContentSize(tween(300)),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Unlike the menu and option dropdowns, the store dropdown is shown regardless of
                // how many stores there are. Only NomeStore clicks reach selectItem.
                MenuDropDown(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    menuList = kioskViewModel.getStores().toList(),
                    arrowSize = 30.dp,
                    selectedMenuText = kioskViewModel.getSelectedStoreName(),
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    menuDropDownPosition = ArrowAlignment.START,
                    width = 160.dp,
                    textStyleSize = 18,
                    showBorder = true,
                    showIcon = true,
                    itemClicked = { selectedItem ->
                        if (selectedItem is NomeStore) {
                            kioskViewModel.selectItem(selectedItem)
                        }
                    }
                )
            }

            if (showScaleInfo) {
                NTEPButton(
                    Modifier
                        .weight(0.4f)
                        .wrapContentWidth(),
                    ButtonDefaults.ContentPadding
                ) {
                    // Pressing the button only calls the host-supplied callback; this layout has
                    // no state of its own for scale info.
                    onScaleInfoClicked()
                }
            }
        }
    }
}

/**
 * Lays out the sidebar, a 1dp divider and the item grid in one row. The isExpanded parameter
 * receives the caller's pull-to-sync flag and passes it unchanged to MenuGridView, together with
 * the shared refresh flag and PullRefreshState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MainLayout(
    title: String,
    kioskViewModel: KioskViewModel,
    isRefreshing: Boolean,
    pullRefreshState: PullRefreshState,
    isExpanded: Boolean,
    onItemClick: (Any) -> Unit,
    onItemLongClick: (Any) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The click handler has no indication and its own remembered interaction source, so tapping
    // the background gives no ripple but still runs the dismissal.
    Row(
        modifier = Modifier
            .background(colorResource(ColorResourceIds.media_module_list_background))
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Tapping outside the inputs dismisses the keyboard
                keyboardController?.hide()
                // Clearing focus after hiding the keyboard also ends focus on the search field, so
                // it does not keep focus once dismissed.
                focusManager.clearFocus()
            }
    ) {

        CategoryExpandableLayout(
            title,
            0.2f,
            kioskViewModel.getSidebarItems(),
            kioskViewModel.getSidebarSelection(),
            kioskViewModel.getSidebarHighlight(),
            false,
            16.sp,
            3
        ) {
            // A null selection from the sidebar is dropped, so selectSidebarItem only ever
            // receives a value.
            if (it != null) {
                kioskViewModel.selectSidebarItem(it)
            }
        }

        // The separator fills the row's height at a fixed 1dp width between the sidebar and the
        // grid.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colorResource(ColorIds.labeling_separator_line))
        )

        Box {
            // The grid gets the same refresh flag and state as the empty view, so pulling here
            // runs the same triggerSync callback. Item clicks and long clicks go straight to the
            // host callbacks.
            MenuGridView(
                kioskViewModel,
                isRefreshing,
                pullRefreshState,
                isExpanded,
                { onItemClick(it) },
                { onItemLongClick(it) }
            )
        }
    }
}
