package com.bridabex.checklist.ui.views

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        getFixedContext(
            context
        ), attrs, defStyleAttr
    )

    companion object {

        /**
         * Create a configuration context on LOLLIPOP devices.
         * @param context the current context
         * @return configuration context or if device is not in LOLLIPOP range return same context
         */
        private fun getFixedContext(context: Context): Context {
            val v = Build.VERSION.SDK_INT
            // Only API 21 and 22 get a context built from an empty Configuration instead of the
            // caller's.
            return if (v == Build.VERSION_CODES.LOLLIPOP || v == Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else {
                // All other versions pass the caller's context through unchanged.
                context
            }
        }
    }
}
