/*
 * Holds a reusable composable that draws the app's own overflow-menu drawable as an icon.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.bridabex.goops.R

/**
 * The icon is tinted white whatever colours the drawable itself uses.
 */
internal val OverflowMenuResourceIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.menu_overflow_icon), "",
        tint = Color.White
    )
}
