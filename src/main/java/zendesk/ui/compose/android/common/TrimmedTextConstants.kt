/*
 * Holds fixed text layout values (a starting line width, a minimum line count, font size, letter
 * spacing and line height) in a file-private object.
 */
package zendesk.ui.compose.android.common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

private object TrimmedTextConstants {

    const val InitialMaxLineWidth = 0f
    const val MinLines = 1

    val MediumFontSize: TextUnit = (20).sp
    val Spacing: TextUnit = (0.2).em
    /**
     * Measured in em, so it scales with font size; paired with MediumFontSize, 2em gives a 40sp
     * line height.
     */
    val LineHeight: TextUnit = (2).em

    //used as an example
    const val TextWithLongWord = "An example of a quick reply with long wooooooooooooooooord."
}
