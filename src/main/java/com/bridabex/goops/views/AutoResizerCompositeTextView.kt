/*
 * Shrinks the font size until the text fits the view's content area. Once the font reaches its
 * lower bound, it shortens a composite label by cutting one of its fields. Size, text and
 * line-setting changes all go through recalculateSize, which sets the available rectangle and runs
 * searchTextSize, a recursive binary search that lays out the text through sizeTester at each
 * candidate size. The tester hands its rectangle to evaluateFit. Once the lower bound is hit and
 * size changes have stopped, evaluateFit calls buildCompositeText, which binary-searches a prefix
 * length for the first non-empty field before the last one, then rebuilds and styles the text. All
 * search progress lives in mutable fields shared across these calls, so call order matters.
 */
package com.bridabex.goops.views

import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.getCompositeValue
import styling.LabelStyleResolver

class AutoResizerCompositeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle){


    /**
     * Characters after which measure accepts a line break; a multi-line layout with a non-final
     * line ending on any other character counts as too big.
     */
    fun isWordDelimiter(c: Char): Boolean {
        return c == ' ' || c == '-' ||  c == '!' || c == '\n' || c == '/' || c == '?'
    }

    private var textWidth = 0
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingAdd = 0.0f

    /**
     * Int.MAX_VALUE means no limit and becomes 0 here; init turns 0 into -1, the value measure
     * treats as unlimited.
     */
    private var maxLines = if (super.getMaxLines() == Int.MAX_VALUE) 0 else super.getMaxLines()



    private interface SizeTester  {
        fun measure(suggestedSize: Float, availableSpace: RectF): Float
    }

    var trayType: String? = null
    /**
     * Fields in insertion order; the last key is never cut, and the first non-empty earlier value
     * is the one shortened.
     */
    val compositeFieldsMap = LinkedHashMap<LabelItemModel, String>()
    /**
     * Upper bound of the size search in pixels, stored by the setTextSize overrides instead of
     * being applied.
     */
    private var textSize = getTextSize()
    /**
     * Copy of the view paint, so trying sizes does not change the drawn size.
     */
    private var textPaint = TextPaint(paint)
    private val availableSpace = RectF()
    /**
     * False until init runs, so overrides called from the superclass constructor skip
     * recalculateSize.
     */
    private var isReady = false
    var shouldTruncateForComposite = false
    var foundOptimal = false
    private var startIndex = -1 // End index of the prefix of the original sentence to keep
    /**
     * Untruncated value of the field being cut; every prefix is taken from this, not from the
     * previous cut.
     */
    private var originalSentence = ""
    private var searchLow = 0
    private var searchHigh = 0
    private var bestStartIndex = -1
    /**
     * Set by measure when the tried size reaches the lower bound; it ends the size search and
     * makes evaluateFit return 0 instead of -1.
     */
    var shouldUseMinimumFontSize = false
    private var minSearchRange = 5
    /**
     * Set when searchTextSize finishes; while true the search loop no longer runs and truncation
     * may start.
     */
    var stopFontSizeChange = false

    /**
     * -1 tells searchTextSize to start at the midpoint of its bounds.
     */
    private var currentTextSize = -1f
    private var lastFittingSize = -1f
    /**
     * Lower bound of the size search in pixels, set by setMaxTextSize.
     */
    private var maxTextSize = 5f
    /**
     * Once true, clearStartIndexIfUnfit no longer drops the cut to an empty prefix.
     */
    private var bestFitReached = false

