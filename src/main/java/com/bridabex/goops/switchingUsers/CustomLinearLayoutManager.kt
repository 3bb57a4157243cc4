package com.bridabex.goops.switchingUsers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

// A list that shows one page of users at a time: it never scrolls.
class CustomLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
