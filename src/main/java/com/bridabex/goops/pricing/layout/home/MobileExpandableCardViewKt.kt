/*
 * Builds the Compose parts of a pricing home card: an error row with an icon, a rounded icon
 * button, a title and subtitle block, and the product card itself. The card asks the view model
 * whether only the original price is shown. If so, it draws one row with a label and the formatted
 * first price. Otherwise it passes the product, view model, a remembered height holder and the
 * scroll state to MobileConditionalList. A private layout modifier writes the card's measured
 * height into that holder on each measure pass, so the list gets the latest card height.
 */
package com.bridabex.goops.pricing.layout.home

import com.bridabex.goops.pricing.utilities.getBorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.pricing.viewmodel.PricingViewModelBase
import com.bridabex.pricing.database.entities.products.PricingProduct

import app.resources.ColorIds as AppResourceIds

/**
 * Shows a centered row with a red error icon and the message in bright red, inset 38dp on both
 * sides.
 */
@Composable
fun ErrorMessageSection(message: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 38.dp, top = 8.dp, end = 38.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 3.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The message is also the icon's content description, so accessibility services
            // announce the message for the icon as well.
            Image(
                painter = painterResource(id = DrawableResources.baseline_error_24),
                contentDescription = message,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(colorResource(id = AppResourceIds.red))
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(id = AppResourceIds.bright_red),
                fontSize = 15.sp
            )
        }
    }
}

/**
 * The caller's modifier comes first, so its size and position settings apply before the background
 * and padding added here.
 */
@Composable
fun IconButtonBox(
    modifier: Modifier,
    iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // When enabled is false, the box is drawn at 0.53 alpha and the clickable modifier ignores
    // taps, so a disabled button is dimmed and inert. The background is drawn before the 6dp
    // padding, so the padding stays inside the colored rounded area. Clickable comes after the
    // padding, so taps register only in the padded inner area around the icon.
    Box(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.53f)
            .background(
                colorResource(id = AppResourceIds.colorPrimary),
                RoundedCornerShape(10.dp)
            )
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
            .clickable(enabled = enabled) { onClick() }
    ) {

        // With no content description, accessibility services get no label for this button from
        // the image.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .height(30.dp)
                .width(30.dp)
        )
    }
}

/**
 * Builds the product card and picks one of two layouts from showsOriginalPriceOnly(). The card is
 * inset 16dp by the outer box and a further 60dp by the surface padding.
 */
@Composable
fun MobileExpandableCardView(
    product: PricingProduct?,
    abstractPricingViewModel: PricingViewModelBase,
    scrollState: LazyListState
) {
    // The holder starts at 0 until the first measure pass writes a real height. remember keeps the
    // same holder across recompositions, so MobileConditionalList always reads the value from the
    // latest measure.
    val itemHeight = remember { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
        ) {
            // The padding comes before onHeightMeasured, so the reported height leaves out the 4dp
            // top padding and the 0dp or 10dp bottom padding. RoundedCornerShape with Float
            // arguments takes pixels, not dp. In original-price-only mode, only the top corners
            // are rounded and the bottom padding is 0dp.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = 60.dp,
                        top = 4.dp,
                        end = 60.dp,
                        bottom = if (abstractPricingViewModel.showsOriginalPriceOnly()) 0.dp else 10.dp
                    )
                    .onHeightMeasured { height ->
                        itemHeight.intValue = height
                    },
                shape = if (abstractPricingViewModel.showsOriginalPriceOnly()) RoundedCornerShape(
                    topStart = 12f,
                    topEnd = 12f
                ) else RoundedCornerShape(12f),
                border = getBorderStroke(),
                elevation = 8.dp
            ) {

                // Only the full layout hands the height holder and the scroll state on. In the
                // original-price-only branch, the measured height is stored but not read here.
                if (!abstractPricingViewModel.showsOriginalPriceOnly()) {
                    MobileConditionalList(
                        product,
                        abstractPricingViewModel,
                        itemHeight,
                        scrollState
                    )
                } else {
                    // SpaceBetween puts the label at the start of the row and the price at the
                    // end, with the free width between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = 17.dp,
                                top = 5.dp,
                                end = 17.dp,
                                bottom = 0.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        Text(
                            text = stringResource(id = StringResources2.original_price),
                            modifier = Modifier
                                .height(30.dp)
                                .padding(top = 4.dp, end = 2.dp),
                            color = Color.Black,
                            fontSize = 13.sp,
                            textAlign = TextAlign.End,
                            maxLines = 1
                        )
                        // A null product or a null or empty prices list gives a null price, and the text
                        // below then shows "-".
                        val price = product?.prices?.firstOrNull()
                        Text(
                            text = NumberFormatter.formatForSavedLocale(
                                price?.originalPrice,
                                price?.currencyId
                            ) ?: "-",
                            modifier = Modifier
                                .height(30.dp)
                                .padding(start = 2.dp, top = 4.dp),
                            color = colorResource(id = AppResourceIds.dark_gray2),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            maxLines = 1
                        )
                    }
                }
            }
        }

    }
}

/**
 * Shows a bold title over a smaller subtitle, centered and inset 66dp on both sides. An empty
 * title or subtitle leaves out its Text entirely. If both are empty, the column keeps its padding
 * but has no content. topPadding is 8dp unless the caller sets it.
 */
@Composable
fun TitleSubtitleSection(
    title: String,
    subtitle: String,
    topPadding: Dp = 8.dp
) {
    Column(
        modifier = Modifier
            .padding(
                start = 66.dp,
                top = topPadding,
                end = 66.dp,
                bottom = 4.dp
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the title is skipped, its 2dp bottom padding goes with it, so the subtitle moves up
        // to the top padding.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(bottom = 2.dp),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = Color.Black,
                fontSize = 13.sp
            )
        }
    }
}

// Passes the measured content height to the callback, then places the content unchanged.
private fun Modifier.onHeightMeasured(onHeight: (Int) -> Unit): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The height is in pixels, as an Int from the placeable. The callback runs during layout
        // on every measure pass, not during composition, so a new constraint such as a resize
        // reports again.
        onHeight(placeable.height)
        // Reports the same size as the child and places it at the origin, so this modifier leaves
        // size and position unchanged and only observes the height.
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
