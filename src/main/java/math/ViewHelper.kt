package math

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Small helpers for the views' touch handling. */
object ViewHelper {
    /** A tap on a control ends any typing: the soft keyboard that the view's window shows goes away. */
    fun handleClick(view: View) {
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Calls [action] with the view and its new focus state whenever that state changes. */
    fun setOnStateChangeListener(view: View, action: (View, Boolean) -> Unit) {
        view.setOnFocusChangeListener { v, hasFocus -> action(v, hasFocus) }
    }
}
