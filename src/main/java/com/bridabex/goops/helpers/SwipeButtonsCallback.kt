/*
 * Lets a RecyclerView row be swiped left to reveal action buttons, and turns a later tap on the
 * shown button into a ButtonsActions callback. Drawing and touch handling share the mutable swipe
 * fields. onChildDraw holds the row open and records it for drawOverlay. A chain of RecyclerView
 * touch listeners moves from detecting the release, to waiting for the next press, to handling its
 * lift, where the row is reset and the click is dispatched. Each stage replaces the previous
 * listener, so only one is active at a time.
 */
package com.bridabex.goops.helpers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.utilities.toPx

/**
 * Only LEFT is given as a swipe direction and no drag directions are given, so rows cannot be
 * reordered; getMovementFlags narrows this further for each row.
 */
class SwipeButtonsCallback(buttonsActions: ButtonsActions) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    companion object {
        /**
         * Width of each drawn button, and also the distance a swipe must pass before the release
         * leaves a button shown.
         */
        private val buttonWidth: Float = 100f.toPx()
    }
    /**
     * The left (edit) handler is optional with a no-op default, while the right (delete) handler
     * is required; both receive the row's bindingAdapterPosition at the moment of the tap.
     */
    abstract class ButtonsActions {

        open fun onLeftButtonClick(position: Int) {}
        abstract fun onRightButtonClick(position: Int)
    }

    /**
     * The row last drawn by onChildDraw; drawOverlay paints the buttons over it, and it is cleared
     * once a tap is handled.
     */
    private var currentViewHolder:RecyclerView.ViewHolder? = null
    /**
     * GONE while no button is held open; set by the release listener and reset after the following
     * tap.
     */
    private var swipeState:VisibilityState = VisibilityState.GONE
    /**
     * True after the finger lifts or cancels during a swipe; convertToAbsoluteDirection reads it.
     */
    private var swipeReleased = false
    /**
     * Bounds of the button currently shown, rebuilt on each overlay draw and hit-tested on the
     * next lift.
     */
    private var visibleButtonRect:RectF?=null
    private var editLabel:String?= null
    private var deleteLabel:String? = null
    private var itemRect:RectF = RectF()
    private var buttonsActions: ButtonsActions? = buttonsActions

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The first row of the template adapter gets no flags and cannot be swiped; every other
        // row, of any holder type, may swipe left.
        return if (viewHolder is CustomLabelTemplateAdapter.TemplateViewHolder && viewHolder.bindingAdapterPosition==0) {
            makeMovementFlags(0,0)
        }else{
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    // Returning 0 keeps a released item from being swiped away while its buttons are shown
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {

        if(swipeReleased){
            // Stays true while a button is shown, so later calls also return 0; once the state is
            // GONE, the following call falls through to the default.
            swipeReleased = swipeState!=VisibilityState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }
    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            if (swipeState != VisibilityState.GONE) {

                var calcDX = dX

                // Keeps the row held open. With the right button shown, dX is capped at
                // -buttonWidth, so dragging back toward zero cannot close it: a small dX such as
                // -30 is drawn at -buttonWidth, and anything further left passes unchanged.
                // LEFT_VISIBLE mirrors this with a floor of +buttonWidth.
                if (swipeState == VisibilityState.LEFT_VISIBLE) {

                    calcDX = calcDX.coerceAtLeast(buttonWidth)
                }

                if (swipeState == VisibilityState.RIGHT_VISIBLE) {

                    calcDX = calcDX.coerceAtMost(-buttonWidth)
                }

                super.onChildDraw(c, recyclerView, viewHolder, calcDX, dY, actionState, isCurrentlyActive)
            } else {

                // Registered again on every swipe frame, so the listener always holds the latest
                // dX when the finger lifts.
                attachSwipeListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        // Also handles non-swipe action states; while a button is held open and the state is not a
        // swipe, nothing is drawn.
        if (swipeState == VisibilityState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
        currentViewHolder = viewHolder
    }

    /**
     * Paints a blue area at the row's left edge, then the red delete color across the whole row
     * bounds, and labels both. Coordinates come from itemView left/top, which is the same frame as
     * RecyclerView touch events.
     */
    private fun drawSwipeButtons(canvas: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val buttonWidthWithoutPadding = buttonWidth

        val itemView = viewHolder.itemView

        val p = Paint()
        // Edit Button
        val leftButton = RectF(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + buttonWidthWithoutPadding, itemView.bottom.toFloat())
        p.color = Color.BLUE
        canvas.drawRoundRect(leftButton,0f, 0f, p)

        drawButtonLabel(editLabel?:"Edit", canvas, leftButton, p)

        itemRect = RectF(
            itemView.left.toFloat(),
            itemView.top.toFloat(),
            itemView.right.toFloat(),
            itemView.bottom.toFloat()
        )
        // Delete Button
        val rightButton =  RectF(itemView.right - buttonWidthWithoutPadding, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
        p.color =  ContextCompat.getColor(viewHolder.itemView.context, ColorResourceIds.label_red)
        canvas.drawRoundRect(itemRect, 0f, 0f, p)
        drawButtonLabel(deleteLabel?:"Delete", canvas, rightButton, p)

        // Cleared first, so no rect from an earlier draw stays hit-testable when the state is
        // GONE.
        visibleButtonRect = null

        if(swipeState==VisibilityState.LEFT_VISIBLE){
            visibleButtonRect = leftButton
        }else if(swipeState==VisibilityState.RIGHT_VISIBLE){
            visibleButtonRect = rightButton
        }
    }
    /**
     * Centers the text by subtracting half its measured width, and sets the baseline 6f.toPx()
     * below the center line. The shared Paint is left white, so callers set a color before the
     * next fill.
     */
    private fun drawButtonLabel(text:String, canvas: Canvas, button:RectF, p:Paint){

        val textSize:Float = 17f.toPx()

        p.color = Color.WHITE
        p.isAntiAlias = true
        p.textSize = textSize
        val width = p.measureText(text)
        canvas.drawText(text, button.centerX() - width / 2, button.centerY() + 6f.toPx(), p)
    }

    /**
     * Changes only the children attached at this moment; while buttons are open, row clicks stay
     * off so that taps reach the hit-test.
     */
    private fun setChildrenClickable(rv:RecyclerView, clickable:Boolean){

        for (i in 0 until rv.childCount) {
            val child: View = rv.getChildAt(i)
            child.isClickable = clickable
        }
    }

    /**
     * Second stage: the next press arms the lift handler. Returning false lets the RecyclerView
     * still process the event.
     */
    private fun attachDownListener(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {

        recyclerView.setOnTouchListener { v, event ->

            if(event.action == MotionEvent.ACTION_DOWN) {
                attachUpListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
            false
        }
    }

    private fun attachSwipeListener(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {

        recyclerView.setOnTouchListener { v, event ->

            swipeReleased = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP

            if (swipeReleased) {

                // If buttonWidth were 300px, a release at dX -350 sets RIGHT_VISIBLE, while -120
                // leaves the state GONE and the listener unchanged.
                if (dX < -buttonWidth) {

                    swipeState = VisibilityState.RIGHT_VISIBLE
                } else if (dX > buttonWidth) {

                    swipeState = VisibilityState.LEFT_VISIBLE
                }

                if (swipeState != VisibilityState.GONE) {

                    attachDownListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                    setChildrenClickable(recyclerView, false)
                }
            }
            false
        }
    }

    /**
     * Final stage: on lift, the row is redrawn at rest, the no-op listener and clickability are
     * restored, and the state resets, so any tap closes the buttons.
     */
    private fun attachUpListener(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {

        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {

                super.onChildDraw(canvas, recyclerView, viewHolder, 0F, dY, actionState, isCurrentlyActive)
                recyclerView.setOnTouchListener { _, _ -> false }

                setChildrenClickable(recyclerView, true)
                swipeReleased = false

                // A click is dispatched only when the lift point falls inside the button that was
                // shown.
                if (buttonsActions != null && visibleButtonRect!=null && visibleButtonRect!!.contains(event.x, event.y)) {

                    if (swipeState == VisibilityState.LEFT_VISIBLE) {

                        buttonsActions?.onLeftButtonClick(viewHolder.bindingAdapterPosition)
                    } else if (swipeState == VisibilityState.RIGHT_VISIBLE) {

                        buttonsActions?.onRightButtonClick(viewHolder.bindingAdapterPosition)
                    }
                }
                swipeState = VisibilityState.GONE
                currentViewHolder = null
            }
            false
        }
    }

    /**
     * Draws nothing until onChildDraw records a row, and nothing again after a tap clears it.
     */
    fun drawOverlay(c: Canvas){
        if(currentViewHolder!=null) {
            drawSwipeButtons(c, currentViewHolder!!)
        }
    }

    /**
     * Null brings back the built-in "Delete" text, which is used from the next overlay draw.
     */
    fun setDeleteLabel(label:String?){
        deleteLabel = label
    }
}
