/*
 * Renders a mobile, pull-to-refresh list of daily production reports held by
 * BriroBexReportsViewModel. BriroBexReportsMobileListScreen observes the view model's LiveData,
 * sorts the reports and hands them to DPRsMobileExpandableLayout, which draws one
 * DPRsExpandableItem per summary plus a Load More footer. Each item shows a DPRsMobileRecord built
 * from ReportsLabelRow lines while its expandedState is true. That per-summary expandedState is
 * shared state: it drives expansion, the row highlight and, when export is allowed, the selection
 * icon, so in export mode an expanded report is also a selected one. While export is allowed,
 * unsubmitted reports cannot be expanded or selected, and a toast says why.
 */
package brirobex

import android.widget.Toast

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.adapters.BriroBexReportsExportAdapter
import com.bridabex.goops.composeUI.components.ArrowAlignment
import com.bridabex.goops.composeUI.components.ExpandCollapseLayout
import com.bridabex.goops.composeUI.components.MenuDropDown
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.formatToMMDD
import com.bridabex.goops.subventory.utilities.AppLogger
import app.inventory.model.StoreConfig
import app.inventory.model.BriroBexReport
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel
import com.bridabex.ui.widgets.compose.PrimaryButton

import app.inventory.NumberFormats
import app.email.ProgressLoading
import app.resources.ColorIds as AppResourceIds

/**
 * Draws one report's date header and, while its expandedState is true, its record body below a
 * white divider. The allowExport flag changes what the header icon means and which taps are
 * allowed.
 */
@Composable
private fun DPRsExpandableItem(
    viewModel: BriroBexReportsViewModel,
    item: BriroBexReportsViewModel.BriroBexReportSummary,
    allowExport: Boolean,
    onReportClicked: (StoreConfig, BriroBexReport) -> Unit
) {
    val context = LocalContext.current
    // In export mode the icon mirrors expandedState as a selected or unselected circle, because
    // expansion doubles as export selection. Otherwise the icon shows the report's own status.
    val selectionRes = if (allowExport) {
        if (item.expandedState.value) DrawableResources.common_selected_circle else DrawableResources.common_unselected_circle
    } else {
        item.report.statusIconRes
    }

    // Arrow colour for the collapse control of this single report's header.
    val collapseIcon = colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_arrow)

    // background color switches based on selected state
    val bg = if (allowExport && item.expandedState.value) colorResource(AppResourceIds.light_gray2) else colorResource(ColorResourceIds.daily_production_mobile_location_subsection_background)

    // The header title is the report date rendered with the export adapter's date format, not its
    // date-time format.
    val dateText = BriroBexReportsExportAdapter.getDateFormat().format(item.reportDate)
    // Wrapped in a lambda so both tap handlers below can share the same toast.
    val showCannotBeExported = {
        Toast.makeText(context, StringResources2.daily_production_report_export_report_cannot_be_exported, Toast.LENGTH_SHORT).show()
    }

    // Header toggles the record; the icon selects the report for export
    ExpandCollapseLayout(
        title = dateText,
        horizontalPadding = 6.dp,
        subTitle = "",
        backgroundColor = bg,
        titleColor = Color.Black,
        subTitleColor = Color.Black,
        iconColor = collapseIcon,
        contentBackgroundColor = colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_background),
        arrowSize = 26.dp,
        showFilter = false,
        filterActive = false,
        expanded = item.expandedState.value,
        onExpandClicked = {
            if (allowExport && !item.expandedState.value && !item.report.isSubmitted()) {
                // Only expanding is blocked for an unsubmitted report in export mode. Collapsing
                // is always allowed, so a report that is already expanded can still be closed.
                showCannotBeExported()
            } else {
                // Flips the shared state directly. The header icon, background and
                // AnimatedVisibility below all read this value and update together.
                item.expandedState.value = !item.expandedState.value
            }
        },
        onFilterClicked = {
            if (allowExport) {
                // The selection icon does nothing when export is off. When export is on, an
                // unsubmitted report is refused with the same toast the header uses.
                if (!item.report.isSubmitted()) {
                    showCannotBeExported()
                } else {
                    // Delegates to the summary's own toggle for submitted reports rather than
                    // assigning expandedState here.
                    item.toggleExpanded()
                }
            }
        },
        filterIcon = selectionRes
    )

    // A 1dp white line separates the header from the record body or from the next header.
    Divider(thickness = 1.dp, color = Color.White)

    // The record body is composed only while expanded, so its formatting work runs only for open
    // reports.
    AnimatedVisibility(visible = item.expandedState.value) {
        DPRsMobileRecord(viewModel, item, allowExport, onReportClicked)
    }
}

/**
 * Lists the report summaries under a single "report date" header whose arrow expands or collapses
 * every item at once. A Load More button always follows the last item.
 */
