@file:JvmName("PricingStrokes")

package com.bridabex.goops.pricing.utilities

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Compose's BorderStroke(width, color) for PricingComposeUtils (Java), which cannot reach its mangled name. */
fun borderStroke(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
