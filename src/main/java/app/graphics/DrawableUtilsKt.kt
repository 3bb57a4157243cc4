package app.graphics

import O.k_2
import O.l_2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

/**
 * Built on first use without locking, so racing first calls may each create a Handler; every one
 * posts to the main looper.
 */
private val MAIN_HANDLER by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun drawableSize(drawable: Drawable): Long = computeIntrinsicSize(drawable)

internal fun getMainHandler(): Handler = resolveMainHandler()

// Falls back to the unspecified size when the drawable reports no intrinsic dimensions.
private fun computeIntrinsicSize(drawable: Drawable): Long {
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        l_2.a(drawable.intrinsicWidth, drawable.intrinsicHeight)
    } else {
        k_2.Companion.a()
    }
}

private fun resolveMainHandler(): Handler = MAIN_HANDLER
