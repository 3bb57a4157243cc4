/*
 * Draws a thin light-gray horizontal line for separating list items, indented from the start edge.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ItemsSeparator() {
    // Modifiers apply in order: height limits the divider to 0.5dp, and background comes after the
    // 20dp start padding, so the gray fill begins 20dp from the start edge.
    HorizontalDivider(
        modifier = Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .padding(start = 20.dp)
            .background(Color.LightGray)
    )
}
