/*
 * Renders a collapsible product header followed by a lazily built list of items, each with its own
 * collapsible header and record content. The top header's toggle flips a remembered flag and
 * pushes that value into every item's active flag, while each item's header flips only its own
 * flag, which decides whether that item's content is shown. The expanded argument and the
 * modification callback are passed unchanged down to RecordContent.
 */
package brirobex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.inventory.model.BriroBexItem
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.components.ExpandCollapseLayout

@Composable
fun drawExpandableLayout(
    briroBexItems: MutableList<BriroBexItem>,
    expanded: Boolean,
    onItemModified: (BriroBexItem) -> Unit
) {
    // Starts true and changes only on top-header clicks, so after single items are toggled it can
    // differ from their flags; the next header click then sets all of them to its new value, e.g.
    // true becomes false and every item collapses.
    val expandedAll = remember {
        mutableStateOf(true)
    }

    ExpandCollapseLayout(
        LocalContext.current.getString(StringResources2.product),
        5.dp, 0.dp, "",
        colorResource(ColorResourceIds.daily_production_mobile_location_expandable_background_report),
        colorResource(ColorResourceIds.daily_production_report_product_text),
        Color.Unspecified,
        colorResource(ColorResourceIds.common_collapse_button_arrow_color),
        colorResource(ColorResourceIds.common_collapse_button_background),
        30.dp, showFilter = false,
        filterActive = false, fontWeight = FontWeight.Normal,
        expanded = expandedAll.value,
        onExpandClicked = {
            expandedAll.value = !expandedAll.value
            // Every item follows the header's expanded state
            briroBexItems.forEach { item ->
                item.active.value = expandedAll.value
            }
        }
    )
    // Emitted as a sibling of the header rather than inside a Column here, so how the two are
    // arranged depends on the caller's layout.
    LazyColumn {
        briroBexItems.forEach { item ->
            item {
                drawExpandableItem(item, expanded, onItemModified)
            }
        }
    }
}

@Composable
private fun drawExpandableItem(
    item: BriroBexItem,
    expanded: Boolean,
    onItemModified: (BriroBexItem) -> Unit
) {
    Column {
        ExpandCollapseLayout(
            item.name,
            5.dp, 0.dp, "",
            colorResource(ColorResourceIds.daily_production_mobile_location_subsection_background),
            colorResource(ColorResourceIds.common_section_header_text),
            Color.Black,
            colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_arrow),
            colorResource(ColorResourceIds.daily_production_mobile_location_collapse_button_background),
            30.dp, showFilter = false,
            filterActive = false,
            expanded = item.active.value,
            onExpandClicked = {
                item.active.value = !item.active.value
            }
        )
        AnimatedVisibility(visible = item.active.value) {
            // The modification callback is wrapped so it always reports this item; the second
            // argument is an empty lambda.
            RecordContent(item, {}, expanded, { onItemModified(item) })
        }
    }
}
