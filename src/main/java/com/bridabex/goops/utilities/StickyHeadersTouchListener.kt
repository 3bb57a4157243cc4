/*
 * Routes taps on sticky headers drawn by a StickyHeaderDecoration to the header's child views and
 * to an OnHeaderClickListener. The RecyclerView passes every event to onInterceptTouchEvent, which
 * feeds the gesture detector and claims any down that findHeaderAt does not report as -1. Claimed
 * streams then reach onTouchEvent, which also feeds the detector, so it sees the matching up. On a
 * single tap up, SingleTapDetector asks the decoration again which header is under the point,
 * dispatches the event into its views, reports the adapter's header id and plays the click sound.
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

/**
 * Listens for when a header is touched and fires a callback
 */
class StickyHeadersTouchListener(
        private val mRecyclerView: RecyclerView,
        private val mDecor: StickyHeaderDecoration
) : RecyclerView.OnItemTouchListener {
    /**
     * Built in init from the RecyclerView's context; both touch callbacks feed it so it sees a
     * complete down/up sequence.
     */
    private val mTapDetector: GestureDetector
    private var mOnHeaderClickListener: OnHeaderClickListener? = null
    /**
     * Re-read on every access, so a swapped adapter is picked up; throws IllegalStateException
     * when the adapter is not a StickyHeaderAdapter, including when none is set.
     */
    val adapter: StickyHeaderAdapter<*>
        get() {
            if (mRecyclerView.adapter !is StickyHeaderAdapter<*>) {
                throw IllegalStateException("A RecyclerView with ${StickyHeadersTouchListener::class.java.simpleName}")
            }
            return mRecyclerView.adapter as StickyHeaderAdapter<*>
        }

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        // True when the detector consumed the event, such as a header tap or a double tap, so the
        // RecyclerView intercepts it.
        if (mTapDetector.onTouchEvent(e)) {
            return true
        } else if (e.action == MotionEvent.ACTION_DOWN) {
            // A down is claimed unless findHeaderAt reports -1; a null position is
            // still claimed.
            val headerPosition = mDecor.findHeaderAt(e.x, e.y)
            if (headerPosition.first != null && headerPosition.first == -1) {
                return false
            }
            return true
        }
        // Moves and ups the detector did not consume are left alone, so the list keeps scrolling
        // normally.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {
        mTapDetector.onTouchEvent(e)
    }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    interface OnHeaderClickListener {
        fun onHeaderClick(header: View?, position: Int, headerId: Long)
    }

    init {
        mTapDetector = GestureDetector(mRecyclerView.context, SingleTapDetector())
    }

    private inner class SingleTapDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val headerPosition = mDecor.findHeaderAt(e.x, e.y)
            val pos = headerPosition.first
            val header = headerPosition.second
            // Only -1 means no header under the point; returning false then leaves the event
            // unconsumed.
            if (pos == null || pos != -1) {
                performClick(header, e)
                // Can throw if the adapter was replaced by one that is not a StickyHeaderAdapter.
                val adapter = adapter
                val headerId = adapter.getHeaderId(pos)
                if (mOnHeaderClickListener != null) mOnHeaderClickListener?.onHeaderClick(header, pos, headerId)
                mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK)
                // The header view itself gets the up event after the listener has been told.
                header?.onTouchEvent(e)
                return true
            }
            return false
        }

        /**
         * Depth first: children are tried before their parent, and every visible view under the
         * point that handles dispatchTouchEvent gets performClick; the result is discarded.
         */
        private fun performClick(view: View?, e: MotionEvent) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    performClick(view.getChildAt(i), e)
                }
            }

            containsBounds(view, e)
        }

        private fun containsBounds(view: View?, e: MotionEvent): View? {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val hitRect = Rect()
            // A null view leaves the rect empty and fails the checks below.
            view?.getHitRect(hitRect)

            // Because && evaluates left to right, dispatchTouchEvent runs only on visible views
            // whose bounds contain the point. The hit rect is in the parent's coordinates, while x
            // and y come from the event unchanged.
            if (view != null &&
                view.visibility == View.VISIBLE
                && hitRect.left < hitRect.right && hitRect.top < hitRect.bottom && x >= hitRect.left && x < hitRect.right && y >= hitRect.top && y < hitRect.bottom
                && view.dispatchTouchEvent(e)) {
                view.performClick()
                return view
            }

            return null
        }

        /**
         * Returning true makes the detector report a double tap as consumed, so
         * onInterceptTouchEvent claims it.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }
    }
}
