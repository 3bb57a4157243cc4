package com.bridabex.goops.composeUI

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The Material theme that the app's Compose screens are drawn in.
 */
@Composable
fun mainTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
