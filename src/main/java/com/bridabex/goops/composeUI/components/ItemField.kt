package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.bridabex.goops.labelling.viewmodels.KioskSpacing

private const val MAX_FONT_SIZE = 24f
private const val MIN_FONT_SIZE = 8f

/**
 * A one-line text cell: the text (errorText when the text is empty) in onValue on onContainer,
 * shown when show is set. It takes the largest size from 24 sp down to 8 sp at which the text fits
 * the cell's width and reports it through onValidated, and the cell's size through the two size
 * callbacks; edits go to inputText.
 */
@Composable
fun ItemField(
    text: String,
    errorText: String = "",
    inputText: (String) -> Unit,
    selectedText: (String) -> Unit,
    onValue: Color,
    onContainer: Color,
    show: Boolean,
    isInputFilter: Boolean,
    isCursorColor: Boolean,
    space: KioskSpacing,
    onBoxHeightChanged: ((Int) -> Unit)?,
    onBoxWidthChanged: ((Int) -> Unit)?,
    onValidated: (TextUnit) -> Unit
) {
    val shown = text.ifEmpty { errorText }
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(
        modifier = Modifier.background(onContainer).onSizeChanged {
            onBoxHeightChanged?.invoke(it.height)
            onBoxWidthChanged?.invoke(it.width)
        }
    ) {
        val width = constraints.maxWidth
        val fontSize = remember(shown, width) {
            var size = MAX_FONT_SIZE
            while (size > MIN_FONT_SIZE &&
                measurer.measure(shown, TextStyle(fontSize = size.sp), maxLines = 1, constraints = Constraints(maxWidth = width)).hasVisualOverflow
            ) size -= 0.5f
            size.sp
        }
        LaunchedEffect(fontSize) { onValidated(fontSize) }
        if (show) {
            BasicTextField(
                value = shown,
                onValueChange = inputText,
                textStyle = TextStyle(color = onValue, fontSize = fontSize),
                singleLine = true,
                cursorBrush = SolidColor(if (isCursorColor) onValue else Color.Transparent)
            )
        }
    }
}
