/*
 * Draws a 64 dp toolbar for nested settings screens, with a back button pinned to the start edge.
 * A bold title sits above a store and employee line, both centred over the full width. The back
 * button calls onBackPressed directly.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorIds
import com.bridabex.goops.ColorResourceIds

@Composable
fun NestedSettingsSharedToolbar(
    title: String,
    badgeCount: Int? = null,
    storeNumber: String,
    employeeName: String,
    onBackPressed: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(ColorIds.common_toolbar_background))
    ) {
        // Back button at the start edge
        TextButton(
            onClick = onBackPressed,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // The icon comes from ToolbarSingletons, and the TextButton around it supplies the
            // touch target.
            ToolbarSingletons.backChevronIcon()
        }
        // The column is centred in the Box itself, not in the space after the back button, so the
        // title's centre stays at the toolbar's middle.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 5.dp,
                    end = 5.dp,
                    bottom = 5.dp
                ),
                color = colorResource(ColorResourceIds.toolbar_title_text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
            )
            // The separator appears only with a name: storeNumber 12 with an empty employeeName
            // gives 12, while a non-empty name gives 12, a spaced hyphen, then the name.
            var text = storeNumber + (if(employeeName.isEmpty()) "" else (" - " + employeeName))

            Text(
                text = text,
                color = colorResource(ColorResourceIds.toolbar_title_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
