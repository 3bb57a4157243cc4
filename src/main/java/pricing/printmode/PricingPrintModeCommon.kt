/*
 * Renders a rounded, bordered list with one row for each ScanMode entry, in declaration order,
 * followed by a disclaimer for the selected mode. PrintModeLayout decides for each entry whether
 * to draw a greyed row that cannot be tapped or a tappable row, which shows a tick when it matches
 * the view model's selection. A tap only reports the row's mode through onItemClick, so the tick
 * and the disclaimer move only after the caller updates pricingPrintModeViewModel.selection and
 * recomposes. Both kinds of row draw a divider under every row except the last.
 */
package pricing.printmode

import com.bridabex.goops.pricing.utilities.getLabelColorRes
import com.bridabex.goops.pricing.utilities.getBorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pricing.PricingStrings
import app.pricing2.ScanMode
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel

/**
 * Draws a mode that cannot be chosen. The label is drawn at one-third opacity and the row has no
 * click handler, so taps on it do nothing. A null label skips the note line and leaves only the
 * mode name and the spacing.
 */
@Composable
private fun renderDisabledRow(scanMode: ScanMode, label: String?, showDivider: Boolean) {
    val context = LocalContext.current;
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = PricingStrings.getLabel(scanMode, context),
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp, end = 12.dp)
                .alpha(0.33f),
            style = TextStyle(
                fontSize = 16.sp
            )
        )

        label?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 20.dp, top = 4.dp, end = 12.dp),
                style = TextStyle(
                    fontSize = 12.sp
                )
            )
        }

        // This spacer supplies the bottom gap that renderPrintModeRow gets from its text's 12 dp
        // bottom padding, so both kinds of row have a similar height.
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        if (showDivider) {
            // The padding comes before background in the modifier chain, so the grey line is
            // painted only inside the padded area. It starts 20 dp in from the left, lined up with
            // the row text.
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .background(color = colorResource(ColorResourceIds.custom_labels_widget_gray))
            )
        }

    }
}

@Composable
fun PrintModeLayout(
    pricingPrintModeViewModel: PricingSelectionViewModel,
    printerCount: Int,
    onItemClick: (ScanMode) -> Unit,
) {
    val context = LocalContext.current;
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 19.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color.White)
                .border(getBorderStroke(), RoundedCornerShape(10.dp))
        ) {
            // Items are built by index rather than by entry so the index can mark the last row.
            // With three entries, for example, indices 0 and 1 get a divider and index 2 does not.
            items(ScanMode.entries.size) { index ->
                val scanMode = ScanMode.entries[index]
                // Only ScanQuantityPrint can be disabled, and only when printer settings report
                // printing enabled and printerCount is above 1. With printerCount 0 or 1, or with
                // printing disabled, it renders as a normal selectable row like every other mode.
                if (scanMode == ScanMode.ScanQuantityPrint && AppSettings.printerSettings().isEnabled() && printerCount > 1) {
                    renderDisabledRow(
                        scanMode,
                        stringResource(StringResources2.print_mode_not_supported_multiple_printers),
                        (index < ScanMode.entries.size - 1)
                    )
                } else {
                    renderPrintModeRow(
                        scanMode,
                        pricingPrintModeViewModel.selection,
                        (index < ScanMode.entries.size - 1),
                        onItemClick
                    )
                }
            }
        }

        // With no selection the disclaimer text is an empty string, but the Text is still composed
        // and keeps its padding below the list.
        Text(
            text = pricingPrintModeViewModel.selection?.let {
                PricingStrings.getDisclaimer(scanMode = it, context = context)
            } ?: "",
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 20.dp),
            style = TextStyle(
                fontSize = 13.sp
            ),
            color = colorResource(getLabelColorRes())
        )
    }
}

/**
 * Draws a selectable mode whose tap passes its own scanMode to onItemClick. It shows a tinted tick
 * when scanMode equals selectedMode, so a null selectedMode never shows a tick.
 */
@Composable
private fun renderPrintModeRow(
    scanMode: ScanMode,
    selectedMode: ScanMode?,
    showDivider: Boolean,
    onItemClick: (ScanMode) -> Unit,
) {
    // The interaction source is remembered so it persists across recompositions. Because
    // indication is null below, a tap gives no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // The click lambda is remembered, keyed on scanMode and onItemClick. It is rebuilt only when
    // one of them changes, for example when the caller passes a new onItemClick lambda on each
    // recomposition.
    val onClickAction = remember(scanMode, onItemClick) {
        {
            onItemClick(scanMode)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The end padding comes before clickable, so the 20 dp strip at the right edge of the row
        // lies outside the tappable area.
        Row(
                modifier = Modifier
            .padding(end = 20.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null, onClick = onClickAction),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = PricingStrings.getLabel(scanMode, LocalContext.current),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                style = TextStyle(
                    fontSize = 16.sp
                )
            )

            if (scanMode == selectedMode) {
                Image(
                    painter = painterResource(id = DrawableResources.common_tick_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(30.dp)
                        .width(42.dp)
                        .align(Alignment.CenterVertically)
                        .padding(start = 12.dp),
                    colorFilter = ColorFilter.tint(
                        colorResource(ColorIds.colorPrimary)
                    )

                )
            }

        }

        if (showDivider) {
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .background(color = colorResource(ColorResourceIds.custom_labels_widget_gray))
            )
        }
    }
}
