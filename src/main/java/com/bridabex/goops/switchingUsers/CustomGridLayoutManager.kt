/*
 * Subclasses GridLayoutManager with a null context and zero spans, and makes both scroll checks
 * return false.
 */
package com.bridabex.goops.switchingUsers

import androidx.recyclerview.widget.GridLayoutManager

// Disables scrolling in both directions.
class CustomGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
    override fun canScrollVertically(): Boolean {
        return false
    }
}
