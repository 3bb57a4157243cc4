package math

import android.view.View

/** Sets the view's focus-change listener from a lambda of the view and its new focus state. */
fun View.setLambdaOnFocusChangeListener(action: (View, Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> action(v, hasFocus) }
}
