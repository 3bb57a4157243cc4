/*
 * Sizes the layout params for each item to an equal share of the list's inner length, so the item
 * count decides every item's width or height. All three generate overloads pass through span, so
 * default, XML-inflated and converted params are sized alike.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that shares the list's length equally among its items, so that all of
 * them fit in one row (or column) without scrolling.
 */
class SpanningLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = span(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: android.util.AttributeSet): RecyclerView.LayoutParams =
        span(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = span(super.generateLayoutParams(lp))

    private fun span(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // With no items the params stay as they are, which also keeps the division below from
        // dividing by zero.
        if (itemCount == 0) return layoutParams
        if (orientation == HORIZONTAL) {
            // Integer division drops the remainder: an inner width of 1000 px and 3 items gives
            // each 333 px, leaving 1 px unused.
            layoutParams.width = (width - paddingLeft - paddingRight) / itemCount
        } else {
            // In vertical lists only the height changes; the width stays as the params gave it.
            layoutParams.height = (height - paddingTop - paddingBottom) / itemCount
        }
        return layoutParams
    }
}
