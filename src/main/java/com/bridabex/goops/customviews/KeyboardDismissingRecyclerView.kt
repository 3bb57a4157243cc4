/*
 * RecyclerView that hides the soft keyboard and clears focus once when the user starts dragging.
 * The scroll listener is built in init but only attached while the view is in a window.
 */
package com.bridabex.goops.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.utilities.Utilities

class KeyboardDismissingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RecyclerView(context, attrs, defStyle) {

    private var scrollListener: OnScrollListener? = null

    init {
        initScrollListener()
    }

    private fun initScrollListener() {
        scrollListener = object : OnScrollListener() {

            private var keyboardHidden = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // The flag limits hiding to once per gesture; it resets only on IDLE, so
                    // SETTLING keeps it set.
                    SCROLL_STATE_DRAGGING -> if (!keyboardHidden) {
                        hideKeyboard()
                        keyboardHidden = !keyboardHidden
                    }
                    SCROLL_STATE_IDLE -> keyboardHidden = false
                }
            }
        }
    }

    fun hideKeyboard() {
        Utilities.hideSoftInput(this.context, this)
        this.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollListener?.let(::addOnScrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing on detach means a re-attached view gets the same listener, flag included, back
        // once.
        scrollListener?.let(::removeOnScrollListener)
    }
}
