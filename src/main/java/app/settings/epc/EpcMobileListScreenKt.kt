/*
 * A composable screen showing a paged list of grouped records, with an optional search bar, a date
 * row with previous and next arrows, pull-to-refresh and a full-screen status filter dialog. The
 * caller owns the date, the paging data and the refresh flag, and receives the user's actions
 * through callbacks. This composable keeps only three pieces of local state: the search text,
 * whether the dialog is open, and the chosen status. The paging load state decides which overlay,
 * if any, is drawn over the list: a spinner or the empty-data message.
 */
package app.settings.epc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.paging.compose.LazyPagingItems
import androidx.paging.LoadState

import com.bridabex.goops.composeUI.components.MobileSearchLayout
import com.bridabex.goops.composeUI.components.ShowNoData
import com.bridabex.goops.R
import app.resources.ColorIds as AppColor
import app.email.ProgressLoading
import app.epc.layout.EpcMobileExpandableLayout
import app.epc.layout.NextButton
import app.epc.layout.PreviousButton
import app.epc.layout.EPCFilterLayout
import app.portal.events.EpcPagingSource

/**
 * Holds no data of its own beyond remembered UI state. The caller must change selectedDate,
 * isRefreshing and epcDataItems in response to the callbacks for the screen to update.
 */
@ExperimentalMaterialApi
@Composable
fun EpcMobileListScreen(
    isRefreshing: Boolean,
    pullEnabled: Boolean,
    selectedDate: String,
    epcDataItems: LazyPagingItems<EpcPagingSource.EpcGroupResult.GroupedEpcData>,
    searchEnabled: Boolean,
    onPreviousCLicked: () -> Unit,
    onNextClicked: () -> Unit,
    onStatusSelected: (Int) -> Unit,
    onSearchQuery: (String) -> Unit,
    onPullToRefresh: () -> Unit
) {
    // Plain remember, not rememberSaveable, so the search text, dialog flag and chosen status
    // survive recomposition but reset when the composable leaves the composition or is recreated.
    val searchTextValue = remember { mutableStateOf("") }
    val isSheetOpen = remember { mutableStateOf(false) }
    val statuses = stringArrayResource(R.array.atma_statuses_dropdown)
    // The default selection is the first array entry. statuses.first() throws
    // NoSuchElementException if the string array is empty.
    val statusFilter = remember { mutableStateOf(statuses.first()) }
    // The indicator keeps spinning until the caller passes isRefreshing = false. This state only
    // forwards the gesture to onPullToRefresh.
    val pullToRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        onPullToRefresh()
    })
    // The filter counts as active once a status other than the first entry is chosen
    val isStatusFiltered =
        statusFilter.value != statuses.first()


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top
    ){

        // Every keystroke updates the local text and is forwarded at once, with no debounce.
        // Clearing resets both the field and the caller's query to "".
        MobileSearchLayout(query = searchTextValue.value,
            placeholder = LocalContext.current.getString(R.string.epc_product_name),
            placeholderColor = AppColor.light_gray1,
            onQueryChanged = {
                searchTextValue.value = it
                onSearchQuery(it)
            },
            onClearSearchQuery = {
                searchTextValue.value = ""
                onSearchQuery("")
            },
            visible = searchEnabled,
            keyboardType = KeyboardType.Text,
        )

        Row(
            modifier = Modifier
                .background(color = colorResource(AppColor.white))
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // Both arrow buttons get an empty label and a transparent background, and pass the
            // caller's callbacks straight through.
            PreviousButton("", colorResource(R.color.epc_mobile_date_arrows), Color.Transparent, onPreviousCLicked)
            // width(0.dp) followed by weight(1f) gives the date whatever space the two arrows
            // leave. A long date is cut to one line with an ellipsis instead of pushing the arrows
            // off the row.
            Text(
                text = selectedDate,
                modifier = Modifier
                    .padding(10.dp)
                    .width(0.dp)
                    .weight(1f),
                color = colorResource(R.color.epc_mobile_date_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center
                )
            )
            NextButton("", colorResource(R.color.epc_mobile_date_arrows), Color.Transparent, onNextClicked)

        }

        // When pullEnabled is false the gesture is ignored, but the indicator still reflects
        // isRefreshing.
        Box(modifier = Modifier.pullRefresh(pullToRefreshState, pullEnabled)) {
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(AppColor.colorPrimary),
                scale = true
            )

            // enabled follows isStatusFiltered, so it turns true once a non-default status is
            // chosen. onAction only opens the filter dialog and does not itself change the filter.
            EpcMobileExpandableLayout(epcDataItems = epcDataItems, enabled = isStatusFiltered, onAction = { isSheetOpen.value = true })


            epcDataItems.run {
                // The first matching branch wins. For example, if refresh and append are both
                // Loading, only the full ProgressLoading shows. A refresh that finishes with zero
                // items shows the empty message. An Error state matches no branch and adds
                // nothing.
                when {
                    loadState.refresh is LoadState.Loading -> {
                        ProgressLoading()

                    }
                    loadState.append is LoadState.Loading -> {
                        // The small spinner is pinned to the bottom of the box, so the list stays
                        // visible while the next page loads.
                        Box(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = colorResource(AppColor.colorPrimary),
                                strokeWidth = 3.dp
                            )
                        }
                    }
                    loadState.refresh is LoadState.NotLoading && epcDataItems.itemCount == 0 -> {
                        // The empty view is made scrollable and given its own pullRefresh so the
                        // user can still pull to refresh when there are no rows.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .pullRefresh(pullToRefreshState, pullEnabled),
                            contentAlignment = Alignment.Center
                        ) {
                            ShowNoData(LocalContext.current.getString(R.string.no_epc_data))
                        }
                    }
                }
            }
        }
    }

    if (isSheetOpen.value) {
        // Turning off the platform default width lets the Surface fill the whole screen.
        Dialog(
            onDismissRequest = { isSheetOpen.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Unspecified)
            ) {
                // The arguments are positional. The first callback only updates the local
                // selection. The other two both close the dialog and pass their value to
                // onStatusSelected.
                EPCFilterLayout(
                    statuses,
                    statusFilter.value,
                    { statusFilter.value = it },
                    {
                        isSheetOpen.value = false
                        onStatusSelected(it)
                    },
                    {
                        isSheetOpen.value = false
                        onStatusSelected(it)
                    }
                )
            }
        }
    }
}
