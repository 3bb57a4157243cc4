/*
 * Renders a screen for browsing tabular data held by a PricingSearchViewModel: a dropdown picks a
 * table, then a record count, a grid with a sticky header and controls for filtering and paging
 * appear below. The composable keeps only UI state of its own (menu open, alert shown, horizontal
 * scroll position). Everything else is read from the view model while composing and written back
 * through its setters. Choosing a table or typing a filter resets the page to 0 before changing
 * the query input, and tapping a cut-off cell stores its text in the view model so the alert can
 * read it back.
 */
package pricing.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.Alert
import com.bridabex.goops.pricing.layout.home.ListItem
import com.bridabex.goops.pricing.layout.home.SwitchItem
import com.bridabex.goops.pricing.viewmodel.PricingSearchViewModel

/**
 * The view model is nullable; with null the dropdown is empty and, since the column list is then
 * empty, the table, filter and paging controls are not shown.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun PricingDataViewer(viewModel: PricingSearchViewModel?) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // True while the table menu is open; it is toggled by tapping the field, and cleared on
        // dismiss or after an option is picked.
        var expanded by remember { mutableStateOf(false) }
        var showAlert by remember { mutableStateOf(false) }
        // One scroll state for the whole LazyColumn, so the header and the rows scroll sideways
        // together and stay aligned.
        val scrollState = rememberScrollState()
        if (showAlert) {
            // The alert text is read from the view model when this branch composes, so a caller
            // must store the text before setting showAlert, as the cell click below does.
            val str = viewModel?.getLastQuery() ?: ""
            Alert(description = str, visible = showAlert,
                onDismiss = { showAlert = false })
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Table selection
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) {
                Text(
                    "Select Table",
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(10.dp).wrapContentWidth().align(Alignment.CenterVertically)
                )
                // Tapping anywhere on the box flips the menu, so a second tap on the field closes
                // it.
                ExposedDropdownMenuBox(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().border(width = 1.dp, color = Color.Black),
                    expanded = expanded,
                    onExpandedChange = { expanded = !expanded }) {
                    // Shows the current table name, or an empty field when nothing is selected or
                    // there is no view model.
                    val str = viewModel?.getSelectedOption() ?: ""

                    // The field is read-only and ignores edits; it only displays the choice and
                    // anchors the menu through menuAnchor.
                    OutlinedTextField(
                        modifier = Modifier.menuAnchor().fillMaxWidth().wrapContentHeight(),
                        value = str,
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    )

                    ExposedDropdownMenu(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        expanded = expanded,
                        onDismissRequest = { expanded = false }) {
                        // A non-null result here also proves viewModel is non-null, which lets the
                        // loop call it without safe calls.
                        if (viewModel?.getOptions() != null) {
                            for (option in viewModel.getOptions()) {
                                // Page and filter are cleared before the new table is set, so
                                // switching from page 3 of one table with a filter typed opens the
                                // new table on page 0 with no filter carried over.
                                DropdownMenuItem(text = {
                                    Text(option)
                                }, onClick = {
                                    viewModel.setPage(0)
                                    viewModel.setSearchText("")
                                    viewModel.setSelectedOption(option)
                                    expanded = false
                                })
                            }
                        }
                    }
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = Color.Gray
            )
            // An empty column list hides everything below the divider, including the paging row.
            val columns = viewModel?.getCurrentColumns() ?: emptyList()
            if (columns.isNotEmpty()) {
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp)) {
                    Text(
                        "No. Of Records",
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(10.dp).wrapContentWidth()
                    )
                    // Inside this branch viewModel is non-null, because a non-empty column list
                    // can only come from it.
                    Text(
                        viewModel?.getTotalCount().toString(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(10.dp).wrapContentWidth()
                    )
                }

                // Table with a sticky header row; scrolls sideways when the columns are wider than the screen
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f).horizontalScroll(scrollState, enabled = true),
                ) {
                    // The header row stays pinned at the top while data rows scroll vertically
                    // under it.
                    stickyHeader {
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The first column is 100dp wide and every other column 400dp, so
                            // three columns make a 900dp row. The data cells use the same rule,
                            // and the two must match or the headers drift off their columns.
                            columns.forEachIndexed { idx, field ->
                                Box(
                                    modifier = Modifier.width(if (idx == 0) 100.dp else 400.dp).wrapContentHeight()
                                        .background(Color.Black)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    Text(
                                        field,
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.align(Alignment.Center)
                                    )
                                }
                            }
                        }
                    }
                    // One lazy item per row returned by getItems for the current page; an empty
                    // list shows only the header.
                    items(viewModel?.getItems() ?: emptyList()) { row ->
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Cells are driven by column index, not by the row's own fields;
                            // cellValue maps a row and index to the text.
                            columns.forEachIndexed { idx, _ ->
                                Box(
                                    modifier = Modifier.width(if (idx == 0) 100.dp else 400.dp).fillMaxHeight()
                                        .border(width = 1.dp, color = Color.Black)
                                        .background(Color.White)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    // Remembered per cell and false until the first text layout,
                                    // so a cell is not clickable before it has been measured.
                                    var isTruncated by remember { mutableStateOf(false) }
                                    // With one line and an ellipsis, any text wider than the 400dp
                                    // (or 100dp) cell minus padding overflows and sets isTruncated
                                    // through onTextLayout.
                                    Text(
                                        text = viewModel?.cellValue(row, idx) ?: "",
                                        color = Color.Black,
                                        fontSize = 18.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        // clicking a truncated cell shows its full text in the alert
                                        modifier = Modifier.align(Alignment.Center).clickable(enabled = isTruncated)
                                        {
                                            // The full value goes into the last-query slot first
                                            // and the alert is shown after, matching the read
                                            // order at the alert.
                                            viewModel?.setLastQuery(viewModel?.cellValue(row, idx) ?: "")
                                            showAlert = true
                                        },
                                        onTextLayout = { layoutResult -> isTruncated = layoutResult.hasVisualOverflow })
                                }
                            }
                        }
                    }
                }
                // The checked state comes from the view model's loading flag, which the repository
                // calls take as the ignore-removed filter; changes are written straight back to it.
                if (viewModel?.isFilterable() == true) {
                    // Shown only when the view model reports the current table as filterable.
                    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        SwitchItem(
                            setting = ListItem.SwitchItem("Ignore Removed Items:", false, {}),
                            checked = viewModel.isLoading(),
                            onCheckedChange = { viewModel.setLoading(it) }
                        )
                    }
                }
                // Filter input, shown while there are rows or a filter is set
                if (!viewModel?.getItems().isNullOrEmpty() || !viewModel?.getSearchText().isNullOrBlank()) {
                    // The hint takes 40% of the width and the input 60%.
                    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        // The hint depends on the selected table; fixing both min and max lines at
                        // 2 keeps the row height steady when hint lengths differ.
                        Text(
                            viewModel?.getSearchHint(viewModel.getSelectedOption()) ?: "",
                            modifier = Modifier.wrapContentHeight().weight(0.4f),
                            maxLines = 2,
                            minLines = 2
                        )
                        // This stays visible when a filter matches no rows, because the search
                        // text is non-blank, so the user can still clear it. Each edit resets to
                        // page 0 first, so typing while on page 5 shows the first page of matches.
                        OutlinedTextField(
                            value = viewModel?.getSearchText() ?: "",
                            onValueChange = {
                                viewModel?.setPage(0)
                                viewModel?.setSearchText(it)
                            },
                            modifier = Modifier.wrapContentHeight().weight(0.6f),
                            maxLines = 2
                        )
                    }
                }
                // Paging controls split the width 40/20/40 between Prev, the page number and Next.
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Text(
                        "Prev",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(0.4f)
                            .background(colorResource(R.color.colorPrimary))
                            .align(Alignment.CenterVertically)
                            .clickable { viewModel?.previousPage() }
                            .padding(top = 12.dp, bottom = 12.dp)
                    )
                    Text(
                        text = viewModel?.getPage()?.let { "${it + 1}" } ?: "-",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(0.2f)
                            .align(Alignment.CenterVertically)
                            .padding(top = 12.dp, bottom = 12.dp)
                    )
                    // Mirrors Prev; any limit on moving past the last page is up to nextPage.
                    Text(
                        "Next",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(0.4f)
                            .background(colorResource(R.color.colorPrimary))
                            .align(Alignment.CenterVertically)
                            .clickable { viewModel?.nextPage() }
                            .padding(top = 12.dp, bottom = 12.dp)
                    )
                }
            }
        }
    }
}
