/*
 * Custom EditText that sends pre-IME key events into its own regular key dispatch.
 */
package com.bridabex.goops.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
/**
 * Custom EditText to handle key events
 *
 */
class EditTextBackEvent(context: Context, attrs: AttributeSet) : EditText(context, attrs) {
    /**
     * Runs before the input method sees the key, and the returned value tells the framework
     * whether the event was consumed.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setOnEditTextImeBackListener(listener: EditTextImeBackListener) {
    }
}
