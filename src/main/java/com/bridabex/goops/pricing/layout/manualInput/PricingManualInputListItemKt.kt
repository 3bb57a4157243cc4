/*
 * Draws one manual-input row in Compose: a single-line title, then an exposed dropdown that shows
 * the chosen option's display name, with a round clear icon beside it while an option is chosen.
 * The chosen option lives in local remembered state, seeded from selectedKey. Picking an entry
 * updates that state and then reports it through onItemSelect, and the clear icon resets it and
 * then calls onClearClicked. The caller is told of changes but does not drive the shown value
 * after the first composition.
 */
package com.bridabex.goops.pricing.layout.manualInput

import com.bridabex.goops.pricing.utilities.getBorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.DrawableResources

/**
 * Both callbacks fire only after the local selection has already changed, so the row shows the new
 * value whether or not the caller reacts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PricingManualInputListItem(title: String, selectedKey: String? = null,
                               items: List<PricingManualInputListOption>,
                               onItemSelect: (PricingManualInputListOption) -> Unit,
                               onClearClicked: () -> Unit) {
    // Whether the dropdown menu is open; every path that picks an item or dismisses the menu sets
    // this back to false.
    var expanded by remember { androidx.compose.runtime.mutableStateOf(false) }
    // Seeded once with the first option whose optionKey equals selectedKey; if none matches, for
    // example when selectedKey is null and no option has a null key, nothing is shown and the
    // clear icon is hidden. Because remember has no keys, later changes to selectedKey or items do
    // not reseed this value.
    var selectedOption by remember { androidx.compose.runtime.mutableStateOf(items.firstOrNull { it.optionKey == selectedKey }) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(Color.White)
        .padding(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 2.dp)) {

// title
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = 0.dp,
                                        top = 4.dp,
                                        end = 6.dp,
                                        bottom = 4.dp
                                    ),
                                text = title,
                                color = Color.Black,
                                fontSize = 16.sp,
                                maxLines = 1,
                            )




        // The dropdown takes weight 1f, so it fills whatever width the clear icon, present only
        // while something is selected, leaves free.
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // The expanded value passed to onExpandedChange is ignored and the state is simply
            // flipped, so each tap on the anchor opens or closes the menu.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = !expanded },
                modifier = Modifier.weight(1f).wrapContentHeight()
            ) {
                // menuAnchor makes this row the tap target and the position reference for the menu
                // below. The text falls back to an empty string when no option is selected, so the
                // row keeps its layout.
                Row(modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .menuAnchor()
                    .clickable(enabled = false) { },
                    verticalAlignment = Alignment.CenterVertically) {
                    // selected item
                    Text(
                        modifier = Modifier
                            .weight(0.3f)
                            .background(Color.White)
                            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                            .clickable(enabled = false) { },
                        text = selectedOption?.displayName ?: "",
                        color = colorResource(ColorIds.black),
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                    // dropdown icon
                    Image(painter = painterResource(DrawableResources.arrow_down),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .focusable(false)
                            .clickable(enabled = false) { },
                        colorFilter = ColorFilter.tint(colorResource(ColorIds.colorPrimary)))

                }
                // The menu is sized to 90 percent of the available width, with the shared border
                // stroke from getBorderStroke.
                ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .wrapContentHeight()
                        .background(colorResource(ColorResourceIds.common_drop_down_background_color))
                        .border(getBorderStroke())
                ) {
                    // Entries appear in list order. On a click, the local selection is set first,
                    // then the callback runs, then the menu closes; choosing the already-selected
                    // item still calls onItemSelect.
                    items.forEach { item ->
                        DropdownMenuItem(text = { androidx.compose.material.Text(item.displayName) }, onClick = {
                            selectedOption = item
                            onItemSelect(item)
                            expanded = false
                        })
                    }
                }
            }
// if value is selected
            if (selectedOption != null) {
                // Exists only while an option is selected, so clearing it also removes this icon
                // on the next recomposition.
                Image(painter = painterResource(DrawableResources.baseline_close_white_36),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Local state is cleared before the caller is notified, so the row
                            // empties even if onClearClicked does nothing.
                            selectedOption = null
                            onClearClicked()
                        }
                        .padding(4.dp)
                        .size(24.dp)
                        .background(colorResource(ColorIds.manual_input_clear_red), CircleShape))
            }
        }
        // Draws the separator under the whole item, below both the title and the dropdown row.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorIds.dark_gray2)
        )
    }
}
