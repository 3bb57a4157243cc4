/*
 * Converts a drawable's intrinsic size to a Compose Size and provides one lazily created Handler
 * on the main looper. The public functions only pass through to private helpers.
 */
package app.graphics

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

private val MAIN_HANDLER by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun drawableSize(drawable: Drawable): Size = computeIntrinsicSize(drawable)

internal fun getMainHandler(): Handler = resolveMainHandler()

// Falls back to the unspecified size when the drawable reports no intrinsic dimensions.
private fun computeIntrinsicSize(drawable: Drawable): Size {
    // A dimension of -1 means no intrinsic size and gives Unspecified. A size of 0 by 0 is kept as
    // Size(0f, 0f).
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}

private fun resolveMainHandler(): Handler = MAIN_HANDLER
