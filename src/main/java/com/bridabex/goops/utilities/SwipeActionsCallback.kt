/*
 * Gives RecyclerView rows left-swipe action buttons, drawn behind the row as it slides.
 * onChildDraw asks the subclass for a row's actions once, caches them by position, caps the slide
 * at their total width and paints them from the right edge. onSwiped marks that row as the open
 * one. The next touch anywhere on the list hit-tests the open row's actions, then queues the row
 * for notifyItemChanged.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max

abstract class SwipeActionsCallback (private val recyclerView: RecyclerView) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        /**
         * Adapter position of the row left open by the last swipe, or RecyclerView.NO_POSITION
         * when no row is open.
         */
        private var selectedPosition: Int = RecyclerView.NO_POSITION
        /**
         * Actions per adapter position, filled on first draw and read by the touch listener to
         * hit-test clicks.
         */
        private val actionsByPosition = mutableMapOf<Int, List<SwipeAction>>()
        private val pendingUpdates = PendingPositionQueue()

        /**
         * Any touch event, not only a down or an up, closes the open row and returns true, so the
         * RecyclerView does not handle that event. A click fires only for an action whose last
         * drawn rect contains the point.
         */
        private val touchListener = View.OnTouchListener { _, event ->
            if (selectedPosition < 0) return@OnTouchListener false

            val positionActions = actionsByPosition[selectedPosition]
            if (positionActions != null) {
                for (action in positionActions) {
                    action.handleClick(event)
                }
            }

            pendingUpdates.add(selectedPosition)
            selectedPosition = RecyclerView.NO_POSITION
            flushPendingUpdates()
            true
        }

        init {
            // Replaces any touch listener already set on the RecyclerView.
            recyclerView.setOnTouchListener(touchListener)
        }

        abstract fun getActions(position: Int): List<SwipeAction>

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        /**
         * If a different row was open, it is queued for a rebind so only one row shows its
         * actions; swiping the same row again queues nothing.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val newPosition = viewHolder.bindingAdapterPosition
            if (selectedPosition != newPosition && selectedPosition != RecyclerView.NO_POSITION) {
                pendingUpdates.add(selectedPosition)
            }
            selectedPosition = newPosition
            flushPendingUpdates()
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val position = viewHolder.bindingAdapterPosition
            val itemView = viewHolder.itemView
            var adjustedDx = dX

            // Only a leftward swipe draws actions; drags and rightward offsets go straight to
            // super with dX unchanged.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
                if (!actionsByPosition.containsKey(position)) {
                    actionsByPosition[position] = getActions(position)
                }

                val actions = actionsByPosition[position] ?: return
                // Returning here also skips super.onChildDraw, so a row without actions is not
                // moved.
                if (actions.isEmpty()) return

                // Limits travel to the total action width. If FloatSumUtils.sumFloats(actions) is 350, a dX of
                // -500 becomes -350.
                adjustedDx = max(-FloatSumUtils.sumFloats(actions), dX)
                drawActions(canvas, actions, itemView, adjustedDx)
            }

            super.onChildDraw(canvas, recyclerView, viewHolder, adjustedDx, dY, actionState, isCurrentlyActive)
        }

        /**
         * Splits the visible strip among the actions by each one's share of the total. If
         * FloatSumUtils.sumFloats(actions) is 350, an action of width 100 at dX -175 gets 50
         * pixels. The first action sits at the right edge and each next one to its left, and
         * rightPosition is truncated to Int after each step.
         */
        private fun drawActions(canvas: Canvas, actions: List<SwipeAction>, itemView: View, dX: Float) {
            var rightPosition = itemView.right

            for (action in actions) {
                val proportion = (action.getWidth() / FloatSumUtils.sumFloats(actions)) * abs(dX)
                val newRight = rightPosition - proportion
                val rect = RectF(newRight, itemView.top.toFloat(), rightPosition.toFloat(), itemView.bottom.toFloat())
                action.drawAction(canvas, rect)
                rightPosition = newRight.toInt()
            }
        }

        /**
         * Asks the adapter to rebind each queued row; the queue still drains when the adapter is
         * null.
         */
        private fun flushPendingUpdates() {
            while (!pendingUpdates.isEmpty()) {
                val position = pendingUpdates.poll() ?: return
                recyclerView.adapter?.notifyItemChanged(position)
            }
        }

        class SwipeAction(
            private val context: Context,
            private val title: String,
            textSize: Float,
            private val colorRes: Int,
            private val clickListener: SwipeActionListener
        ) {
            private val textPadding = 50f
            private val width: Float
            private val actualTextSize: Float
            private var bounds: RectF? = null

            /**
             * textSize is taken in dp and scaled by screen density, so 14 at density 2.0 gives 28
             * pixels. The width is measured once, from the title's bold text bounds plus
             * textPadding on both sides.
             */
            init {
                actualTextSize = textSize * context.resources.displayMetrics.density
                width = measureTextWidth(title, actualTextSize)
            }

            private fun measureTextWidth(text: String, textSize: Float): Float {
                val paint = Paint().apply {
                    this.textSize = textSize
                    typeface = Typeface.DEFAULT_BOLD
                    textAlign = Paint.Align.LEFT
                }
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                return bounds.width() + textPadding * 2
            }

            fun drawAction(canvas: Canvas, bounds: RectF) {
                val backgroundPaint = Paint().apply {
                    color = ContextCompat.getColor(context, colorRes)
                }
                canvas.drawRect(bounds, backgroundPaint)

                val textPaint = Paint().apply {
                    color = ContextCompat.getColor(context, android.R.color.white)
                    this.textSize = actualTextSize
                    typeface = Typeface.DEFAULT_BOLD
                    textAlign = Paint.Align.LEFT
                }

                val textBounds = Rect()
                textPaint.getTextBounds(title, 0, title.length, textBounds)
                // Centers the text bounds vertically; halving the height uses integer division on
                // the Rect's height.
                val y = bounds.top + bounds.height() / 2 + textBounds.height() / 2 - textBounds.bottom

                canvas.drawText(title, bounds.left + textPadding, y, textPaint)
                // Remembers the drawn rect so handleClick can hit-test against it; before the
                // first draw, clicks are ignored.
                this.bounds = bounds
            }

            fun handleClick(event: MotionEvent) {
                bounds?.let {
                    if (it.contains(event.x, event.y)) {
                        clickListener.onClick()
                    }
                }
            }

            fun getWidth(): Float = width
        }

        interface SwipeActionListener {
            fun onClick()
        }

        /**
         * Custom queue that avoids duplicate positions (Int)
         */
        class PendingPositionQueue : LinkedList<Int>() {
            /**
             * Returns false and adds nothing when the position is already queued.
             */
            override fun add(element: Int): Boolean = if (!contains(element)) super.add(element) else false
        }
    }
