/*
 * Renders a paged, day-by-day table of EPC records for tablet layouts, with pull-to-refresh.
 * TabletScreen stacks a day navigation bar, a header row with a product search field and a status
 * filter, and a lazy list fed by LazyPagingItems of grouped EPC data. Each group becomes one
 * RecordRow: its first item supplies the product, commissioned fields and print date, and every
 * item in the group adds an id and a display status to the last two columns. Date, search, status
 * and refresh input is only forwarded through the callbacks, and the header and rows share the
 * weight constants so their columns line up.
 */
package app.settings.epc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.bridabex.goops.ArrayResources
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.MenuDropDown
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.composeUI.components.ShowNoData
import com.bridabex.goops.composeUI.components.ArrowAlignment
import com.bridabex.goops.entity.EPCDataDisplay
import app.epc.layout.NextButton
import app.epc.layout.PreviousButton
import app.email.ProgressLoading
import app.portal.events.EpcPagingSource
import app.resources.ColorIds

/**
 * Column weights shared by TableHeader and RecordRow. They add up to 1.0, so with width(0.dp) each
 * cell gets its share of the row width left after the four 1dp dividers. For example, in an 804dp
 * row the 800dp left gives the product and EPC columns 200dp each, commissioned fields 160dp, and
 * date and status 120dp each.
 */
