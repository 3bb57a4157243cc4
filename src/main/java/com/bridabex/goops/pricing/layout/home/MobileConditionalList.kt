/*
 * Shows a pricing product's fields as name/value rows inside a card of a given height, and can
 * collapse them to as many rows as fit. Each composition estimates how many rows fit, from fixed
 * 30dp heights at first and from measured row and footer heights once they have been laid out. It
 * then asks pricingProductUIFields for the fields. The list shows either that many rows or every
 * row, depending on the view model's collapsed flag. A "show more" or "show less" footer calls
 * toggleShowMore to switch between the two.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.StringResources2
import com.bridabex.goops.pricing.viewmodel.PricingViewModelBase
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.pricing.database.entities.products.PricingProduct

import kotlin.math.floor
import kotlin.math.min

import app.resources.ColorIds


/**
 * cardHeight is combined with pixel values below, so it is read as pixels. The caller owns
 * scrollState, which is handed straight to the LazyColumn.
 */
@Composable
fun MobileConditionalList(
    pricingProduct: PricingProduct?,
    abstractPricingViewModel: PricingViewModelBase,
    cardHeight: State<Int>,
    scrollState: LazyListState
) {

    // These hold pixel heights captured from layout. They stay 0 until a row or a footer is first
    // positioned and are written only once. Each write changes state, so the fit count is
    // recomputed with the measured sizes.
    val itemHeightInPx = remember { mutableIntStateOf(0) }
    val showMoreLessHeight = remember { mutableIntStateOf(0) }

    var visibleFieldsCountTemp = 0
    // These fixed values match the 30dp height given to each Text below and are used only until
    // real sizes are measured.
    val showMoreHeightDp = 30.dp
    val itemHeightDp = 30.dp

    val density = LocalDensity.current

    val showMoreHeight = density.run {
        showMoreHeightDp.toPx()
    }

    val itemHeight = density.run {
        itemHeightDp.toPx()
    }

    // This matches the 5dp vertical padding on the LazyColumn, so the space above the first row is
    // left out of the fit count.
    val topPaddingInPx = density.run {
        5.dp.toPx()
    }

    // Until a row has been measured, estimate how many rows fit using the fixed row and show more/less heights
    visibleFieldsCountTemp = if(itemHeightInPx.intValue > 0) {
        // The measured path subtracts showMoreLessHeight, which stays 0 if no footer has been laid
        // out yet. In that case no room is reserved for the footer.
        floor((cardHeight.value - topPaddingInPx - showMoreLessHeight.intValue) / itemHeightInPx.intValue).toInt()
    } else {
        // For example, with a 600px card at density 2 the padding is 10px and both fixed heights
        // are 60px, so floor((600 - 10 - 60) / 60) = floor(8.83) = 8 rows. A card too small for
        // one row gives 0 or a negative count.
        floor((cardHeight.value - topPaddingInPx - showMoreHeight)/itemHeight).toInt()
    }

    val isFilterApplied = abstractPricingViewModel.attributeVisibility

    // The fit count is passed as minFieldCount, and the returned list is indexed directly by the
    // rows below.
    val fields = pricingProductUIFields(
        product = pricingProduct,
        attributes = isFilterApplied,
        minFieldCount = visibleFieldsCountTemp,
        showBestPrice = abstractPricingViewModel.isOmnibusRuleAllowed,
        showOutletPrice = abstractPricingViewModel.isOutletPriceIncluded
    )

    // With 12 fields and room for 8, eight rows show; with room for -1, one row still shows. With
    // 5 fields and room for 8, the min gives all 5.
    val fieldCount = if(fields.size > visibleFieldsCountTemp) visibleFieldsCountTemp.coerceAtLeast(1) else min(fields.size, visibleFieldsCountTemp)

    AppLogger.logMessage("Pricing Product details: cardHeight = ${cardHeight}")
    AppLogger.logMessage("Pricing Product details: visibleFieldsCount = $visibleFieldsCountTemp")
    AppLogger.logMessage("Pricing Product details: itemHeightInPx = ${itemHeightInPx.intValue}")
    AppLogger.logMessage("Pricing Product details: showMoreLessHeight = ${showMoreLessHeight.intValue}")
    AppLogger.logMessage("Pricing Product details: topPaddingInPx = $topPaddingInPx")

    // The horizontal 17dp padding does not affect the height calculation. Only the vertical 5dp is
    // accounted for through topPaddingInPx.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 17.dp, vertical = 5.dp),
        state = scrollState
    ) {
        // When expanded, every field is listed and the card scrolls through scrollState. When
        // collapsed, only fieldCount rows are listed.
        items(count = if(!abstractPricingViewModel.isCollapsed()) fields.size else fieldCount) { index ->
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            if (itemHeightInPx.intValue == 0) {
                                // Only the first positioned row sets the height, so later rows and
                                // recompositions cannot change the value the fit count is based
                                // on.
                                itemHeightInPx.intValue = coordinates.size.height
                            }
                        }
                ) {
                    Text(
                        text = fields[index].fieldName,
                        modifier = Modifier
                            .height(30.dp)
                            .padding(top = 4.dp, bottom = 4.dp, end = 2.dp),
                        color = Color.Black,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // An empty value shows "-", so the value line still has text at the same
                    // height as its name line.
                    Text(
                        text = fields[index].fieldValue.ifEmpty { "-" },
                        modifier = Modifier
                            .height(30.dp)
                            .padding(top = 4.dp, bottom = 4.dp, start = 2.dp),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = colorResource(ColorIds.dark_gray2),
                    )
                }
            }
        }
        // The "show more" footer appears only when collapsed and some fields are hidden. When
        // collapsed and every field fits, no footer is added.
        if (abstractPricingViewModel.isCollapsed() && fields.size > fieldCount) {
            item {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                if (showMoreLessHeight.intValue == 0) {
                                    // Both footers write to the same state, so whichever footer is
                                    // laid out first fixes the reserved footer height for both.
                                    showMoreLessHeight.intValue = coordinates.size.height
                                }
                            }
                    ) {
                        Text(
                            text = stringResource(StringResources2.show_more),
                            modifier = Modifier
                                .height(30.dp)
                                .padding(vertical = 4.dp)
                                .clickable {
                                    // The same toggle serves both footers. The next composition
                                    // reads isCollapsed() again to pick the row count and footer.
                                    abstractPricingViewModel.toggleShowMore()
                                },
                            fontSize = 13.sp,
                            color = colorResource(ColorIds.colorPrimary),
                        )
                    }
                }
            }
        } else if (!abstractPricingViewModel.isCollapsed()) {
            // This footer is shown whenever the list is expanded, even if every field would fit in
            // the card.
            item {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                if (showMoreLessHeight.intValue == 0) {
                                    showMoreLessHeight.intValue = coordinates.size.height
                                }
                            }
                    ) {
                        Text(
                            text = stringResource(StringResources2.show_less),
                            modifier = Modifier
                                .height(30.dp)
                                .padding(vertical = 4.dp)
                                .clickable {
                                    abstractPricingViewModel.toggleShowMore()
                                },
                            fontSize = 13.sp,
                            color = colorResource(ColorIds.colorPrimary)
                        )
                    }
                }
            }
        }
    }
}
