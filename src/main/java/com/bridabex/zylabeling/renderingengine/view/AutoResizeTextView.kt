/*
 * A text view that picks a font size between a minimum and a requested target so its text fits the
 * padded content box. Changes to the text, view size, line limits, minimum or target size lead to
 * resizeText. resizeText measures the box and runs a binary search, asking a SizeTester whether
 * each candidate size is too small, exact or too large. Results are cached by text length. The
 * chosen size is applied through the superclass setter, so the requested target survives for later
 * refits. The tester is a separate class that reads this view's private state through the
 * companion getters.
 */
package com.bridabex.zylabeling.renderingengine.view

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Its left and top stay 0; resizeText sets right and bottom to the content size before each
     * search and passes the rect to the tester.
     */
    private var availableSpace: RectF? = null
    private var initialized: Boolean = false
    private var lineSpacingAdd: Float = 0.toFloat()
    private var lineSpacingMultiplier: Float = 1.0f
    private var maxLines: Int = 0
    /**
     * Lower, inclusive end of the search range, in pixels.
     */
    private var minTextSize: Float = 20.0f
    private val sizeTester: SizeTester = AutoResizeTextViewSizeTester(this)
    private var widthLimit: Int = 0
    /**
     * Requested size in pixels; the search excludes it, so with a minimum of 20 and a target of 50
     * the largest candidate tried is 49.
     */
    private var targetTextSize: Float = 0.toFloat()
    private var textPaint: TextPaint? = null
    /**
     * Fitted sizes are keyed only by text length, so two texts of equal length share one entry
     * until the cache is cleared.
     */
    private var textSizeCache: SparseIntArray? = null
    private var useCache: Boolean = false

    /**
     * Returns this class's own count, which initialize() changes from 0 to NO_LINE_LIMIT, rather
     * than the value TextView tracks.
     */
    override fun getMaxLines(): Int = maxLines

    internal interface SizeTester {
        /**
         * This method is called by the text fitter.
         *
         * @param level  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if too small, 0 if fits perfectly, and > 0 if too large
         */
        fun testSize(level: Int, availableSpace: RectF?): Int
    }

    companion object {
        private const val NO_LINE_LIMIT = -1

        // The private fields AutoResizeTextViewSizeTester (Java) measures with. The rect it fills
        // with the measured text is contentBounds, which it then checks against the available space
        // it is handed.
        @JvmStatic fun getTextPaint(view: AutoResizeTextView): TextPaint? = view.textPaint
        @JvmStatic fun getAvailableSpace(view: AutoResizeTextView): RectF? = view.contentBounds
        /**
         * widthLimit is written only by resizeText, so it reads 0 before the first fit.
         */
        @JvmStatic fun getTextWidth(view: AutoResizeTextView): Int = view.widthLimit
        @JvmStatic fun getLineSpacingMultiplier(view: AutoResizeTextView): Float = view.lineSpacingMultiplier
        @JvmStatic fun getLineSpacingAdd(view: AutoResizeTextView): Float = view.lineSpacingAdd

        // end is exclusive
        private fun binarySearchSize(start: Int, end: Int, sizeTester: SizeTester, availableSpace: RectF?): Int {
            var lo = start
            // hi starts at end - 1 because end is exclusive; when start >= end the loop is skipped
            // and start is returned.
            var hi = end - 1
            var bestSize = lo

            while (lo <= hi) {
                // ushr keeps the midpoint correct even if lo + hi overflows Int.
                val mid = (lo + hi).ushr(1)
                val midValCmp = sizeTester.testSize(mid, availableSpace)
                // Trace with start 20 and end 50. A too-small 34 gives best 20 and lo 35. A
                // too-large 42 gives hi and best 41. A too-small 38 gives best 35 and lo 39. A
                // too-large 40 gives best 39. A too-small 39 ends the loop and returns 39.
                if (midValCmp < 0) {
                    bestSize = lo
                    lo = mid + 1
                } else if (midValCmp > 0) {
                    hi = mid - 1
                    bestSize = hi
                } else {
                    return mid
                }
            }
            return bestSize
        }
    }

    init {

        initialize()
    }

    /**
     * Re size the font so the specified text fits in the text box
     * * assuming the text box is the specified width.
     */
    private fun resizeText(text: String) {
        // Overridden setters can run while the superclass constructor is still running, before
        // this class's fields are set. initialized is false until initialize() finishes, so those
        // calls return here.
        if (!initialized) {
            return
        }
        val startSize = minTextSize.toInt()
        // Before the first measure pass the measured size is 0, so these limits can be 0 or
        // negative.
        val heightLimit = measuredHeight - compoundPaddingBottom -
                compoundPaddingTop
        widthLimit = measuredWidth - compoundPaddingLeft -
                compoundPaddingRight
        availableSpace?.right = widthLimit.toFloat()
        availableSpace?.bottom = heightLimit.toFloat()
        // Calls the superclass setter so that this class's setTextSize overrides, which overwrite
        // targetTextSize and clear the cache, are not re-entered.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                fitTextSize(startSize, targetTextSize.toInt(), sizeTester, availableSpace).toFloat())
    }

    private fun fitTextSize(start: Int, end: Int, sizeTester: SizeTester,
                            availableSpace: RectF?): Int {
        if (!useCache) {
            return binarySearchSize(start, end, sizeTester, availableSpace)
        }
        // The key comes from the view's current text, not from the parameter passed to resizeText.
        val key = text.toString().length
        var size = textSizeCache?.get(key)
        // SparseIntArray.get returns 0 for a missing key, so 0 counts as not cached and is never
        // served from the cache.
        if (size != null && size != 0) {
            return size
        }
        size = binarySearchSize(start, end, sizeTester, availableSpace)
        textSizeCache?.put(key, size)
        return size
    }

    private fun initialize() {
        // Copies the paint and takes the current text size as the target, both at construction
        // time.
        textPaint = TextPaint(paint)
        targetTextSize = textSize
        availableSpace = RectF()
        textSizeCache = SparseIntArray()
        useCache = true

        if (maxLines == 0) {
            maxLines = NO_LINE_LIMIT
        }

        initialized = true
    }

    private fun refitText() {
        this.resizeText(this.text.toString())
    }
    private val contentBounds = RectF()

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        // Cleared on every call before refitting, since cached sizes depend on the old bounds.
        textSizeCache?.clear()
        super.onSizeChanged(width, height, oldwidth, oldheight)
        if (width != oldwidth || height != oldheight) {
            refitText()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        refitText()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        // Only records the values the tester reads; no refit happens, so the new spacing applies
        // at the next refit.
        super.setLineSpacing(add, mult)
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        refitText()
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        maxLines = maxlines
        refitText()
    }

    /**
     * Set the lower text size limit and invalidate the view.
     *
     * @param minTextSize
     */
    fun setMinTextSize(minTextSize: Float) {
        // The cache is not cleared here, so a text length that is already cached keeps its earlier
        // size.
        this.minTextSize = minTextSize
        refitText()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        refitText()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // Empty text skips the fit here, leaving the size from the last fit.
        if (text.length == 0) {
            return
        }
        this.resizeText(text.toString())
    }

    override fun setTextSize(size: Float) {
        // The value is stored as pixels, without the sp conversion TextView applies to this
        // overload; the cache is cleared because the target changed.
        this.targetTextSize = size
        textSizeCache?.clear()
        this.resizeText(this.text.toString())
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) 1 else NO_LINE_LIMIT
        refitText()
    }

    override fun setTextSize(unit: Int, size: Float) {
        // ensure non-null context object
        val c = context
        val r: Resources = if (c == null)
            Resources.getSystem()
        else
            c.resources

        // Converts to pixels; for example, 12 sp with a scaled density of 2.0 gives 24.
        this.targetTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        textSizeCache?.clear()
        this.resizeText(this.text.toString())
    }
}
