package extensions

import android.view.View

/**
 * Runs the action when the view is clicked.
 */
fun View.setOnViewClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
