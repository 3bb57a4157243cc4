/*
 * Shows a collapsible header over a paged lazy list of EPC groups, where each loaded group becomes
 * its own expandable product row. A row's open or closed state is the first item's isExpanded
 * value, which the row reads and flips in place. Clicking the header flips a local flag and copies
 * it into the isExpanded value of every item in every group loaded so far. Groups paged in later
 * keep whatever value they already hold. Each row also hands the ids and display statuses of all
 * items in its group to EPCMobileRecord.
 */
package app.epc.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.ExpandCollapseLayout
import com.bridabex.goops.entity.EPCDataDisplay
import app.portal.events.EpcPagingSource

@Composable
private fun EPCExpandableItem(epcDataDisplay: EPCDataDisplay, epcIds: List<String>, displayStatuses: List<String>) {
    val gtin = epcDataDisplay.gtin
    // A null product name becomes an empty header title.
    val productName = epcDataDisplay.productName ?: ""

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The same isExpanded value drives this header's expanded state and the AnimatedVisibility
        // below, so one flip updates both.
        ExpandCollapseLayout(
            title = productName,
            horizontalPadding = 6.dp,
            subTitle = gtin,
            backgroundColor    = colorResource(ColorResourceIds.epc_mobile_expanded_item_background),
            titleColor          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_text),
            subTitleColor      = colorResource(ColorResourceIds.epc_mobile_gtin_color),
            iconColor           = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_color),
            contentBackgroundColor = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_background),
            arrowSize       = 26.dp,
            showFilter    = false,
            filterActive            = false,
            expanded         = epcDataDisplay.isExpanded.value,
            onExpandClicked     = {
                epcDataDisplay.isExpanded.value = !epcDataDisplay.isExpanded.value
            }
        )

        AnimatedVisibility(
            visible = epcDataDisplay.isExpanded.value) {
            // The lambda given to EPCMobileRecord flips the same flag as the header click.
            EPCMobileRecord(epcDataDisplay, epcIds, displayStatuses){
                epcDataDisplay.isExpanded.value = !epcDataDisplay.isExpanded.value
            }
        }
    }
}

@Composable
fun EpcMobileExpandableLayout(
    epcDataItems: LazyPagingItems<EpcPagingSource.EpcGroupResult.GroupedEpcData>,
    enabled: Boolean,
    onAction: (()-> Unit)?=null,
) {

    val context = LocalContext.current
    // The header starts expanded; remember keeps the flag across recompositions.
    var isExpanded by remember { mutableStateOf(true) }
    val title = context.getString(StringResources2.epc_product_name)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ExpandCollapseLayout(
            title = title,
            horizontalPadding = 5.dp,
            subTitle = "",
            backgroundColor    = colorResource(ColorResourceIds.epc_mobile_expandable_layout_background),
            titleColor          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_text),
            subTitleColor      = Color.Transparent,
            iconColor           = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_color),
            contentBackgroundColor = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_background),
            arrowSize       = 30.dp,
            showFilter    = true,
            filterActive            = enabled,
            filterTint          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_filter_tint),
            expanded         = isExpanded,
            onExpandClicked     ={
                isExpanded = !isExpanded
                // Applies the header's state to every loaded item
                epcDataItems.itemSnapshotList.items.flatMap {it.items}
                    .forEach {
                        // Every item gets the same value, not a flip of its own. Example: with the
                        // header open and one row already closed, a header click sets all loaded
                        // items to false, and the next click opens them all.
                        it.isExpanded.value = isExpanded
                    }
            },
            onFilterClicked = onAction
        )
        // The list is drawn whatever the header state is, so collapsing the header only closes
        // rows through their flags.
        LazyColumn {
            items(epcDataItems.itemCount) { index ->
                val epc = epcDataItems[index]
                // The lookup is null for a slot that is not loaded yet or for a group with no
                // items, and such an index draws nothing. Reading an index this way also lets
                // paging load more data.
                val epcData = epc?.items?.firstOrNull()

                if (epc != null && epcData != null) {
                    // Both lists follow the order of epc.items, so the same index in each refers
                    // to one item.
                    val epcIds = epc.items.map { it.id }
                    val displayStatuses = epc.items.map { it.displayStatus}

                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        EPCExpandableItem(epcData, epcIds, displayStatuses)
                    }
                }
            }
        }
    }
}