@Composable
fun DPRsMobileExpandableLayout(
    briroBexReportsViewModel: BriroBexReportsViewModel,
    briroBexReportSummaries: List<BriroBexReportsViewModel.BriroBexReportSummary>,
    allowExport: Boolean,
    onReportSummarySelected: (StoreConfig, BriroBexReport) -> Unit
) {
    // Used to resolve the header title and the button label strings.
    val context = LocalContext.current
    // Starts true, but only the header arrow reads it. Items keep their own expandedState until
    // the header is tapped.
    var isAllExpanded by remember { mutableStateOf(true) }
    // Title text for the header that controls all items.
    val title = context.getString(StringResources2.report_date)
    ExpandCollapseLayout(
        title = title,
        horizontalPadding = 0.dp,
        subTitle = "",
        backgroundColor = colorResource(ColorResourceIds.daily_production_mobile_location_expandable_background_report),
        titleColor = colorResource(ColorResourceIds.daily_production_report_product_text),
        subTitleColor = Color.White,
        iconColor = colorResource(ColorResourceIds.common_collapse_button_arrow_color),
        contentBackgroundColor = colorResource(ColorResourceIds.common_collapse_button_background),
        arrowSize = 30.dp,
        showFilter = false,
        filterActive = false,
        expanded = isAllExpanded,
        onExpandClicked = {
            isAllExpanded = !isAllExpanded
            briroBexReportSummaries.forEach {
                // An item opens only when the header is now expanded and the report may open: with
                // export off every report opens, and with export on only submitted ones do. For
                // example, if export is on and two reports exist, one submitted and one not,
                // expanding all opens only the submitted one. Collapsing all closes every item.
                it.expandedState.value = isAllExpanded && (!allowExport || it.report.isSubmitted())
            }
        }
    )
    // The header above sits outside the LazyColumn, so it stays in place while the items scroll.
    LazyColumn(modifier = Modifier) {
        // Items are addressed by index into the already-sorted list, so the list order is the
        // display order.
        items(briroBexReportSummaries.size) { index ->
            DPRsExpandableItem(
                briroBexReportsViewModel,
                briroBexReportSummaries[index],
                allowExport,
                onReportSummarySelected
            )
        }
        // The footer is a separate lazy item, so it appears only after the user scrolls past the
        // last report.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, bottom = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Gap between the last report and the button.
                Spacer(modifier = Modifier.height(10.dp))
                // Always enabled. Each tap asks the view model to load more reports, and the
                // observed list in the parent screen recomposes with the result.
                PrimaryButton(
                    text = context.getString(StringResources2.load_more),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = true,
                    onClick = { briroBexReportsViewModel.loadMore() }
                )
            }
        }
    }
}

/**
 * Shows the body of one report: the location line, the status with its time, the optional
 * submitter, and four totals. Tapping anywhere in it reports a selection to the caller.
 */
