/*
 * Draws the pricing screen's printer status as one clickable column. It shows a fallback line when
 * no printer is connected, then a dot-and-name row for each printer, whose error is looked up in
 * deviceErrors by deviceAddress. The screen-level message comes last.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.R
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.getRealName

/**
 * The pricing screen's printer row: each printer's name behind a dot, green without an error and
 * yellow with one (its error below it), then the screen's message, in the subtitle colour when it
 * is only information. A tap anywhere opens the printer connections. Colours are resource ids.
 */
@Composable
fun MultiplePrinterView(
    printers: List<OpsPrinterDevice>,
    errors: String?,
    color: Int,
    color_green: Int,
    color_yellow: Int,
    color_subtitle: Int,
    height: Int,
    isInfoMessage: Boolean,
    deviceErrors: Map<String?, String>,
    onPrintersClick: () -> Unit
) {
    // clickable is applied before padding, so the padded margin also opens the connections.
    // heightIn sets only a minimum: with height 48 the column is at least 48dp and grows as more
    // printers are listed.
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(min = height.dp).clickable { onPrintersClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // An empty list still reaches the errors line below, so the message can appear under the
        // no-printer text.
        if (printers.isEmpty()) {
            Text(text = stringResource(R.string.no_printer_connected), color = colorResource(color))
        }
        // A printer with no entry in deviceErrors gets a null error, which gives a green dot and
        // no error line.
        printers.forEach { printer ->
            val error = deviceErrors[printer.deviceAddress]
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(8.dp)
                        .background(colorResource(if (error == null) color_green else color_yellow), CircleShape)
                )
                // Falls back to the device address when getRealName returns null.
                Text(
                    text = printer.getRealName() ?: printer.deviceAddress,
                    color = colorResource(color),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // Each printer's own error is shown directly under its row, always in the subtitle
            // colour.
            error?.let { Text(text = it, color = colorResource(color_subtitle)) }
        }
        // The screen message is yellow like a warning unless isInfoMessage is true.
        errors?.let { Text(text = it, color = colorResource(if (isInfoMessage) color_subtitle else color_yellow)) }
    }
}
