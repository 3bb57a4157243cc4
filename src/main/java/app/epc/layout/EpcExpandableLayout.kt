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

/**
 * Expansion is stored in epcDataDisplay.isExpanded rather than local remember state, so it
 * survives the row being recycled and the top header can set it.
 */
@Composable
private fun EPCExpandableItem(epcDataDisplay: EPCDataDisplay, epcIds: List<String>, displayStatuses: List<String>) {
    val gtin = epcDataDisplay.gtin
    // A missing product name shows as an empty title instead of failing.
    val productName = epcDataDisplay.productName ?: ""

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ExpandCollapseLayout(
            title = productName,
            padding = 6.dp,
            gtin = gtin,
            backgroundColor    = colorResource(ColorResourceIds.epc_mobile_expanded_item_background),
            textColor          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_text),
            subtitleColor      = colorResource(ColorResourceIds.epc_mobile_gtin_color),
            iconTint           = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_color),
            iconBackgroundColor = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_background),
            cornerRadius       = 26.dp,
            dropdownVisible    = false,
            enabled            = false,
            isExpanded         = epcDataDisplay.isExpanded.value,
            onExpandSwitch     = {
                epcDataDisplay.isExpanded.value = !epcDataDisplay.isExpanded.value
            }
        )

        AnimatedVisibility(
            visible = epcDataDisplay.isExpanded.value) {
            // The record can collapse its own item by flipping the same flag the header toggles.
            EPCMobileRecord(epcDataDisplay, epcIds, displayStatuses){
                epcDataDisplay.isExpanded.value = !epcDataDisplay.isExpanded.value
            }
        }
    }
}

@Composable
fun EpcMobileExpandableLayout(
    epcDataItems: LazyPagingItems<EpcPagingSource.Page.EpcGroup>,
    enabled: Boolean,
    onAction: (()-> Unit?)?=null,
) {

    val context = LocalContext.current
    // Starts true, so the first header tap sets every loaded item to collapsed.
    var isExpanded by remember { mutableStateOf(true) }
    val title = context.getString(StringResources2.epc_product_name)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Header over the whole list; gtin is empty and the subtitle transparent, so no subtitle
        // shows.
        ExpandCollapseLayout(
            title = title,
            padding = 5.dp,
            gtin = "",
            backgroundColor    = colorResource(ColorResourceIds.epc_mobile_expandable_layout_background),
            textColor          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_text),
            subtitleColor      = Color.Transparent,
            iconTint           = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_color),
            iconBackgroundColor = colorResource(ColorResourceIds.epc_mobile_expandable_layout_icon_background),
            cornerRadius       = 30.dp,
            dropdownVisible    = true,
            enabled            = enabled,
            tintColor          = colorResource(ColorResourceIds.epc_mobile_expandable_layout_filter_tint),
            isExpanded         = isExpanded,
            onExpandSwitch     ={
                isExpanded = !isExpanded
                // Applies the header's state to every loaded item
                epcDataItems.itemSnapshotList.items.flatMap {it.epcDataList}
                    .forEach {
                        // The header flag is flipped before this loop, so items get the new value.
                        // Only items already in the paging snapshot change; groups loaded later
                        // keep their own flag.
                        it.isExpanded.value = isExpanded
                    }
            },
            onAction = onAction
        )
        LazyColumn {
            // Reading an index from LazyPagingItems can make Paging load further pages as the user
            // scrolls.
            items(epcDataItems.itemCount) { index ->
                val epc = epcDataItems[index]
                // Each group shows only its first entry, though the ids and statuses of every
                // entry are passed on.
                val epcData = epc?.epcDataList?.firstOrNull()

                // Placeholders not yet loaded and groups with no entries render nothing at their
                // index.
                if (epc != null && epcData != null) {
                    val epcIds = epc.epcDataList.map { it.id }
                    val displayStatuses = epc.epcDataList.map { it.displayStatus}

                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        EPCExpandableItem(epcData, epcIds, displayStatuses)
                    }
                }
            }
        }
    }
}
