/*
 * Density extensions convert text units and dp sizes to whole pixels, and ints to sp.
 */
package app.fontsize

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit

internal fun Density.roundToPx(textUnit: TextUnit): Int {
    return textUnit.roundToPx()
}

/**
 * Width and height are rounded to pixels independently.
 */
internal fun Density.toIntSize(size: DpSize): IntSize {
    val width: Int = size.width.roundToPx()
    val height: Int = size.height.roundToPx()
    return IntSize(width, height)
}

internal fun Density.toSp(value: Int): TextUnit {
    return value.toSp()
}
