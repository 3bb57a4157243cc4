package app.fontspan

import android.graphics.Typeface

/**
 * FontModel holds font styling information for a TextView.
 *
 * @param typeFace the Typeface to apply to the TextView's text
 * @param letterSpacing adjusts spacing between characters. Use > 0 to expand, 0 for no change.
 * @param includeFontPadding whether the TextView should include extra font padding around text
 * @param lineSpacing adjusts the space between lines; 0 to maintain default spacing
 * @param topPaddingValue optional value used to adjust the top padding of the TextView
 * @param translationVertical optional value representing vertical position of the text
 * @param scaleX horizontal scaling of text. Use < 1.0 for condensed look; 0 is ignored.
 */
data class FontModel(
    val typeFace: Typeface?,
    var letterSpacing: Float?,
    val includeFontPadding: Boolean,
    val lineSpacing: Float?,
    val topPaddingValue: Int? = null,
    val translationVertical: Float? = null,
    var scaleX: Float? = null,
    val isNewFont: Boolean = true,
    val legacyPadTop: Boolean = false,
)
