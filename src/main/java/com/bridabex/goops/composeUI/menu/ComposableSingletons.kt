/*
 * Holds one shared composable lambda that draws the outlined close icon tinted white with an empty
 * content description, stored once in an object.
 */
package com.bridabex.goops.composeUI.menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object LambdaCache {
    // Close icon used by the custom overflow menu
    val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Close,
            "",
            tint = Color.White
        )
    }
}
