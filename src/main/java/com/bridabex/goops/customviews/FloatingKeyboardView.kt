/*
 * Turns a KeyboardView's key codes into edits of registered EditTexts. Registering a field hooks
 * its focus so that focusing it shows the keyboard. onKey edits the text of the focused field
 * directly. Cancel and done go to whatever listener is set at that moment, and with none set they
 * do nothing. The keyboard goes away only through hide.
 */
package com.bridabex.goops.customviews

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

/**
 * On-screen number keyboard floating over a screen: it shows when a registered EditText takes the
 * focus, key presses go to the registered EditText that has focus; cancel and done go to the
 * special-key listener.
 */
class FloatingKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {

    /**
     * This view's key handling calls only onCancel and onDone.
     */
    interface SpecialKeyListener {
        fun onPrevious()
        fun onCancel()
        fun onClear()
        fun onNext()
        fun onDone()
    }

    private var specialKeyListener: SpecialKeyListener? = null
    private val editTexts = ArrayList<EditText>()

    init {
        onKeyboardActionListener = object : OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                // With no focused field the first registered field takes the key; with none
                // registered the key is dropped.
                val editText = editTexts.firstOrNull { it.hasFocus() } ?: editTexts.firstOrNull() ?: return
                val text = editText.text
                // Other positive codes are appended as that character (49 appends '1'), and other
                // negative codes are ignored.
                when (primaryCode) {
                    // Removes the last character, whatever the cursor position.
                    Keyboard.KEYCODE_DELETE -> if (text.isNotEmpty()) text.delete(text.length - 1, text.length)
                    Keyboard.KEYCODE_CANCEL -> specialKeyListener?.onCancel()
                    Keyboard.KEYCODE_DONE -> specialKeyListener?.onDone()
                    else -> if (primaryCode > 0) text.append(primaryCode.toChar())
                }
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence?) {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        }
    }

    fun setOnSpecialKeyPressedListener(listener: SpecialKeyListener?) {
        specialKeyListener = listener
    }

    fun registerEditText(editText: EditText) {
        editTexts.add(editText)
        // This replaces any focus listener the field had, and losing focus leaves the keyboard
        // showing.
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) visibility = View.VISIBLE }
    }

    fun hide() {
        visibility = View.GONE
    }
}
