package com.bridabex.goops.utilities

import android.content.Context

/** Size and density of the device's screen, in pixels. */
object ScreenUtils {
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
