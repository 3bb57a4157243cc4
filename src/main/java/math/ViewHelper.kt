package math

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small view helpers that the screens share: click handlers, the soft keyboard and
 * density-independent sizes.
 */
object ViewHelper {

    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun setOnClick(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun onClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** A tap on a control ends any typing: the soft keyboard that the view's window shows goes away. */
    fun handleClick(view: View) {
        hideKeyboard(view)
    }

    /** An interaction with a view ends any typing, as a tap does. */
    fun onViewInteraction(view: View) {
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Calls [action] with the view and its new focus state whenever that state changes. */
    fun setOnStateChangeListener(view: View, action: (View, Boolean) -> Unit) {
        view.setOnFocusChangeListener { v, hasFocus -> action(v, hasFocus) }
    }
}
