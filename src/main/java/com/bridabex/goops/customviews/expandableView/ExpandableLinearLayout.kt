package com.bridabex.goops.customviews.expandableView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical list of views that can be folded away: collapsed, it takes no room. */
class ExpandableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setExpanded(expanded: Boolean) {
        visibility = if (expanded) VISIBLE else GONE
    }
}
