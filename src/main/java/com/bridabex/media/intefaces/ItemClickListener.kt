package com.bridabex.media.intefaces

import android.view.View

/**
 * Told which row of a media list was clicked.
 */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int)
}
