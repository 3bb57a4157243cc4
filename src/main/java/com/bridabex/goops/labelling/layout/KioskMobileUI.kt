/*
 * Renders the kiosk screen for phones, switching between an empty-state view and the menu browser
 * depending on whether the kiosk view model holds any menus. While no menus exist, it starts one
 * automatic sync through the sync callback and shows a message, with optional pull-to-refresh.
 * Once menus exist, it shows a search bar, a menu selector with options, a collapsible category
 * picker and the product grid. Search text goes to both view models, and menu and category picks
 * go to the kiosk view model. Product clicks are handed to the caller's callbacks.
 */
package com.bridabex.goops.labelling.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.SyncCallback
import category.CategoryList
import app.data.SearchViewModel
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.ArrowAlignment
import com.bridabex.goops.composeUI.components.ExpandableLayout
import com.bridabex.goops.composeUI.components.MenuGridView
import com.bridabex.goops.composeUI.components.MenuDropDown
import com.bridabex.goops.composeUI.components.MobileSearchLayout
import com.bridabex.goops.composeUI.components.NTEPButton
import com.bridabex.goops.composeUI.menu.CustomOverflowMenu
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.AppFlavor

/**
 * Used both as the category title height and as the top padding of the grid below it, so the grid
 * starts just under the collapsed title; changing it moves both together.
 */
private val expandableLayoutRowHeight = 55.dp

