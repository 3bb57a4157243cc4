package com.bridabex.goops.pricing.utilities

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import com.bridabex.goops.printer.DeviceIdHelper

/**
 * The pricing cards' colours, as PricingComposeUtils picks them: on 6059 Plus devices a light grey
 * border and separator, elsewhere a transparent border and the common separator.
 */
object ColorHelper {

    @Composable
    fun cardBorder(): BorderStroke =
        BorderStroke(1.dp, colorResource(if (DeviceIdHelper.is6059Plus()) ColorIds.light_gray2 else ColorIds.transparent))

    /** A colour resource id. */
    fun dividerColor(): Int =
        if (DeviceIdHelper.is6059Plus()) ColorIds.light_gray2 else ColorIds.common_line_separator
}
