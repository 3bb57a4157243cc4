/*
 * Draws a text view's layout rotated by rotationValue degrees, and swaps the measured width and
 * height for 90 and 270 so the turned text has room. Every text change callback sets contaminated,
 * and that flag changes the translation onDraw uses at 90 and 270.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import widgets.TextEntryView

class RotatedTextView : TextEntryView {
    var rotationValue = 0f
    /**
     * This class only ever sets the flag to true; nothing here resets it.
     */
    var contaminated = false

    constructor(context: Context, rotationValue: Float = 0f) : super(context) {
        this.rotationValue = rotationValue
    }

    override fun onTextDimensionsChanged(p0: Int, p1: Int) {
        super.onTextDimensionsChanged(p0, p1)
        contaminated = true
    }

    override fun onTextBoundsChanged(p0: Int, p1: Int) {
        super.onTextBoundsChanged(p0, p1)
        contaminated = true
    }

    override fun onDraw(canvas: Canvas) {
        if (rotationValue == 0f) {
            super.onDraw(canvas)
        } else {
            // The layout is drawn directly instead of through super.onDraw, so the paint colour
            // and drawable state must be set by hand first.
            val textPaint: TextPaint = paint
            textPaint.color = currentTextColor
            textPaint.drawableState = getDrawableState()
            canvas.save()
            // Move the origin so the rotated text stays inside the view bounds
            if (rotationValue == 90f) {
                if (contaminated) {
                    canvas.translate(height.toFloat(), 0f)
                } else {
                    canvas.translate(width.toFloat(), 0f)
                }
            } else if (rotationValue == 180f) {
                // Rotating 180 degrees about the origin flips the text into negative coordinates,
                // and this shift brings it back. In a 100 by 40 view, (10, 5) becomes (-10, -5)
                // and then (90, 35).
                canvas.translate(width.toFloat(), height.toFloat())
            } else if (rotationValue == 270f) {
                if (contaminated) {
                    canvas.translate(2f * width, height.toFloat())

                } else {
                    canvas.translate(0f, height.toFloat())
                }
            }
            canvas.rotate(rotationValue)
            // Applied after the rotation, the padding offsets the text along its own rotated axes.
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            val layout: Layout = getLayout()
            layout.draw(canvas)
            // Restoring the canvas undoes the translate and rotate so later drawing is not
            // affected.
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only 90 and 270 swap the measured size; any other angle keeps the size from
        // super.onMeasure.
        if (rotationValue == 90f || rotationValue == 270f)
      run {

            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth())
        } else run {

            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight())
        }

    }

    override fun onTextLayoutChanged(p0: Int, p1: Int, p2: Int) {
        super.onTextLayoutChanged(p0, p1, p2)
        contaminated = true

    }

    override fun onTextRangeChanged(p0: Int, p1: Int, p2: Int) {
        super.onTextRangeChanged(p0, p1, p2)
        contaminated = true
    }

    override fun onTextOffsetChanged(p0: Int, p1: Int) {
        super.onTextOffsetChanged(p0, p1)
        contaminated = true
    }

    override fun onTextExtentChanged(p0: Int, p1: Int) {
        super.onTextExtentChanged(p0, p1)
        contaminated = true
    }
}
