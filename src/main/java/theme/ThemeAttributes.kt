/*
 * Reads one attribute of the current theme as a color, dimension or resource id, returning the
 * given default when it is unresolved. Each function obtains a one-entry TypedArray and recycles
 * it in finally, even when reading throws.
 */
package theme

import android.content.Context
import android.util.DisplayMetrics
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

fun Context.getThemeColor(@AttrRes attr: Int, defaultValue: Int = 0): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    return try {
        typedArray.getColor(0, defaultValue)
    } finally {
        typedArray.recycle()
    }
}

fun Context.getThemeDimension(@AttrRes attr: Int, defaultValue: Float = 0f): Float {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    return try {
        val dimenPixels = typedArray.getDimension(0, defaultValue)
        val densityDpi = resources.displayMetrics.densityDpi
        // Divides by the density scale to turn pixels into dp: at 480 dpi, 48 px gives 48 / (480 /
        // 160) = 16.
        dimenPixels / (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    } finally {
        typedArray.recycle()
    }
}

fun Context.getThemeResourceId(@AttrRes attr: Int, @DrawableRes defaultResourceId: Int): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    return try {
        typedArray.getResourceId(0, defaultResourceId)
    } finally {
        typedArray.recycle()
    }
}
