package com.bridabex.goops.utilities

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

/** A colour given as "#RRGGBB"/"#AARRGGBB" or a colour name, else as the name of a colour resource. */
fun getColorFromString(context: Context, value: String): Color = try {
    Color(android.graphics.Color.parseColor(value))
} catch (e: IllegalArgumentException) {
    Color(ContextCompat.getColor(context, context.resources.getIdentifier(value, "color", context.packageName)))
}
