/*
 * Adds one custom drawable state to a TextView, taken from a set of boolean status flags, so a
 * state-list drawable or colour can style the indicator by task status. The flags are plain
 * properties. onCreateDrawableState reads them whenever the view rebuilds its drawable state, so
 * after changing a flag the caller must call refreshDrawableState() before the new look appears.
 */
package com.bridabex.checklistapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bridabex.checklistapp.R

class TaskStatusIndicator : TextView {
    companion object {
        private val STATE_PROGRESS = intArrayOf(R.attr.status_progress)
        private val STATE_PAUSED = intArrayOf(R.attr.status_paused)
        private val STATE_SKIPPED = intArrayOf(R.attr.status_skipped)
        private val STATE_COMPLETE = intArrayOf(R.attr.status_complete)
        private val STATE_INCOMPLETE = intArrayOf(R.attr.status_incomplete)
        private val STATE_OPENED = intArrayOf(R.attr.state_opened)
    }
    var stateProgress = false
    var statePaused = false
    var stateSkipped = false
    var stateComplete = false
    var stateIncomplete = false
    /**
     * Starts true, so a new indicator with no other flag set reports the opened state.
     */
    var stateOpened = true

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    /**
     * Asks the superclass for one more slot than requested, which leaves room to merge one
     * single-element state array. The flags are tested in a fixed order: progress, paused,
     * skipped, complete, incomplete, opened. Only the first true flag is merged. Example: with
     * stateComplete and stateIncomplete both true, only the complete state is added. With every
     * flag false, no status state is added at all.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // one extra slot for the merged status state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (stateProgress) {
            View.mergeDrawableStates(drawableState, STATE_PROGRESS)
        } else if (statePaused) {
            View.mergeDrawableStates(drawableState, STATE_PAUSED)
        } else if (stateSkipped) {
            View.mergeDrawableStates(drawableState, STATE_SKIPPED)
        } else if (stateComplete) {
            View.mergeDrawableStates(drawableState, STATE_COMPLETE)
        } else if (stateIncomplete) {
            View.mergeDrawableStates(drawableState, STATE_INCOMPLETE)
        } else if (stateOpened) {
            View.mergeDrawableStates(drawableState,STATE_OPENED)
        }
        return drawableState
    }
}
