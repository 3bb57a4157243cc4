package com.bridabex.goops.utilities

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout whose items share the whole length of the list equally, so a few items fill a
 * row (or column) instead of leaving it partly empty.
 */
class SpanningLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        spanned(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        spanned(super.generateLayoutParams(lp))

    private fun spanned(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val count = itemCount
        if (count > 0) {
            if (orientation == HORIZONTAL) {
                layoutParams.width = (width - paddingLeft - paddingRight) / count
            } else {
                layoutParams.height = (height - paddingTop - paddingBottom) / count
            }
        }
        return layoutParams
    }
}
