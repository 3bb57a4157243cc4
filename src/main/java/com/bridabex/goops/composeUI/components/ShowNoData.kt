/*
 * Shows a message for an empty-data state, centred in a Box and drawn in a fixed resource colour
 * at 16sp medium weight with centred text.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R

@Composable
fun ShowNoData(text: String) {
    Box(contentAlignment = Alignment.Center) {
        // With maxLines 3 and ellipsis overflow, longer text is cut at the end of the third line
        // and ends with an ellipsis.
        Text(
            text,
            color = colorResource(id = R.color.daily_production_report_product_no_data_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}
