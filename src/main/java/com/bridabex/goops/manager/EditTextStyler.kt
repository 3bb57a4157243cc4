/*
 * Static helpers that change the size or the bold, italic and underline styling of a nullable
 * TextEntryView and report the new state, returning 0 or false when the view is null.
 */
package com.bridabex.goops.manager

import android.util.TypedValue
import com.bridabex.goops.utilities.toIntDp
import widgets.TextEntryView
import com.bridabex.goops.utilities.toDp

abstract class EditTextStyler {

    companion object {

        /**
         * Adds 2 to the current size in dp and applies it in dip. Returns the new size
         * in dp, or 0 for a null view.
         */
        fun increaseTextSize(editText: TextEntryView?): Float {
            return editText?.run {
                // Inside run the receiver is the view; its size is read through toIntDp, changed
                // by 2 and set as dip, so 14 becomes 16.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    editText.textSize.toIntDp().plus(2).toFloat()
                )
                // The return value is read back from the view after setTextSize rather than
                // computed from the requested size.
                editText.textSize.toDp()
            } ?: 0F
        }

        /**
         * Mirrors increaseTextSize with 2 subtracted; this code sets no lower limit.
         */
        fun decreaseTextSize(editText: TextEntryView?): Float {
            return editText?.run {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    editText.textSize.toIntDp().minus(2).toFloat()
                )
                editText.textSize.toDp()
            } ?: 0F
        }

        fun toggleBold(editText: TextEntryView?): Boolean {
            return editText?.run {
                // Selecting all text first makes the format check and the style change cover the
                // whole text; the selection stays that way afterwards.
                setSelection(0, editableText.length)
                val isBold = editText.containsFormat(1)
                setBold(!isBold)
                // Returns the new state, which is true when the style was just switched on.
                !isBold
            } ?: false
        }

        fun toggleItalic(editText: TextEntryView?): Boolean {
            return editText?.run {
                setSelection(0, editableText.length)
                // Same select-all, check and invert pattern as toggleBold, checking format 2.
                val isItalic = editText.containsFormat(2)
                setItalic(!isItalic)
                !isItalic
            } ?: false
        }

        fun toggleUnderline(editText: TextEntryView?): Boolean {
            return editText?.run {
                setSelection(0, editableText.length)
                // Same pattern again, checking format 3 before flipping underline.
                val isUnderline = editText.containsFormat(3)
                setUnderline(!isUnderline)
                !isUnderline
            } ?: false
        }
    }
}
