/*
 * Reads a line color and two line heights from styled XML attributes once, at construction. On
 * each draw it then paints a filled bar across the bottom of the radio button, with a height that
 * depends on the checked state.
 */
package com.bridabex.goops.subventory.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.bridabex.goops.StyleIds
import com.bridabex.goops.StyleableIds

/**
 * Button that draws a line along its bottom edge, with separate line heights
 * for the checked and unchecked state.
 */
class SegmentedControlButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet, defStyle: Int = attrs.styleAttribute)
    : AppCompatRadioButton(context, attrs, defStyle) {

    private var linePaint: Paint? = null
    private var unselectedLineHeight: Int = 0
    private var selectedLineHeight: Int = 0

    init {
        initAttributes(attrs, defStyle)
    }

    /**
     * Values come from the XML attributes first, then defStyle, then the
     * Widget_Holo_SegmentedControl style. Missing ones fall back to 0, which turns the line off.
     */
    fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, StyleableIds.SegmentedControlButton,
                defStyle, StyleIds.Widget_Holo_SegmentedControl)

        // Get the line color and heights specified in the XML, defaulting to 0
        text = text
        val lineColor = a.getColor(StyleableIds.SegmentedControlButton_lineColor, 0)

        unselectedLineHeight = a.getDimensionPixelSize(StyleableIds.SegmentedControlButton_lineHeightUnselected, 0)
        selectedLineHeight = a.getDimensionPixelSize(StyleableIds.SegmentedControlButton_lineHeightSelected, 0)

        linePaint = Paint()
        linePaint!!.color = lineColor
        linePaint?.style = Paint.Style.FILL

        // Release the TypedArray so that it can be reused.
        a.recycle()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A color of 0 is fully transparent, so drawing is skipped. The bar is drawn after
        // super.onDraw so it sits over the button's own content.
        if ((linePaint == null || linePaint?.color != 0) &&
                (selectedLineHeight > 0 || unselectedLineHeight > 0)) {
            val lineHeight = if (isChecked) selectedLineHeight else unselectedLineHeight
            if (lineHeight > 0) {
                // For a 100px tall button with a selected height of 4px, the checked state fills
                // from y=96 to y=100 across the full width.
                val lineRect = Rect(0, getHeight() - lineHeight, getWidth(), getHeight())
                linePaint?.let { canvas.drawRect(lineRect, it) }
            }
        }
    }
}
