package com.bridabex.goops.composeUI

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Material theme around a screen's composable content. */
@Composable
fun mainTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
