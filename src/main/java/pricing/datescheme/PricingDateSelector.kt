/*
 * Shows every PricingMode as a tappable row in a white, rounded, bordered list, in enum
 * declaration order. A tap on a row passes that row's mode to onItemClick. Each row ends with
 * either a right arrow (when showArrow is true) or, on the row whose mode equals
 * pricingDateSchemeViewModel.state, a tick. Thin dividers separate the rows.
 */
package pricing.datescheme

import com.bridabex.goops.pricing.utilities.getBorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.pricing.viewmodel.PricingDateSchemeViewModel
import app.pricing2.PricingMode
import app.pricing.PricingStrings
import app.resources.ColorIds as AppResourceIds
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources

/**
 * Only reads pricingDateSchemeViewModel.state and never writes it, so the tick shows whatever
 * state holds when this composes. Tapping a row does not move the tick here; that depends on what
 * the onItemClick handler does.
 */
@Composable
fun PricingDateSelectorOptions(
    pricingDateSchemeViewModel: PricingDateSchemeViewModel,
    onItemClick: (PricingMode) -> Unit,
    showArrow: Boolean
) {
    // Clipping comes before background so the white fill is cut to the 10dp rounded corners. The
    // border uses the same shape so its outline follows the clipped edge.
    val modifier = Modifier.Companion
        .clip(RoundedCornerShape(10.dp))
        .background(Color.White)
        .border(
            getBorderStroke(),
            RoundedCornerShape(10.dp)
        )

    // The list's modifier is shared by every item, so the clip, fill and border wrap the whole
    // list rather than each row.
    LazyColumn(modifier = modifier) {
        // The item count equals the number of enum constants, so index runs from 0 to count-1 and
        // always maps to a valid PricingMode.values() entry. For example, three modes give indices
        // 0, 1 and 2.
        items(PricingMode.values().count()) { index ->
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // The 20dp end padding keeps the arrow or tick off the right edge. With indication
                // set to null a tap shows no ripple. remember keeps one interaction source per
                // item across recompositions.
                Row(
                    modifier = Modifier.Companion
                        .padding(end = 20.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null, // Disable the indication
                            onClick = {
                                onItemClick(PricingMode.values()[index])
                            })
                ) {
                    // Text element
                    Text(
                        text = stringResource(PricingStrings.getPricingResId(PricingMode.values()[index])),
                        modifier = Modifier.Companion
                            .weight(1f)
                            .padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                        style = TextStyle(fontSize = 16.sp)
                    )
                    // showArrow takes precedence: when it is true every row gets the arrow and no
                    // row gets the tick, even the selected one. Otherwise only the matching row
                    // gets a tick. Other rows get no icon and the weighted Text fills the width.
                    if (showArrow) {
                        // Icon element
                        Image(
                            painter = painterResource(DrawableResources.arrow_right),
                            contentDescription = null,
                            modifier = Modifier.Companion
                                .size(18.dp)
                                .background(colorResource(AppResourceIds.transparent))
                                .align(Alignment.CenterVertically)
                                .wrapContentSize(),
                            colorFilter = ColorFilter.tint(colorResource(AppResourceIds.light_gray2)) // Set the icon color as needed
                        )
                    } else if (PricingMode.values()[index] == pricingDateSchemeViewModel.state) {
                        // The 12dp start padding sits inside the 42dp width, so the tick itself is
                        // drawn in a 30dp by 30dp area.
                        Image(
                            painter = painterResource(DrawableResources.common_tick_icon),
                            contentDescription = null,
                            modifier = Modifier.Companion
                                .height(30.dp)
                                .width(42.dp)
                                .align(Alignment.CenterVertically)
                                .padding(start = 12.dp),
                            colorFilter = ColorFilter.tint(colorResource(AppResourceIds.colorPrimary)) // Set the icon color as needed
                        )
                    }
                }

                // Draws a divider after every row except the last, so N modes give N-1 dividers.
                // For example, with three modes, dividers follow indices 0 and 1 only.
                if (index < PricingMode.values().count() - 1) {
                    // The 20dp start padding comes before the background, so the grey colour
                    // starts 20dp in. That lines the divider up with the text's 20dp start
                    // padding.
                    HorizontalDivider(
                        modifier = Modifier.Companion
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .padding(start = 20.dp) // Adjust padding as needed
                            .background(colorResource(ColorResourceIds.custom_labels_widget_gray))
                    )
                }
            }
        }
    }
}
