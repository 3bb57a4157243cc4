/*
 * Draws a fixed 40dp section header row with the title anchored to its bottom-left corner and a
 * 1dp medium-grey line along its bottom edge. Both children sit in one Box and are drawn in order,
 * so the line is painted after the text, over the 4dp bottom padding area.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.resources.ColorIds

/**
 * Only the title varies; the sizes, colours and the light_gray1 background are fixed. That
 * background matches the device info screen, so the header blends into it.
 */
@Composable
fun SettingsHeader(
    title: String
) {
    // 40dp high header row
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(ColorIds.light_gray1)),
        contentAlignment = Alignment.TopStart
    ) {
        // Header text, placed at the bottom start of the row
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 4.dp
                ),
            color = colorResource(ColorIds.medium_gray),
            style = TextStyle(
                fontSize = 14.sp,
                letterSpacing = 0.1.em
            )
        )
        
        // 1dp divider along the bottom of the row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(ColorIds.medium_gray))
        )
    }
}