@Composable
fun DPRsMobileRecord(
    briroBexReportsViewModel: BriroBexReportsViewModel,
    briroBexReportsItem: BriroBexReportsViewModel.BriroBexReportSummary,
    allowExport: Boolean,
    onReportSummarySelected: (StoreConfig, BriroBexReport) -> Unit
) {
    // Used for status text and for the row label strings.
    val context = LocalContext.current
    // Uses the same light-gray highlight as the header in export mode, so a selected report looks
    // like one block. Outside export mode the body is transparent.
    val backgroundColor =
        if (allowExport && briroBexReportsItem.expandedState.value) colorResource(AppResourceIds.light_gray2) else Color.Transparent
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = 7.dp)
            .clickable {
                // The click logs a fixed message before forwarding the selection.
                val msg = "dev record clicked"
                AppLogger.logMessage(msg)
                // The store config comes from the view model, not from the summary, so every
                // record passes the same config along with its own report.
                onReportSummarySelected(briroBexReportsViewModel.storeConfig, briroBexReportsItem.report)
            }
    ) {
        // status label and its date for this report
        val status = briroBexReportsItem.report.getStatusDetail(context)
        // The location line is a single row holding one text box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box keeps the location text at its natural width inside the row.
            Box {
                // Shows the location number and name joined by " - ", for example "12 - Main"
                // (illustrative). Text that does not fit is ellipsized.
                Text(
                    text = briroBexReportsItem.locationNumber + " - " + briroBexReportsItem.locationName,
                    modifier = Modifier.padding(5.dp),
                    color = colorResource(ColorResourceIds.daily_production_mobile_location_number_name_text),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
        // The status date may be null, for example when the status has no timestamp to show.
        val date = status.second
        // Uses the date-time format, unlike the header's date-only format, so this row shows when
        // the status was reached.
        val formattedDate = date?.let {
            BriroBexReportsExportAdapter.getDateTimeFormat().format(it)
        }
        // With no status date the label still appears, with an empty value.
        ReportsLabelRow(status.first, formattedDate ?: "")
        // The submitter row is optional.
        val submittedBy = briroBexReportsItem.submittedBy
        // A null, empty or whitespace-only submitter hides the row entirely instead of showing a
        // blank value.
        if (!submittedBy.isNullOrBlank()) {
            ReportsLabelRow(context.getString(StringResources2.daily_production_reports_export_submitted_by), submittedBy)
        }

        // Each total below shows "-" when the summary has no value, so a missing total is never
        // shown as 0.
        val sold = briroBexReportsItem.totalPackagesSold?.let { NumberFormats.integerFormat.format(it) } ?: "-"
        ReportsLabelRow(context.getString(StringResources2.daily_production_report_header_packages_sold), sold)

        // Sales use a currency format chosen by the summary's own currency, so reports in
        // different currencies are formatted differently in the same list.
        val sales = briroBexReportsItem.totalSales?.let { NumberFormats.getCurrencyFormat(briroBexReportsItem.currency).format(it) } ?: "-"
        ReportsLabelRow(context.getString(StringResources2.daily_production_report_header_sales_amount), sales)

        // Carry-over count, formatted as an integer like packages sold.
        val carryOver = briroBexReportsItem.totalCarryOver?.let { NumberFormats.integerFormat.format(it) } ?: "-"
        ReportsLabelRow(context.getString(StringResources2.daily_production_settings_report_filling_carry_over), carryOver)

        // Throw-away count, shown under the throw-away label.
        val waste = briroBexReportsItem.totalThrowAway?.let { NumberFormats.integerFormat.format(it) } ?: "-"
        ReportsLabelRow(context.getString(StringResources2.daily_production_settings_report_filling_throw_away), waste)
    }

}

/**
 * Top-level screen. It shows the sorted report list or an empty-state message, each with
 * pull-to-refresh, and shows a progress indicator while the view model reports loading.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BriroBexReportsMobileListScreen(
    briroBexReportsViewModel: BriroBexReportsViewModel,
    isRefreshing: Boolean,
    pullRefreshEnabled: Boolean,
    onReportSummarySelected: (StoreConfig, BriroBexReport) -> Unit,
    onPullToRefresh: () -> Unit
){

    // All four values are null until their LiveData emits, which is why the checks below compare
    // with null or true.
    val reportList by briroBexReportsViewModel.reports.observeAsState()
    // Read only at the end, to decide whether to show the progress indicator.
    val loading by briroBexReportsViewModel.loadingState.observeAsState()
    // The start of the date range comes from LiveData, while the end (toDate) is read directly
    // from the view model.
    val startDate by briroBexReportsViewModel.fromDate.observeAsState()
    // Null is treated as false when passed below, so export mode needs an explicit true.
    val selectionEnabled by briroBexReportsViewModel.filterEnabled.observeAsState()
    // Used for the dropdown label, the date range text and the empty-state text.
    val context = LocalContext.current
    // isRefreshing is controlled by the caller. The callback only forwards the pull gesture to
    // onPullToRefresh.
    val refreshState = rememberPullRefreshState(isRefreshing, { onPullToRefresh() })

    // A null list, before the first emission, takes the empty-state branch just like an empty
    // list.
    if (!reportList.isNullOrEmpty()) {
        // The non-null assertion holds because of the check above. The two sorts yield newest date
        // first, with locationNumber order within the same date, because sortedByDescending is
        // stable. For example, (date 5, loc 2), (date 5, loc 1), (date 4, loc 1) becomes (5, 1),
        // (5, 2), (4, 1).
        val items = reportList!!
            .sortedBy { it.locationNumber }
            .sortedByDescending { it.reportDate }
        // The outer Box lets the refresh indicator sit on top of the column at the top centre.
        Box(modifier = Modifier.fillMaxSize()) {
            // pullRefresh is attached to the column, and pullRefreshEnabled can switch the gesture
            // off without removing the indicator.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .pullRefresh(refreshState, pullRefreshEnabled)
            ) {
                // Dropdown is shown only if we have config rows
                if (briroBexReportsViewModel.hasStoreConfigs()) {
                    // A 40dp toolbar strip that holds the location dropdown.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(colorResource(ColorResourceIds.daily_production_report_location_dropdown_toolbar_background)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // build dropdown label list from the location names plus the "all" entry
                        val allLabel = context.getString(StringResources2.daily_production_report_export_location_selector_footer)
                        // The "all locations" label is appended last, after the store location
                        // names, in storeConfigList order.
                        val labels = briroBexReportsViewModel.storeConfigList.map { it.locationName }.toMutableList()
                        labels.add(allLabel)
                        // A null search query means no location filter, which displays as the
                        // "all" entry.
                        val selectedLabel = briroBexReportsViewModel.searchQuery.value ?: allLabel
                        // Selection goes through setSearchQuery only. What this list shows then
                        // depends on the view model updating its reports.
                        MenuDropDown(
                            modifier = Modifier.fillMaxWidth(),
                            menuList = labels,
                            arrowSize = 30.dp,
                            selectedMenuText = selectedLabel,
                            maxLines = 1,
                            textAlign = TextAlign.Center,
                            menuDropDownPosition = ArrowAlignment.CENTER_TEXT_ARROW_START,
                            width = 150.dp,
                            textStyleSize = 16,
                            fillWidth = true,
                            arrowColor = colorResource(ColorResourceIds.daily_production_report_location_dropdown_icon_color),
                            arrowBorderColor = colorResource(ColorResourceIds.daily_production_report_location_dropdown_border_color),
                            arrowIcon = DrawableResources.arrow_down,
                            showSelectedCheck = true,
                            itemClicked = { sel ->
                                if (sel is String) {
                                    // Choosing the "all" entry clears the filter with null rather
                                    // than storing its label as a query. Any other label becomes
                                    // the query.
                                    if (sel == allLabel) briroBexReportsViewModel.setSearchQuery(null) else {
                                        briroBexReportsViewModel.setSearchQuery(sel) }
                                }
                            }
                        )
                    }
                }
                // header row with the date range
                Row(
                    modifier = Modifier
                        .background(colorResource(AppResourceIds.white))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                        .padding(10.dp)
                ) {
                    // Fills the range string with the start and end dates in MM/DD form. Weight 1
                    // lets the text take the row's full width so the centre alignment works.
                    Text(
                        text = String.format(
                            context.getString(StringResources2.daily_production_reports_export_date_range),
                            startDate?.formatToMMDD(),
                            briroBexReportsViewModel.toDate?.formatToMMDD()
                        ),
                        modifier = Modifier.weight(1f),
                        color = colorResource(ColorResourceIds.daily_production_mobile_reports_date),
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // The list gets the remaining height below the dropdown and date header.
                Box {
                    Column {
                        // Passes the sorted list, so the expandable layout shows reports in this
                        // order.
                        DPRsMobileExpandableLayout(
                            briroBexReportsViewModel,
                            items,
                            selectionEnabled==true,
                            onReportSummarySelected
                        )
                    }
                }
            }

            // Drawn after the column so it appears above the list content.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(AppResourceIds.colorPrimary),
                scale = true
            )
        }
    } else {
        // Empty state with a Load More button
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Pull-to-refresh also works on the empty state, so the user can refresh even when no
            // reports exist.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pullRefresh(refreshState, pullRefreshEnabled),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty message names the same date range as the header in the populated
                // state.
                val emptyText = String.format(
                    context.getString(StringResources2.daily_production_reports_empty_report_message),
                    startDate?.formatToMMDD(),
                    briroBexReportsViewModel.toDate?.formatToMMDD()
                )
                // Gray, centred message text.
                Text(
                    text = emptyText,
                    color = colorResource(ColorResourceIds.epc_gray),
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                )
                // Gap between the message and the button.
                Spacer(modifier = Modifier.height(10.dp))
                // Same action as the list footer: it asks the view model for more reports.
                PrimaryButton(
                    text = context.getString(StringResources2.load_more),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = true,
                    onClick = { briroBexReportsViewModel.loadMore() }
                )
            }

            // Same indicator as in the populated branch, aligned to the top of this Box.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(AppResourceIds.colorPrimary),
                scale = true
            )
        }
    }
    // Runs after both branches, so loading is shown whether or not the list has content.
    val generating = loading
    // A null loading value is treated as not loading.
    if (generating==true){
        ProgressLoading()
    }
}

/**
 * Fixed height for the value box only. The label box takes the height of its own content.
 */
private val reportLabelRowHeight = 30.dp

/**
 * One label/value row of a report record.
 */
@Composable
private fun ReportsLabelRow(label: String, value: String) {
    // The weights split the row width as 1 : 0.2 : 1, so the label and the value each get about
    // 45% and the gap about 9%.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long labels are ellipsized inside their half of the row.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                modifier = Modifier.padding(5.dp),
                color = colorResource(ColorResourceIds.daily_production_mobile_location_number_report_row_text),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            )
        }
        // A flexible gap that scales with row width instead of using a fixed dp value.
        Spacer(modifier = Modifier.weight(0.2f))
        // The value starts at the left edge of its box, so values line up in a column across rows.
        Box(
            modifier = Modifier
                .height(reportLabelRowHeight)
                .weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            // The value text has no overflow handling, unlike the label.
            Text(
                text = value,
                color = colorResource(ColorResourceIds.daily_production_mobile_location_number_report_row_value_text),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
