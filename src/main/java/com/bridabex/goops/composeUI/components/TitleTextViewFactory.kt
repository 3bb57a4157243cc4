/*
 * Builds the Android TextView hosted by ExpandableLayout's title through AndroidView. It shows one
 * line of white 16sp text that truncates with an ellipsis at its start, which keeps the end of
 * long titles visible.
 */
package com.bridabex.goops.composeUI.components

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

object TitleTextViewFactory {
    fun createTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.START
            textSize = 16f
            setTextColor(Color.WHITE)
        }
    }
}
