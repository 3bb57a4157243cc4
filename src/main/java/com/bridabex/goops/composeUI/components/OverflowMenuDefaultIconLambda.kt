/*
 * Holds a reusable composable that draws the standard vertical-dots overflow icon.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The icon is tinted white, so it needs a dark background behind it.
 */
internal val OverflowMenuDefaultIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.MoreVert, "", tint = Color.White)
}
