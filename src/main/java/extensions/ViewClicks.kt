package extensions

import android.os.SystemClock
import android.view.View

/** Runs [action] when the view is clicked. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Runs [action] on a click and ignores further clicks for 500 ms after it, as the app's buttons
 * block double taps.
 */
fun View.setOnSingleClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
