package app.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.resources.ColorIds

/**
 * Full-screen loading overlay. To cover and block the content, it has to be drawn above it, for
 * example as the last child of a Box.
 */
@Composable
fun ProgressLoading() {
    // Fill the screen, center the spinner, and block all pointer input
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
            // Takes all pointer input so taps and scrolls don't reach the content underneath
            .pointerInput(Unit, EmptyPointerHandler),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(ColorIds.colorPrimary),
            strokeWidth = 3.dp
        )
    }
}
