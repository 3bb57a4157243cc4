package com.bridabex.ui.widgets.compose

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

// Resolves a theme attribute to the color resource it points at.
@Composable
fun colorAttribute(@AttrRes attr: Int): Color {
    val typedValue = TypedValue()
    val context = LocalContext.current
    // With resolveRefs true, resourceId names the final resource. An attribute missing from the
    // theme leaves it 0, which colorResource cannot resolve.
    context.theme.resolveAttribute(attr, typedValue, true)
    return colorResource(typedValue.resourceId)
}

// Applies the given modifier only when the condition holds.
fun Modifier.modifierIf(condition: Boolean, modifier: Modifier.() -> Modifier) = when {
    // The block runs on a fresh Modifier and is appended after the existing chain.
    condition -> then(modifier.invoke(Modifier))
    else -> this
}

// Resolves a theme attribute to the dimension resource it points at.
@Composable
fun dimenAttribute(@AttrRes attr: Int): Dp {
    val typedValue = TypedValue()
    val context = LocalContext.current
    // Same resolution as colorAttribute; an unset attribute gives resourceId 0.
    context.theme.resolveAttribute(attr, typedValue, true)
    return dimensionResource(typedValue.resourceId)
}
