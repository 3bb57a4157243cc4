/*
 * Draws a collapsible "locations" list in which a top header controls a set of per-store sections,
 * and each section lists its store's reports as clickable rows. BriroBexExpandableLayout draws the
 * header and one lazy item per store/report-list pair, BriroBexExpandableItem draws a store's
 * header and its rows, and DailyProductReportItem draws a single report. Each section's open state
 * is kept in the store's own enabledState, so both the top header and the store's own header write
 * to that value. Clicking a row sends its store and report back through onStoreSelected.
 */
package brirobex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.ExpandCollapseLayout
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel
import model.Status2

/**
 * Takes pairs of a store and its reports. A null list draws only the header, and a null model
 * hides every store, because no priority report can be chosen.
 */
@Composable
fun BriroBexExpandableLayout(
    model: BriroBexReportPickerViewModel?,
    list: List<Pair<StoreConfig, List<BriroBexReport>>>?,
    onStoreSelected: (StoreConfig, BriroBexReport) -> Unit
) {
    // The header starts expanded, and remember keeps the value across recompositions.
    val expanded = remember {
        mutableStateOf(true)
    }

    val locationsStr = LocalContext.current.getString(StringResources2.locations)

    ExpandCollapseLayout(
        title = locationsStr,
        horizontalPadding = 5.dp,
        subTitle = "",
        titleColor = colorResource(ColorResourceIds.daily_production_mobile_location_title_color),
        backgroundColor = colorResource(ColorIds.colorPrimary),
        iconColor = colorResource(ColorResourceIds.common_collapse_button_arrow_color),
        subTitleColor = Color.White,
        contentBackgroundColor = colorResource(ColorResourceIds.common_collapse_button_background),
        arrowSize = (30.dp),
        showFilter = true,
        inlineSubTitle = false,
        filterActive = false,
        expanded = expanded.isExpanded(),
        onExpandClicked = {
            // Toggling the header expands or collapses every location with it
            expanded.setExpanded(!expanded.isExpanded())
            list?.forEach {
                // This reads the state after setExpanded has run, so every store receives the new
                // value. If the two steps were swapped, the stores would get the old state.
                it.first.enabledState.value = expanded.isExpanded()
            }
        },
    )

    // The LazyColumn is not wrapped by the header's expanded state. Collapsing the header hides
    // store contents only through each store's enabledState; the store headers stay visible.
    LazyColumn() {
        list?.forEachIndexed { index, item ->
            val reports = list[index].second.toList()

            // The model chooses one report to represent the store, and its icon becomes the store
            // header's filter icon. If the result is null, the lazy item below is still added but
            // stays empty.
            val priorityReport = model?.selectPriorityReport(reports)

            item {
                if (priorityReport != null)
                    BriroBexExpandableItem(
                        priorityReport, item.first, item.second, onStoreSelected
                    )
            }
        }
    }

}

/**
 * Draws one report row: its date, a status or due line with an icon, and an optional divider.
 * Tapping anywhere in the column passes the store and report to onClick.
 */
@Composable
private fun DailyProductReportItem(
    store: StoreConfig,
    it: BriroBexReport,
    showSeparator: Boolean,
    showStatus: Boolean,
    onClick: (StoreConfig, BriroBexReport) -> Unit
) {

    Column(
        modifier = Modifier
            .clickable { onClick(store, it) }
            .background(Color.White)
    ) {
        Text(
            text = it.reportDate.formatToEEEEMMMMdd(),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 5.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reports with Empty status get a fixed gray. All other statuses use the report's own
            // title colour.
            val statusColor = if (it.status == Status2.Empty)
                colorResource(ColorIds.dark_gray1)
            else
                colorResource(it.statusTitleRes)

            // showStatus decides between the status text and the due text. The caller sets it from
            // the row's index.
            Text(
                text = if (showStatus) it.getStatusText(LocalContext.current) else it.getDueText(
                    LocalContext.current
                ),
                modifier = Modifier
                    .padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 10.dp)
                    .weight(1f),
                style = TextStyle(
                    color = statusColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Box(
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 10.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Image(
                    painter = painterResource(id = it.statusIconRes),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp)
                )
            }
        }
        // The caller turns this off for the last row, so no divider follows the final report.
        if (showSeparator) {
            Divider(
                modifier = Modifier
                    .background(colorResource(ColorIds.common_line_separator))
                    .fillMaxWidth()
                    .height(1.dp)
            )
        }
    }
}

/**
 * The report passed as it serves only as the source of the header icon. The rows come from the
 * full reports list.
 */
@Composable
private fun BriroBexExpandableItem(
    it: BriroBexReport,
    store: StoreConfig,
    reports: List<BriroBexReport>,
    onStoreSelected: (StoreConfig, BriroBexReport) -> Unit
) {

    Column {

        ExpandCollapseLayout(
            title = store.locationName,
            horizontalPadding = 6.dp,
            subTitle = store.locationNumber,
            titleColor = Color.Black,
            backgroundColor = colorResource(ColorResourceIds.daily_production_mobile_location_subsection_background),
            iconColor = colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_arrow),
            subTitleColor = Color.Black,
            contentBackgroundColor = colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_background),
            arrowSize = (26.dp),
            showFilter = true,
            filterActive = false,
            expanded = store.enabledState.value,
            onExpandClicked = {
                store.enabledState.value = !store.enabledState.value
            }, inlineSubTitle = true,
            filterIcon = it.statusIconRes
        )

        AnimatedVisibility(store.enabledState.value) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                Modifier.background(Color.White)

            ) {
                // For example, with five reports, rows 0 to 2 show due text and rows 3 and 4 show
                // status text. Dividers appear under rows 0 to 3.
                reports.forEachIndexed { index, reportItem ->
                    DailyProductReportItem(
                        store,
                        reportItem,
                        index != (reports.size - 1),
                        index >= 3,
                        onStoreSelected
                    )
                }
            }
        }
    }
}

/**
 * Reads the header's expanded flag from the state holder.
 */
private fun MutableState<Boolean>.isExpanded(): Boolean {
    return this.value
}

/**
 * Writing through the MutableState triggers recomposition of the header, which reads this value.
 */
private fun MutableState<Boolean>.setExpanded(expanded: Boolean) {
    this.value = expanded
}
