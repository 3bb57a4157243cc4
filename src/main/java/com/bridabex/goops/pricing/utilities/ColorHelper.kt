package com.bridabex.goops.pricing.utilities

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.printer.DeviceIdHelper

/**
 * The pricing cards' colours, as PricingComposeUtils picks them for Java callers: on 6059 Plus
 * devices a light grey border and separator and black labels, elsewhere a transparent border,
 * the common separator and grey labels. Colour resources are ids.
 */
@Composable
fun getBorderStroke(): BorderStroke =
    BorderStroke(1.dp, colorResource(if (DeviceIdHelper.is6059Plus()) ColorIds.light_gray2 else ColorIds.transparent))

fun getSeparatorColorRes(): Int =
    if (DeviceIdHelper.is6059Plus()) ColorIds.light_gray2 else ColorIds.common_line_separator

fun getLabelColorRes(): Int =
    if (DeviceIdHelper.is6059Plus()) ColorIds.black else ColorResourceIds.pricing_label_grey

object ColorHelper {

    @Composable
    fun cardBorder(): BorderStroke = getBorderStroke()

    fun dividerColor(): Int = getSeparatorColorRes()
}