const val WEIGHT_EPC_COLUMN = 0.25f
const val WEIGHT_PRODUCT_COLUMN = 0.25f
const val WEIGHT_DATE_COLUMN = 0.15f
const val WEIGHT_STATUS_COLUMN = 0.15f
const val WEIGHT_COMMISSION_FIELD_COLUMN = 0.2f

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TabletScreen(
    isRefreshing: Boolean,
    isPullRefreshEnabled: Boolean,
    selectedDate: String,
    epcDataItems: LazyPagingItems<EpcPagingSource.EpcGroupResult.GroupedEpcData>,
    onPreviousCLicked: () -> Unit,
    onNextClicked: () -> Unit,
    onStatusSelected: (Int) -> Unit,
    onSearchQuery: (String) -> Unit,
    onPullToRefresh: () -> Unit
) {
    // The state only reports pull gestures through onRefresh; the spinner shows while the caller
    // keeps isRefreshing true.
    val pullRefreshState = androidx.compose.material.pullrefresh.rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onPullToRefresh() }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Day navigation bar: the previous and next buttons only call back, and the caller is
        // expected to supply the new selectedDate.
        Row(
            modifier = Modifier
                .background(color = colorResource(id = ColorResourceIds.timers_navigation_bar))
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            PreviousButton(
                text = LocalContext.current.getString(StringResources2.previous_day),
                textColor = Color.White,
                backgroundColor = Color.White,
                onPreviousCLicked = onPreviousCLicked
            )
            // width(0.dp) with weight(1f) makes the date take all the space between the two
            // buttons, so a long date is cut with an ellipsis instead of pushing the buttons off
            // screen.
            Text(
                text = selectedDate,
                modifier = Modifier
                    .padding(10.dp)
                    .width(0.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 20.sp, textAlign = TextAlign.Center)
            )
            NextButton(
                text = LocalContext.current.getString(StringResources2.next_day),
                textColor = Color.White,
                backgroundColor = Color.White,
                onNextClicked = onNextClicked
            )
        }
        // The header keeps its own search text and selected status, and reports changes to the
        // caller only through these callbacks.
        TableHeader(onSearchQuery = onSearchQuery, onStatusSelected = onStatusSelected)
        // The pullRefresh modifier on this Box catches drags from the list inside it; when
        // isPullRefreshEnabled is false the gesture is ignored.
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState, isPullRefreshEnabled)
        ) {
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(id = ColorIds.colorPrimary),
                scale = true
            )

            LazyColumn {
                // Reading epcDataItems[index] lets the paging library see which positions are
                // shown and load further pages. A null entry, such as a placeholder, or a group
                // with no items renders nothing for that position.
                items(epcDataItems.itemCount) { index ->
                    val group = epcDataItems[index]
                    // Only the first item of a group fills the product, commissioned-field and
                    // print-date cells; the rest of the group shows only in the id and status
                    // lists.
                    val epcData = group?.items?.firstOrNull()
                    if (group != null && epcData != null) {
                        // ids and displayStatuses keep the group's item order, so the nth id sits
                        // next to the nth status in the row.
                        val ids = group.items.map { it.id }
                        val displayStatuses = group.items.map { it.displayStatus }
                        Column {
                            RecordRow(epcData, ids, displayStatuses)
                            HorizontalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
                        }
                    }
                }
            }

            when {
                // Branch order matters: an initial or full refresh shows the full-screen loader
                // before any append spinner is considered. A refresh that ends in LoadState.Error
                // matches no branch, so neither spinner nor empty message is shown.
                epcDataItems.loadState.refresh is LoadState.Loading -> {
                    ProgressLoading()
                }
                // While the next page loads, a small spinner sits at the bottom of the list and
                // the rows stay visible.
                epcDataItems.loadState.append is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(id = ColorIds.colorPrimary),
                            strokeWidth = 3.dp
                        )
                    }
                }
                // The empty message appears only after a refresh has finished with zero groups,
                // not while the first page is still loading.
                epcDataItems.loadState.refresh is LoadState.NotLoading && epcDataItems.itemCount == 0 -> {
                    // Scrollable so pull-to-refresh also works on the empty state
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .pullRefresh(pullRefreshState, isPullRefreshEnabled),
                        contentAlignment = Alignment.Center
                    ) {
                        ShowNoData(
                            text = LocalContext.current.getString(StringResources2.no_epc_data)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header row whose column widths match RecordRow. It holds the search text and the chosen status
 * label in remembered state, and that state resets when the header leaves composition.
 */
@Composable
private fun TableHeader(
    onSearchQuery: (query: String) -> Unit,
    onStatusSelected: (index: Int) -> Unit
) {
    // Header row
    var searchText by remember { mutableStateOf("") }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(id = ColorResourceIds.epc_table_header))
    ) {
        // Product column: the search field stands in for a plain title.
        Box(
            modifier = Modifier
                .width(0.dp)
                .fillMaxHeight()
                .weight(WEIGHT_PRODUCT_COLUMN)
        ) {
            // Both typing and clearing update the shown text before calling onSearchQuery; a clear
            // sends the empty string. onSearchSubmit does nothing, so every keystroke is a new
            // query.
            SearchBar(
                query = searchText,
                placeholder = LocalContext.current.getString(StringResources2.epc_product_name),
                placeholderColorId = ColorResourceIds.epc_search_text,
                textColor = colorResource(id = ColorResourceIds.epc_search_text_typing),
                fontSize = 15.sp,
                fillColor = colorResource(id = ColorResourceIds.epc_search_background),
                textColorId = ColorResourceIds.epc_search_icon,
                modifier = Modifier
                    .background(colorResource(id = ColorResourceIds.epc_table_header))
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 3.dp, bottom = 3.dp),
                maxLines = KeyboardType.Text,
                onQueryChanged = { query ->
                    searchText = query
                    onSearchQuery(query)
                },
                onClearSearchQuery = {
                    searchText = ""
                    onSearchQuery("")
                },
                onSearchSubmit = {},
                searchWeight = 0.85f,
                trailingWeight = 0.15f,
                iconWidth = 17,
                iconWeight = null,
                iconPad = null,
                trailingPad = 20,
                isFocusable = true
            )
        }
        // The white dividers span the fixed 64dp header height because the Row's height is set.
        VerticalDivider(color = Color.White)
        Box(
            modifier = Modifier
                .width(0.dp)
                .fillMaxHeight()
                .weight(WEIGHT_COMMISSION_FIELD_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            // Commissioned Fields column
            HeaderText(LocalContext.current.getString(StringResources2.commissioned_fields))
        }
        VerticalDivider(color = Color.White)
        Box(
            modifier = Modifier
                .width(0.dp)
                .fillMaxHeight()
                .weight(WEIGHT_DATE_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            // Print Date column
            HeaderText(LocalContext.current.getString(StringResources2.epc_print_date))
        }
        VerticalDivider(color = Color.White)
        Box(
            modifier = Modifier
                .width(0.dp)
                .fillMaxHeight()
                .weight(WEIGHT_EPC_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            // EPC column
            HeaderText(LocalContext.current.getString(StringResources2.epc))
        }
        VerticalDivider(color = Color.White)
        Box(
            modifier = Modifier
                .width(0.dp)
                .fillMaxHeight()
                .weight(WEIGHT_STATUS_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            // Status filter column
            val statuses = stringArrayResource(id = ArrayResources.atma_statuses_dropdown)
            // The dropdown starts on the first entry of the status array without calling
            // onStatusSelected. first() throws if the array resource is empty.
            var stat by remember { mutableStateOf(statuses.first()) }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxSize()
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // indexOf gives the clicked entry's position in the array, for example 2 for
                    // the third status, or -1 if the clicked value is not one of its strings.
                    MenuDropDown(
                        menuList = statuses.toList(),
                        selectedMenuText = stat,
                        textAlign = TextAlign.Center,
                        arrowSize = 24.dp,
                        width = 300.dp,
                        textColor = colorResource(id = ColorResourceIds.epc_table_header_filter_text),
                        arrowColor = colorResource(id = ColorResourceIds.epc_table_header_arrow_color),
                        maxLines = 2,
                        menuDropDownPosition = ArrowAlignment.CENTER,
                        textStyleSize = 15,
                        arrowBackgroundColor = Color.Transparent,
                        itemClicked = { selectedAnimal ->
                            stat = selectedAnimal.toString()
                            // The caller receives the position of the chosen status
                            onStatusSelected(statuses.indexOf(selectedAnimal))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Stacks values vertically in a centred column, one single-line ellipsized Text each, with a
 * divider only between neighbours. Three values give dividers after indexes 0 and 1 only; one
 * value or an empty list gives no divider.
 */
@Composable
private fun ValueList(values: List<String>){
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ){
        values.forEachIndexed{index, value ->
            Text(
                text = value,
                modifier = Modifier.padding(14.dp),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
            if(index < values.count() - 1 && values.count() > 1){
                HorizontalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
            }
        }
    }
}

/**
 * Shows the product name over its GTIN in gray, each cut to one line so the cell height stays
 * fixed.
 */
@Composable
private fun ProductCell(name: String, gtin: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ){
        Text(
            text = name,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp)
        )
        Text(
            text = gtin,
            modifier = Modifier.padding(top = 6.dp),
            color = colorResource(id = ColorResourceIds.epc_gray_two),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp)
        )
    }
}

/**
 * Lists each key/value pair in the map's iteration order, with an 8dp gap between entries but none
 * after the last. An empty map leaves an empty, padded column.
 */
@Composable
fun CommissionedFields(values: Map<String, String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        values.entries.forEachIndexed{index, value ->
            CommissionedField(value.key, value.value)
            if(index < values.count() - 1){
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Shows the title with a colon added, above its value. Neither Text sets maxLines, so long text
 * wraps and makes the row taller.
 */
@Composable
fun CommissionedField(title: String, value:String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "$title:",
            modifier = Modifier,
            color = colorResource(id = ColorResourceIds.epc_commissioned_fields_top),
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp)
        )

        Text(
            text = value,
            modifier = Modifier,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp)
        )
    }
}

/**
 * Displays read-only text with the same padding as the other cells. There is no maxLines, so the
 * text wraps rather than being cut.
 */
@Composable
fun TextInputField(value: String, textAlign: TextAlign) {
    Text(
        text = value,
        modifier = Modifier.padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 8.dp),
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            textAlign = textAlign
        )
    )
}

/**
 * One table row for a group. productNames and statuses are drawn in the EPC and status columns,
 * while display fills the product, commissioned-field and print-date columns.
 */
@Composable
private fun RecordRow(
    display: EPCDataDisplay,
    productNames: List<String>,
    statuses: List<String>
) {
    // height(IntrinsicSize.Min) sizes the row to its tallest cell, so the fillMaxHeight vertical
    // dividers stretch to match that cell instead of being sized without a height limit.
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .padding(2.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Box(
            modifier = Modifier
                .width(0.dp)
                .wrapContentHeight()
                .weight(WEIGHT_PRODUCT_COLUMN)
        ) {
            // A null itemName shows as an empty line, so the GTIN stays on the second line.
            ProductCell(
                name = display.itemName ?: "",
                gtin = display.gtin
            )
        }
        VerticalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
        Box(
            modifier = Modifier
                .width(0.dp)
                .wrapContentHeight()
                .weight(WEIGHT_COMMISSION_FIELD_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            CommissionedFields(display.displayCommissionFields())
        }
        VerticalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
        // The print date cell uses WEIGHT_STATUS_COLUMN; it has the same value as
        // WEIGHT_DATE_COLUMN, so it lines up with the header's date column.
        Box(
            modifier = Modifier
                .width(0.dp)
                .wrapContentHeight()
                .weight(WEIGHT_STATUS_COLUMN),
            contentAlignment = Alignment.Center
        ) {
            // Print Date value
            TextInputField(display.printDateString, textAlign = TextAlign.Center)
        }
        VerticalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
        Box(
            modifier = Modifier
                .width(0.dp)
                .wrapContentHeight()
                .weight(WEIGHT_EPC_COLUMN)
        ) {
            //Epc value
            ValueList(
                values = productNames
            )
        }
        VerticalDivider(color = colorResource(id = ColorResourceIds.epc_light_gray))
        Box(
            modifier = Modifier
                .width(0.dp)
                .wrapContentHeight()
                .weight(WEIGHT_STATUS_COLUMN)
        ) {
            // Status value
            ValueList(
                values = statuses
            )
        }
    }
}

/**
 * A 1dp full-width line, used between list rows and between entries in ValueList.
 */
@Composable
private fun HorizontalDivider(color: Color) {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        thickness = 1.dp,
        color = color
    )
}

/**
 * A 1dp line whose height comes from its parent: the fixed 64dp in the header, and the intrinsic
 * row height in RecordRow.
 */
@Composable
private fun VerticalDivider(color: Color) {
    Divider(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp),
        thickness = 1.dp,
        color = color
    )
}

/**
 * Header label that may wrap to two lines before it is ellipsized, so longer column titles still
 * fit the 64dp header.
 */
@Composable
private fun HeaderText(text: String) {
    Text(
        text = text,
        color = colorResource(id = ColorResourceIds.epc_table_header_text),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    )
}
