/*
 * Applies formatting to a KnifeText editor on behalf of its callers. The toggles select the whole
 * text, check whether the style is already present and apply its opposite, so each call flips the
 * style for all of the content. The font methods step the size by 2 dp. A null editor makes every
 * method a no-op, returning false or 0f.
 */
package com.bridabex.goops.manager

import android.util.TypedValue.COMPLEX_UNIT_DIP

import com.bridabex.goops.entity.customlabel.dpToLabelFont
import com.bridabex.goops.utilities.toDp
import com.bridabex.goops.utilities.toIntDp

import io.github.mthli.knife.KnifeText

class TextEditorManager {
    companion object {

        /**
         * Returns the new state: true when bold was just applied, false when it was removed or
         * binding is null.
         */
        fun makeBold(binding: KnifeText?): Boolean {
            binding?.let {
                it.setSelection(0, it.editableText.length)
                val isBold = it.contains(KnifeText.FORMAT_BOLD)
                it.bold(!isBold)
                return !isBold
            }
            return false
        }

        fun makeItalic(binding: KnifeText?): Boolean {
            binding?.let {
                it.setSelection(0, it.editableText.length)
                val isItalic = it.contains(KnifeText.FORMAT_ITALIC)
                it.italic(!isItalic)
                return !isItalic
            }
            return false
        }

        fun makeUnderline(binding: KnifeText?): Boolean {
            binding?.let {
                it.setSelection(0, it.editableText.length)
                val isUnderline = it.contains(KnifeText.FORMAT_UNDERLINED)
                it.underline(!isUnderline)
                return !isUnderline
            }
            return false
        }

        /**
         * textSize is in pixels, so it is converted to dp, raised by 2 and set back with the DIP
         * unit; 16 dp becomes 18 dp, and the returned value is derived from the new size through
         * dpToLabelFont.
         */
        fun upSizeFont(binding: KnifeText?): Float {
            binding?.let {
                it.setTextSize(COMPLEX_UNIT_DIP, it.textSize.toDp() + 2)
                return it.textSize.toIntDp().dpToLabelFont()
            }
            return 0f
        }

        fun downSizeFont(binding: KnifeText?): Float {
            binding?.let {
                it.setTextSize(COMPLEX_UNIT_DIP, it.textSize.toDp() - 2)
                return it.textSize.toIntDp().dpToLabelFont()
            }
            return 0f
        }

        /**
         * Toggles strikethrough in the same way as the other styles, but reports no resulting
         * state.
         */
        fun makeStrikeThrough(binding: KnifeText?) {
            binding?.let {
                it.setSelection(0, it.editableText.length)
                val isStrikethrough = it.contains(KnifeText.FORMAT_STRIKETHROUGH)
                it.strikethrough(!isStrikethrough)
            }
        }

    }
}
