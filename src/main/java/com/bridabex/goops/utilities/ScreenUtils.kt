package com.bridabex.goops.utilities

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** Size and density of the device's screen, in pixels. */
object ScreenUtils {
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The FragmentActivity a context is or wraps, or null when it wraps none. */
    fun findFragmentActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
