/*
 * Lets taps on sticky headers drawn by StickyHeaderDecoration reach the views inside those
 * headers. Each touch event on the RecyclerView passes through a GestureDetector. A down over a
 * header is claimed so that the rest of the gesture skips the list's items. A single tap up then
 * runs through the header's view tree, plays the click sound and is handed to the header view,
 * while double taps are consumed and do nothing.
 */
package com.bridabex.goops.utilities

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import stickyheader.StickyHeaderAdapter

class StickyHeaderTouchListener(
    private val mRecyclerView: RecyclerView,
    private val mDecor: StickyHeaderDecoration
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(mRecyclerView.context, TapListener())

    /**
     * Every event goes to the detector first. A down is then claimed only when findHeaderAt
     * reports a position other than View.NO_ID, which is -1, so downs on ordinary rows still reach
     * the list.
     */
    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(e)
        if (result) return true

        return if (e.action == MotionEvent.ACTION_DOWN) {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val (position, _) = mDecor.findHeaderAt(x.toFloat(), y.toFloat())
            position != View.NO_ID
        } else false
    }

    override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {
        // After a claimed down the rest of the gesture comes here, so the detector sees its up.
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun getHeaderCallback(): HeaderCallback? {
        return null
    }

    /**
     * Throws IllegalStateException when the adapter is missing or is not a StickyHeaderAdapter.
     */
    fun getStickyAdapter(): StickyHeaderAdapter<*> {
        return mRecyclerView.adapter as? StickyHeaderAdapter<*>
            ?: throw IllegalStateException(
                "A RecyclerView with ${StickyHeaderTouchListener::class.java.simpleName}"
            )
    }

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Disable double tap
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val result = mDecor.findHeaderAt(x.toFloat(), y.toFloat())
            val position = result.first
            val headerView = result.second

            // A tap outside any header, reported as RecyclerView.NO_POSITION, returns false so the
            // list handles it.
            if (position == RecyclerView.NO_POSITION) return false

            // Offers the tap to each view inside the header before the header's own onTouchEvent
            // runs below.
            dispatchTapRecursive(headerView, e)
            getStickyAdapter().getHeaderId(position!!)

            getHeaderCallback()

            mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK)
            headerView?.onTouchEvent(e)
            return true
        }

        /**
         * Walks depth-first and visits every child subtree before the view itself, so nested views
         * are tried before their parents.
         */
        private fun dispatchTapRecursive(view: View?, event: MotionEvent) {
            if (view is ViewGroup) {
                (0 until view.childCount)
                    .map { view.getChildAt(it) }
                    .forEach { dispatchTapRecursive(it, event) }
            }
            findTappedView(view, event)
        }

        /**
         * A view that accepts the event through dispatchTouchEvent also gets performClick, so both
         * its touch and click listeners run; a view that fails any check gives null.
         */
        private fun findTappedView(view: View?, event: MotionEvent): View? {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val rect = Rect()
            view?.getHitRect(rect)

            // The && chain tests the bounds before dispatchTouchEvent, so only a visible view under
            // the tap gets the event.
            if (view != null && view.visibility == View.VISIBLE
                && rect.left < rect.right && rect.top < rect.bottom
                && x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom
                && view.dispatchTouchEvent(event)
            ) {
                view.performClick()
                return view
            }
            return null
        }
    }

    interface HeaderCallback
}
