/*
 * Shows a bold one-line title with an optional smaller label beneath it, stacked in a left-aligned
 * column, and cuts overflowing text with an ellipsis instead of wrapping it.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R

/**
 * Both color parameters are color resource ids that colorResource resolves, not ARGB values.
 */
@Composable
fun SinglePrinterView(
    title: String?,
    labelSize: String,
    titleColor: Int = theme.R.color.colorPrimary,
    labelColor: Int = R.color.grey_header_subtitle
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null title renders as an empty string, and surrounding spaces are trimmed, so "
        // Printer A " shows as "Printer A". Turning off font padding keeps the title close to the
        // label.
        Text(
            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
            text = title?.trim() ?: "",
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(titleColor),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        // Only an empty label is skipped. A label of blank spaces is not trimmed, so it still
        // renders.
        if (labelSize.isNotEmpty()) {
            // The label keeps the default font padding, unlike the title.
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                text = labelSize,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(labelColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
