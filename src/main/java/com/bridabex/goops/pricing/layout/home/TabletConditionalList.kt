/*
 * Renders a product's pricing fields as a scrolling list of label-and-value rows, or a centered
 * progress spinner instead. Content builds the row list on each composition from the product and
 * view-model settings. It then reads a remembered boolean through the private isListVisible
 * extension to pick which branch to draw, and the row list's size sets the item count.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.pricing.database.entities.products.PricingProduct

@Composable
fun Content(
    product: PricingProduct?,
    pricingViewModel: PricingViewModel
) {
    // Remembered so the scroll position survives recomposition, then handed to the LazyColumn
    // below.
    val lazyListState = rememberLazyListState()

    // Recomputed on every recomposition from a possibly null product and three view-model
    // settings, and each entry supplies one row's fieldName and fieldValue.
    val fieldFunctions = pricingProductUIFields(
        product = product,
        attributes = pricingViewModel.attributeVisibility,
        minFieldCount = 8,
        showBestPrice = pricingViewModel.isOmnibusRuleAllowed,
        showOutletPrice = pricingViewModel.isOutletPriceIncluded
    )

    // Starts false and is kept across recompositions by remember, so the list branch is drawn
    // until the value becomes true.
    val hidedObjects = remember { mutableStateOf(false) }

    val isListVisible = hidedObjects.isListVisible()

    // When true, only the spinner is composed and no rows are built.
    if (isListVisible) {

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }

    } else {

        LazyColumn(
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
            state = lazyListState
        ) {
            // One item per entry, where it is the index into fieldFunctions.
            items(fieldFunctions.size) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 7.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name and the value each stay on one line and are cut with an ellipsis
                    // when too long.
                    Text(
                        text = fieldFunctions[it].fieldName,
                        modifier = Modifier
                            .padding(end = 2.dp),
                        color = Color.Unspecified,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // An empty value is shown as a dash
                    val value = fieldFunctions[it].fieldValue
                    Text(
                        text = if (value.isEmpty()) "-" else value,
                        modifier = Modifier
                            .padding(start = 2.dp),
                        fontWeight = FontWeight.Bold,
                        color = Color.Unspecified,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Returns the wrapped boolean unchanged, and because value is read during composition, a change to
 * it recomposes Content.
 */
private fun MutableState<Boolean>.isListVisible(): Boolean {
    return value
}