/**
 * Holds refresh and first-sync state at this level rather than inside either visibility block, so
 * that state survives when the empty and non-empty views swap.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KioskMobileUI(
    kioskViewModel: KioskViewModel,
    sharedLabelingViewModel: SearchViewModel,
    isScreenOn: Boolean,
    onItemClick: (Any) -> Unit,
    onItemLongClick: (Any) -> Unit,
    syncListener: SyncCallback,
    onScaleInfoClicked: () -> Unit
) {

    // Read by the indicator, the pull-refresh state and MenuGridView, so every pull-to-refresh
    // surface shows the same refreshing value.
    var isRefreshing by remember { mutableStateOf(false) }
    // Pull-to-refresh is enabled only with the pull-to-sync setting. The same flag gates the pullRefresh modifier,
    // the indicator and MenuGridView, so all three must stay in step.
    val isTestMode = AppSettings.isPullToSync
    // Remembered here rather than inside the empty-state block, so it keeps its value when that
    // block leaves and re-enters composition.
    var isFirstSync by remember { mutableStateOf(false) }

    // The refresh callback sets isRefreshing, calls triggerSync and clears the flag again, all
    // within the same call.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            kioskViewModel.triggerSync();
            isRefreshing = false
        }
    )

    // This block and the one at the menus.isNotEmpty() check use opposite conditions, so only one
    // is visible once any enter or exit animation has finished.
    AnimatedVisibility(visible = kioskViewModel.menus.isEmpty()) {
        // The pull gesture is attached to this Box and passes isTestMode as its enabled flag, so
        // with the setting off, pulls do nothing.
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState, isTestMode)
        ) {
            //Trigger the first sync once while there are no menus
            if (!isFirstSync) {
                // The flag is set first so that recompositions don't call onSyncTriggered again. It
                // is remembered outside this block and never reset, so if menus become empty again
                // later, no second automatic sync runs.
                isFirstSync = true
                // Fired during composition of the empty state, so it runs the first time the
                // screen composes with no menus.
                syncListener.onSyncTriggered(true, false)
            }
            //No results content
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(R.color.media_module_list_background))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A one-element list renders the message exactly once; the element's value is
                // never read. The LazyColumn also gives the pullRefresh modifier scrollable
                // content to receive drags from.
                items(listOf("")) {
                    // The string is read through LocalContext, so it follows the current
                    // configuration's resources.
                    Text(
                        text = LocalContext.current.getString(R.string.no_published_menu),
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
            // The indicator is drawn only when pull-to-refresh is enabled, matching the enabled
            // flag passed to pullRefresh.
            if(isTestMode){
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = colorResource(R.color.colorPrimary),
                    scale = true
                )
            }
        }
    }

    // Shown as soon as at least one menu exists; the automatic first sync is not triggered from
    // here.
    AnimatedVisibility(visible = kioskViewModel.menus.isNotEmpty()) {

        Column(modifier = Modifier.fillMaxSize()) {

            // Remembered inside this visibility block, so if menus become empty and this content
            // leaves composition, the category panel comes back collapsed.
            val isExpanded = remember {  mutableStateOf(false) }

            //Search
            MobileSearchLayout(
                query = sharedLabelingViewModel.getQuery(),
                keyboardType = kioskViewModel.keyboardType,
                onQueryChanged = { query ->
                    sharedLabelingViewModel.setQuery(query)
                    kioskViewModel.applySearch(query)
                },
                onClearSearchQuery = {
                    sharedLabelingViewModel.setQuery("")
                    kioskViewModel.applySearch("")
                },
                visible = isScreenOn
            )

            //Menu Section: Name
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.media_title_background_mobile)),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Zero width plus weight lets the Row measure the right-hand buttons first and
                // give this Box whatever width remains, so a long menu name is cut off with an
                // ellipsis instead of pushing the buttons off screen.
                Box(
                    modifier = Modifier
                        .width(0.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column {
                        //Dropdown
                        AnimatedVisibility(visible = kioskViewModel.menus.size > 1) {
                            // Appears only when there are two or more menus; with a single menu
                            // there is nothing to pick. toMutableList hands the dropdown a fresh
                            // copy on each recomposition.
                            MenuDropDown(
                                menuList = kioskViewModel.menus.toMutableList(),
                                //Size/Color
                                arrowSize = 26.dp,
                                selectedMenuText = kioskViewModel.menuName,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                menuDropDownPosition = ArrowAlignment.START,
                                width = 240.dp,
                                textStyleSize = 16,
                                itemClicked = { selectedItem ->
                                    when (selectedItem) {
                                        is NomeMenu -> {
                                            // Only NomeMenu selections reach the view model; any
                                            // other item type is ignored.
                                            kioskViewModel.setMenu(selectedItem)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }

                // Keeps its natural width and sits at the end of the Row, after the weighted name
                // area.
                Box(contentAlignment = Alignment.Center) {
                    Row {
                        // Both conditions must hold for the NTEP button to appear; otherwise only
                        // the overflow menu is shown.
                        if(AppFlavor.isSubOps() && AppSettings.hasScaleModels()){
                            NTEPButton(
                                modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
                                contentPadding = PaddingValues(4.dp),
                                enabled = false,
                                onScaleInfoClicked = onScaleInfoClicked
                            )
                        }
                        //Menu Options Section
                        CustomOverflowMenu(kioskViewModel)
                    }
                }
            }

            //Category Section
            Box {
                // The title shows the current category name when collapsed, and toggling flips
                // isExpanded, which holds this layout's open state.
                ExpandableLayout(
                    isExpanded = isExpanded.value,
                    //Size/Color
                    titleHeight = expandableLayoutRowHeight,
                    collapsedTitleText = kioskViewModel.categoryName,
                    backgroundColor = colorResource(R.color.media_module_expandable_collapsed_background),
                    onToggled = {
                        //When Category expands/collapses
                        isExpanded.value = !isExpanded.value
                    },
                    contentWhenExpanded = {
                        CategoryList(
                            categories = kioskViewModel.categories,
                            selectedCategory = kioskViewModel.selectedCategory,
                            onCategorySelected = { category ->
                                if (category != null) {
                                    // A null selection leaves the current category unchanged.
                                    kioskViewModel.setCategory(category)
                                }
                            },
                            onClose = {
                                isExpanded.value = !isExpanded.value
                            }
                        )
                    }
                )

                //Category Items List
                Box(modifier = Modifier.padding(top = expandableLayoutRowHeight)) {
                    // Receives the same refresh state, flag and enabled setting as the empty view,
                    // so a pull on the grid runs the same sync path as a pull on the empty
                    // message.
                    MenuGridView(
                        kioskViewModel = kioskViewModel,
                        refreshing = isRefreshing,
                        swipeRefreshState = pullRefreshState,
                        enabled = isTestMode,
                        onProductItemClicked = { onItemClick(it) },
                        onProductItemLongClicked = { onItemLongClick(it) }
                    )
                }
            }
        }
    }
}
