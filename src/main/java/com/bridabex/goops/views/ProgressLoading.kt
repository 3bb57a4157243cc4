/*
 * Draws a white, full-width box with a circular progress indicator centered in it, coloured from
 * the progress_indicator colour resource, using a 3 dp stroke.
 */
package com.bridabex.goops.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.bridabex.goops.R

@Composable
fun ProgressLoading() {

    Box(
        contentAlignment = Center,
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            // Empty pointer handler keeps touches from reaching the content underneath
            .pointerInput(Unit) { }
    )
    {
        // The box only fills the width, so its height comes from the indicator.
        // Modifier.align(Center) repeats the box's contentAlignment and has the same effect.
        CircularProgressIndicator(
            modifier = Modifier.align(Center),
            strokeWidth = 3.dp,
            color = colorResource(R.color.progress_indicator)
        )
    }
}