    private val sizeTester: SizeTester = object : SizeTester {

        private val textRect = RectF()

        override fun measure(suggestedSize: Float, availableSpace: RectF): Float {
            textPaint.textSize = suggestedSize;

            // Measures the text as displayed, for example after setAllCaps applies its
            // transformation.
            val lTransformationMethod = this@AutoResizerCompositeTextView.transformationMethod
            val lText = lTransformationMethod?.getTransformation(this@AutoResizerCompositeTextView.text, this@AutoResizerCompositeTextView)?.toString()
                ?: this@AutoResizerCompositeTextView.text.toString();
            val lMaxLines = maxLines;
            // A single line needs only the font spacing for height and the advance width for
            // width, with no wrapping.
            if (lMaxLines == 1) {
                textRect.bottom = textPaint.fontSpacing;
                textRect.right = textPaint.measureText(lText);
            } else {

                val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(
                        lText,
                        0,
                        lText.length,
                        textPaint,
                        textWidth
                    )
                        .setLineSpacing(
                            lineSpacingAdd,
                            lineSpacingMultiplier
                        )
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(true).build()
                } else {
                    StaticLayout(
                        lText,
                        textPaint,
                        textWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier,
                        lineSpacingAdd,
                        true
                    )
                }
                // maxLines here is this class's field, where -1 means no limit.
                if (maxLines != -1
                    && staticLayout.lineCount > maxLines
                ) {
                    return -1f;
                }
                textRect.bottom = staticLayout.height.toFloat();
                // With no line limit this stays -1, so after offsetTo the right edge is -1 and
                // contains effectively compares only heights.
                var maxWidth = -1;


                // A line may only break after a word delimiter
                if (maxLines != -1) {
                    for (i in 0 until staticLayout.lineCount) {
                        // The last line is exempt; getLineEnd(i) - 1 is the last character of line
                        // i, so a line ending in "pap" of "paper" rejects the size.
                        if (i < staticLayout.lineCount - 1 && staticLayout.getLineEnd(i) > 0 && !isWordDelimiter(
                                lText[staticLayout.getLineEnd(i) - 1]
                            )
                        ) {
                            return -1f;
                        }
                        if (maxWidth < staticLayout.getLineRight(i) - staticLayout.getLineLeft(i)) {
                            maxWidth = staticLayout.getLineRight(i).toInt() - staticLayout.getLineLeft(
                                i
                            ).toInt();
                        }
                    }
                }

                textRect.right = maxWidth.toFloat();
            }
            textRect.offsetTo(0f, 0f);
            // Compares integer parts, so with a lower bound of 5 any size from 5.0 to just under 6
            // counts as reaching it.
            if (suggestedSize.toInt() == maxTextSize.toInt()) {
                shouldUseMinimumFontSize = true
            }

            return evaluateFit(availableSpace, textRect);
        }

    }



    // Returns 1 if the text fits, -1 if it is too big, 0 if it does not fit at the minimum size
    fun evaluateFit(availableSpace: RectF, textRect: RectF): Float {
        // Each measurement at the lower bound performs one truncation step; setting the rebuilt
        // text recalculates through onTextChanged, and applyTextSize measures again, which can
        // start the next step.
        if (this.shouldUseMinimumFontSize && !this.foundOptimal && this.stopFontSizeChange && this.shouldTruncateForComposite) {
            val text:CharSequence = buildCompositeText(availableSpace.contains(textRect))
            if (text.isNotEmpty()) {
                setText(text)
                applyTextSize()
            }
        }
        val contains = availableSpace.contains(textRect)
        return if (this.shouldUseMinimumFontSize || contains) {
            if (contains) 1.0f else 0.0f
        } else {
            -1.0f
        }
    }
    /**
     * size becomes the search's lower bound; a null flag disables truncation.
     */
    fun setMaxTextSize(size: Float, shouldTruncateForComposite: Boolean?) {
        this.shouldTruncateForComposite = shouldTruncateForComposite ?: false
        this.maxTextSize = size
        recalculateSize()
    }
    /**
     * True when str2, a prefix of str, is all of str or is followed by a space, period or comma:
     * "ab" in "ab cd" but not in "abc".
     */
    private fun endsAtWordBoundary(str: String, str2: String): Boolean {
        return str2.length == str.length || str[str2.length] == ' ' || str[str2.length] == '.' || str[str2.length] == ','
    }

    /**
     * Steps halfway down toward f: with f = 25 and f2 = 35, the next size is 30.
     */
    private fun decreaseTextSize(f: Float, f2: Float) {
        this.currentTextSize -= (f2 - f) / 2.0f
    }

    /**
     * The tried prefix failed, so it becomes the upper bound: with low 20 and start 30, high
     * becomes 30 and start 25.
     */
    private fun shiftSearchDown() {
        this.searchHigh = if (this.startIndex == -1) originalSentence.length else this.startIndex
        startIndex -= (this.searchHigh - this.searchLow) / 2
    }

    private fun setIndexToMiddle() {
        startIndex = searchHigh / 2
    }

    /**
     * z tells whether the last prefix fit; after a miss in a range of minSearchRange or less, the
     * search returns to the best prefix.
     */
    private fun updateSearchIndex(z: Boolean) {
        if (this.searchHigh - this.searchLow <= this.minSearchRange && !z) {
            this.startIndex = this.bestStartIndex
        } else if (!z) {
            if (this.startIndex == -1) {
                setIndexToMiddle()
            } else {
                shiftSearchDown()
            }
        } else {
            shiftSearchUp()
        }
    }

    /**
     * The tried prefix fit, so it becomes the lower bound: with start 20 and high 40, low becomes
     * 20 and start 30.
     */
    private fun shiftSearchUp() {
        this.searchLow = if (this.startIndex == -1) 0 else this.startIndex
        startIndex += (this.searchHigh - this.searchLow) / 2
    }

    /**
     * Steps halfway up toward f2: with 25 fitting and 45 as the bound, the next size is 35.
     */
    private fun increaseTextSize(f: Float, f2: Float) {
        this.currentTextSize += (f2 - f) / 2.0f
    }

    /**
     * Passes the lower bound from setMaxTextSize and the upper bound from setTextSize, then
     * applies the result in pixels (unit 0).
     */
    private fun applyTextSize() {

        searchTextSize(this.maxTextSize, this.textSize, this.sizeTester, this.availableSpace)

        super.setTextSize(0, this.currentTextSize)

    }

    /**
     * Returns early before init or while the content width is not positive, as before the first
     * layout.
     */
    private fun recalculateSize() {
        if (!this.isReady) {
            return
        }
        val measuredHeight = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        this.textWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (this.textWidth <= 0) {
            return
        }
        // A fresh copy picks up typeface and other paint changes made since the last run.
        this.textPaint = TextPaint(paint)
        this.availableSpace.right = this.textWidth.toFloat()
        this.availableSpace.bottom = measuredHeight.toFloat()

        applyTextSize()

    }


    // Binary search for the largest text size that still fits the available space
    private fun searchTextSize(
        minTextSize: Float,
        maxTextSize: Float,
        sizeTester: SizeTester,
        availableSpace: RectF
    ): Float {
        // Only the outermost call starts at the midpoint, for example 25 for bounds 5 and 45;
        // recursive calls keep the size already stepped to.
        if (this.currentTextSize == -1.0f) {
            this.currentTextSize = (maxTextSize + minTextSize) / 2.0f
            this.lastFittingSize = this.currentTextSize
        }
        val result = sizeTester.measure(this.currentTextSize, availableSpace)
        // Because of the break, each level takes one step into the half that holds the answer and
        // recurses until the bounds are under 0.1 apart or the lower bound is hit.
        while (maxTextSize - minTextSize >= 0.1 && !this.shouldUseMinimumFontSize && !this.stopFontSizeChange) {
            if (result < 0.0f) {
                val suggestedSize = this.currentTextSize
                decreaseTextSize(minTextSize, suggestedSize)
                searchTextSize(minTextSize, suggestedSize, sizeTester, availableSpace)
                break
            } else if (result > 0.0f) {
                val suggestedSize = this.currentTextSize
                this.lastFittingSize = suggestedSize
                increaseTextSize(suggestedSize, maxTextSize)
                searchTextSize(suggestedSize, maxTextSize, sizeTester, availableSpace)
                break
            }
        }
        // Runs on every level as the recursion unwinds and stays set, so later calls only measure
        // again.
        this.stopFontSizeChange = true
        if (result < 0.0f) {
            this.currentTextSize = this.lastFittingSize
        }
        if (this.shouldUseMinimumFontSize) {
            this.currentTextSize = this.maxTextSize
        }
        // Final measurement at the chosen size; with truncation enabled, this lets evaluateFit
        // start cutting.
        sizeTester.measure(this.currentTextSize, availableSpace)
        return this.currentTextSize
    }

    init {
        if (this.maxLines == 0) {

            maxLines = -1
        }
        isReady = true
    }

    override fun getMaxLines(): Int {
        return maxLines
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            recalculateSize()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        recalculateSize()
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        recalculateSize()
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        recalculateSize()
    }

    /**
     * Only stores the values; they take effect at the next recalculation.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        this.lineSpacingMultiplier = mult
        this.lineSpacingAdd = add
    }

    /**
     * Each line setter mirrors its value into maxLines, because measure reads only that field.
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        recalculateSize()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        this.maxLines = 1
        recalculateSize()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) 1 else -1
        recalculateSize()
    }

    override fun setTextSize(size: Float) {
        this.textSize = size
        recalculateSize()
    }

    /**
     * Converts to pixels first, so 16 sp at a scaled density of 2 becomes 32.
     */
    override fun setTextSize(unit: Int, size: Float) {
        this.textSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        recalculateSize()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        recalculateSize()
    }

    companion object
    /**
     * Keeps the key whose position equals the map size, which is the last key, or null for an
     * empty map.
     */
    private fun getLastModel(linked:MutableMap<LabelItemModel, String>):LabelItemModel? {
        var c = 0
        var last: LabelItemModel? = null
        linked.keys.forEach {
            ++c
            if(c == linked.size){
                last = it
                return@forEach
            }
        }
        return last
    }

    /**
     * Records the current prefix as best when it fit, or as the first candidate when none is
     * recorded yet.
     */
    private fun setLastBestInitialState(z: Boolean) {
        if (z || this.bestStartIndex == -1) {
            this.bestStartIndex = this.startIndex
            if (z) {
                this.bestFitReached = true
            }
        }
    }

    /**
     * Forgets the field being cut; searchLow, foundOptimal and bestFitReached are not reset here.
     */
    private fun resetState() {
        originalSentence = ""
        startIndex = -1
        bestStartIndex = -1
    }

    private fun setOriginalSentence(str: String) {
        this.originalSentence = str
        this.searchHigh = str.length
    }

    /**
     * After a miss, if the only recorded prefix is the one that just failed and none has ever fit,
     * the cut drops to 0, which empties the field.
     */
    private fun clearStartIndexIfUnfit(z: Boolean) {
        if (this.bestStartIndex == this.startIndex && !z && this.bestStartIndex != -1 && !this.bestFitReached) {
            this.startIndex = 0
        }
    }

    /**
     * Ends the search when a fit lands within minSearchRange, or when the first step fits with the
     * full range still open, which keeps the whole field.
     */
    private fun checkOptimal(z: Boolean) {
        if (this.searchHigh - this.searchLow <= this.minSearchRange && z) {
            this.foundOptimal = true
            this.startIndex = this.bestStartIndex
        } else if (z && this.searchHigh == this.originalSentence.length && this.searchLow == 0) {
            this.foundOptimal = true
            this.startIndex = this.searchHigh
        }
    }

    // Truncates the first non-empty composite field (except the last one) and rebuilds the text
    private fun buildCompositeText(pFit: Boolean): SpannableString {
        val fit = pFit
        val widgets = ArrayList<CompositeText>()
        val lastModel = getLastModel(compositeFieldsMap)
        // Candidates are the non-empty entries before the last key; each step cuts only the first
        // of them.
        val reduceAmt = ArrayList(compositeFieldsMap.entries.filter {
            it.key != lastModel
        }.filter {
            it.value.isNotEmpty()
        })
        val toReduce = reduceAmt
        var compositeStr = ""
        if (toReduce.isNotEmpty()) {
            val firstReductionAim = toReduce[0]
             if (originalSentence.isEmpty()) setOriginalSentence(firstReductionAim.value)

            // The best prefix is recorded before the index moves, and checkOptimal and
            // clearStartIndexIfUnfit see the moved index.
            setLastBestInitialState(fit)
            if (!foundOptimal) {
                updateSearchIndex(fit)
            }

            checkOptimal(fit)
            clearStartIndexIfUnfit(fit)
            if (startIndex == -1) startIndex = 0
            var truncated = originalSentence.substring(0, startIndex)
            val index = truncated.lastIndexOf(" ")
            // A cut in the middle of a word keeps only the text before the last space.
            if (!endsAtWordBoundary(originalSentence, truncated) && index != -1) {
                truncated = truncated.substring(0, index)
            }
            // An empty prefix removes the field and resets the search, so a later step starts on
            // the next candidate.
            if (truncated.isEmpty()) {
                resetState()
                compositeFieldsMap.remove(firstReductionAim.key)
                toReduce.removeFirst()


            } else {
                // Both the map and the list entry get the cut, so the rebuild below and later
                // steps both see it.
                compositeFieldsMap[firstReductionAim.key] = truncated
                toReduce[0].setValue(truncated)
            }
        }else{
           this.foundOptimal = true
        }


        // Earlier fields are appended first, then the last field; each call gets the text built so
        // far and the widgets list that applyStyles uses afterwards.
        toReduce.forEach {
            if (it.value.isNotEmpty()) {
                compositeStr += getCompositeValue(
                    context,
                    compositeStr,
                    it.value,
                    it.key,
                    widgets,
                    trayType)
            }
        }

        lastModel?.let {
            val lastModelValue = compositeFieldsMap[lastModel] ?:""
            if(lastModelValue.isNotEmpty()){
                compositeStr += getCompositeValue(
                    context,
                    compositeStr,
                    lastModelValue,
                    it,
                    widgets,
                    trayType)
            }
        }
        val spannable = SpannableString(compositeStr)


        LabelStyleResolver.applyStyles(spannable, widgets)
        return spannable
    }


}
