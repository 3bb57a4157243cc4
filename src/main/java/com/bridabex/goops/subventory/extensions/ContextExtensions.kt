/*
 * Top-level helpers that resolve strings, colors and tinted drawables through the application
 * context from SubWayApplication, so callers need no Context of their own.
 */
package com.bridabex.goops.subventory.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.ImageUtils

fun resolveString(@StringRes resId: Int): String = SubWayApplication.getAppContext().getString(resId)

/**
 * ContextCompat.getColor returns a packed ARGB int, resolved against the current theme where the
 * platform supports it.
 */
fun resolveColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(SubWayApplication.getAppContext(), colorRes)
}

fun tintDrawable(@DrawableRes drawableRes: Int, @ColorInt colorInt: Int): Drawable {
    return ImageUtils.tintDrawable(
        ContextCompat.getDrawable(
            SubWayApplication.getAppContext(),
            drawableRes
        ), colorInt
    )
}
