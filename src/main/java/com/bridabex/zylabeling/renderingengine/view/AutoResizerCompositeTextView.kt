/*
 * Shrinks the view's font until the text fits its measured box. When truncation is enabled, it
 * also cuts the first entry of a composite label until the whole label fits at the minimum size.
 * Size changes, text changes and the caps, typeface, size and most line-limit setters lead to
 * updateTextRect, which sets the available box and runs a binary search over font size. Each trial
 * goes through sizeTester, which lays the text out and asks measureFit whether it fits. Once the
 * search is pinned at the minimum, measureFit runs a second binary search over character count,
 * trims the first entry and rebuilds the spanned text, so the two searches call into each other.
 * The state of both searches lives in fields that persist across calls, and the companion builds
 * the styled text with truncatable entries first.
 */
package com.bridabex.zylabeling.renderingengine.view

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
import app.fontspan.FontModel
import app.fontspan.FontRequest as MsStyle
import app.label3.LabelElement
import app.label5.ItemRenderer
import app.label5.SpanHolder.SpanData
import styles.StyleProvider
import com.bridabex.goops.entity.customlabel.LabelItemModel
import kotlin.math.min

/**
 * Outside auto height adjustment, a size passed to setTextSize is kept only as the upper bound of
 * the search; the size shown comes from applyFontSize.
 */
class AutoResizerCompositeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    private interface SizeTester {
        /**
         * Returns a negative value when text at size it overflows, otherwise measureFit's result
         * (1 fits, 0 overflows at the minimum size).
         */
        fun testFit(it: Float, availableSpace: RectF): Float
    }

    /**
     * Available box inside the compound padding, set by updateTextRect; left and top stay 0.
     */
    private val textRect = RectF()
    private val sizeTester: SizeTester
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingExtra = 0.0f
    private var availableWidth = 0
    private var maxLines = 0
    private var initialized = false
    /**
     * Copy of the view's paint used only for measuring, so trial sizes never touch the drawn
     * paint; updateTextRect replaces it with a fresh copy.
     */
    private var sizingPaint: TextPaint? = TextPaint(paint)
    /**
     * Truncation search: how many characters of the original first entry to keep; -1 means no step
     * has been taken yet.
     */
    private var searchIndex = -1
    /**
     * Last length that fitted, or the first length tried if none has fitted yet.
     */
    private var bestIndex = -1
    /**
     * Current trial font size in pixels; -1 until the first search starts at the midpoint of its
     * range.
     */
    private var fontSize = -1f
    private var bestFontSize = -1f
    /**
     * Once the truncation range is this many characters or fewer, the search stops narrowing.
     */
    private var indexTolerance = 5
    /**
     * Text of the first truncatable entry before any cut; every trim cuts from this, not from the
     * already shortened text.
     */
    private var originalSentence = ""

    val compositeFieldsMap = LinkedHashMap<LabelItemModel, String>()
    var textList : LabelElement.TextList = LabelElement.TextList(
        mutableListOf(), LabelElement.TextAttributes.create(), false, false, false
    )
        set(value) {
            field = value

            // Items flagged shouldNotBeTruncated are never cut, and they are appended after the
            // truncatable entries.
            compositeEntries = ArrayList(textList.list.filter { it.shouldNotBeTruncated })
            // filter keeps the same item objects, so when trimText writes into the first entry,
            // the item inside textList.list changes as well.
            filteredEntries = textList.list.filter { it.text.value.isNotEmpty() }.toMutableList()
            // Protected items are removed here so they appear only once, after the truncatable
            // ones.
            if (compositeEntries?.isNotEmpty() == true) { filteredEntries.removeAll(compositeEntries!!) }

            // Assigning text runs onTextChanged, which starts the font search for the new content.
            text = buildSpannedText(filteredEntries, compositeEntries, renderingParameters)
        }
    /**
     * Items flagged shouldNotBeTruncated, empty ones included; buildSpannedText skips the empty
     * ones.
     */
    private var compositeEntries: ArrayList<LabelElement.TextListItem>? = null
    /**
     * Non-empty truncatable items; trimText shortens or removes only the first of them.
     */
    private var filteredEntries: MutableList<LabelElement.TextListItem> = ArrayList()
    private var minFontSize = 5.0f
    /**
     * Upper bound of the font search; setTextSize stores into this field instead of applying the
     * size.
     */
    private var pendingTextSize = textSize
    /**
     * Set true when a font search finishes and never cleared in this class, so later searches keep
     * the current size and only re-measure.
     */
    var stopFontSizeChange = false
    private var startIndex = 0
    private var endIndex = 0
    /**
     * True once any truncation length has fitted; resetIndexIfStuck uses it to tell a stalled
     * search from one that has found a fit.
     */
    private var foundBestInitial = false
    /**
     * Once set, measureFit stops calling buildCompositeText.
     */
    var foundOptimal = false
    /**
     * Set by testFit when a trial size has the same whole-number part as minFontSize; it ends the
     * font search and pins the size to the minimum.
     */
    var shouldUseMinimumFontSize = false
    var shouldTruncateForComposite = false

    var renderingParameters: ItemRenderer.RenderingParameters? = null
    var trayType: String? = null

    init {
        // Kotlin property initializers run after the superclass constructor, so a value set
        // through an overridden setter during that constructor is reset to 0 here.
        if (maxLines == 0) {
            // The max lines field is not self-initialized.
            maxLines = NO_LINE_LIMIT
        }
        sizeTester = object : SizeTester {
            // Measured extent of the text at the trial size, kept apart from the outer available
            // box.
            private val textRect = RectF()
            override fun testFit(it: Float, availableSpace: RectF): Float {
                // Only the measuring copy is resized; the view's own size is set later by
                // applyFontSize.
                this@AutoResizerCompositeTextView.sizingPaint?.textSize = it
                // Measuring the transformed text means transformations such as all caps count
                // toward the size.
                val transformedText =
                    this@AutoResizerCompositeTextView.transformationMethod?.getTransformation(
                        this@AutoResizerCompositeTextView.text, this@AutoResizerCompositeTextView
                    )?.toString() ?: this@AutoResizerCompositeTextView.text.toString()

                // A single line is measured unwrapped: height is the font spacing and width is the
                // full text width, so any overflow shows up as width.
                if (this@AutoResizerCompositeTextView.maxLines == 1) {
                    // Calculate width without constraints for one line
                    textRect.bottom = this@AutoResizerCompositeTextView.sizingPaint!!.fontSpacing
                    textRect.right =
                        this@AutoResizerCompositeTextView.sizingPaint!!.measureText(
                            transformedText
                        )
                } else {
                    // StaticLayout.Builder exists from API 23; older versions use the constructor
                    // with the same width, spacing and padding.
                    val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StaticLayout.Builder.obtain(
                            transformedText,
                            0,
                            transformedText.length,
                            this@AutoResizerCompositeTextView.sizingPaint!!,
                            this@AutoResizerCompositeTextView.availableWidth
                        ).setLineSpacing(
                            this@AutoResizerCompositeTextView.lineSpacingExtra,
                            this@AutoResizerCompositeTextView.lineSpacingMultiplier
                        ).setAlignment(
                            Layout.Alignment.ALIGN_NORMAL
                        ).setIncludePad(true).build()
                    } else {
                        StaticLayout(
                            transformedText,
                            this@AutoResizerCompositeTextView.sizingPaint,
                            this@AutoResizerCompositeTextView.availableWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            this@AutoResizerCompositeTextView.lineSpacingMultiplier,
                            this@AutoResizerCompositeTextView.lineSpacingExtra,
                            true
                        )
                    }

                    // Return early if we have more lines
                    if (this@AutoResizerCompositeTextView.maxLines != NO_LINE_LIMIT && layout.lineCount > this@AutoResizerCompositeTextView.maxLines) {
                        return -1f
                    }
                    textRect.bottom = layout.height.toFloat()
                    // With no line limit this stays -1, so the measured rect has negative width
                    // and only height decides the fit.
                    var maxWidth: Int = -1
                    if (this@AutoResizerCompositeTextView.maxLines != NO_LINE_LIMIT) {
                        val lineCount = layout.lineCount
                        var lineIndex = 0
                        while (lineIndex < lineCount) {
                            val end = layout.getLineEnd(lineIndex)
                            // Every line except the last must end on a word-break character; a
                            // size that wraps mid-word counts as too large.
                            if (lineIndex < lineCount - 1 && end > 0 && !this@AutoResizerCompositeTextView.isWordBreak(
                                    transformedText.get(
                                        end - 1
                                    )
                                )
                            ) {
                                return -1f
                            }
                            // Width is the widest wrapped line, not the layout width.
                            if (maxWidth < layout.getLineRight(lineIndex) - layout.getLineLeft(
                                    lineIndex
                                )
                            ) {
                                maxWidth = layout.getLineRight(lineIndex)
                                    .toInt() - layout.getLineLeft(lineIndex).toInt()
                            }
                            lineIndex++
                        }
                    }
                    textRect.right = maxWidth.toFloat()
                }
                textRect.offsetTo(0f, 0f)

                // Whole-number comparison: with minFontSize 5.0, a trial of 5.9 also sets the
                // flag.
                if (it.toInt() == this@AutoResizerCompositeTextView.minFontSize.toInt()) {
                    this@AutoResizerCompositeTextView.shouldUseMinimumFontSize = true
                }
                // measureFit may trim text and re-enter this method before it returns.
                return this@AutoResizerCompositeTextView.measureFit(availableSpace, textRect)
            }
        }
        // updateTextRect does nothing until this point, because the superclass constructor calls
        // overridden setters before sizeTester exists.
        initialized = true
    }

    private fun setIndexToMidpoint() {
        // Midpoint of 0 to endIndex; startIndex is not added.
        searchIndex = endIndex / 2
    }

    /**
     * searchFontSize leaves its answer in fontSize. The size is applied through super because this
     * class's setTextSize overrides only record the upper bound.
     */
    private fun applyFontSize() {
        searchFontSize(minFontSize, pendingTextSize, sizeTester, textRect)
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    /**
     * Runs one truncation step: it moves the character search according to whether the last text
     * fitted, then trims the first entry. When there is nothing left to trim, or under auto height
     * adjustment, it ends the search and only rebuilds the text.
     */
    private fun buildCompositeText(itDidFit: Boolean, rp: ItemRenderer.RenderingParameters?): SpannableString {
        if (filteredEntries.isNotEmpty() && !textList.autoHeightAdjustment) {
            val firstChange = filteredEntries.first()
            var origText = originalSentence
            // On the first call, or the first after resetSearch, the entry's current text becomes
            // the sentence to cut from, and endIndex becomes its length.
            if (origText.isEmpty()) {
                origText = firstChange.text.value
            }
            if (originalSentence.isEmpty()) {
                setOriginalSentence(origText)
            }

            // bestIndex is recorded before the index moves, so it holds the length that was just
            // measured.
            setLastBestInitialState(itDidFit)

            if (!foundOptimal) {
                adjustSearchIndex(itDidFit)
            }
            // Checked after the move, so a fit on a narrow range or on the whole sentence
            // overrides the index just chosen.
            updateOptimalState(itDidFit)
            resetIndexIfStuck(itDidFit)
            trimText(origText, filteredEntries)
        } else foundOptimal = true
        return buildSpannedText(filteredEntries, compositeEntries, rp)
    }

    private fun trimText(
        origText: String, allEntries: MutableList<LabelElement.TextListItem>
    ) {
        if (searchIndex == -1) {
            searchIndex = 0
        }
        // For "Fresh apples, 2kg" with searchIndex 9, "Fresh app" is cut back to "Fresh"; with 12,
        // "Fresh apples" is kept because a comma follows.
        var newText = origText.substring(0, searchIndex)
        val lastWhitespace = newText.lastIndexOf(" ")
        if (!originalSentence.endsAtWordBoundary(newText) && lastWhitespace != -1) {
            newText = newText.substring(0, lastWhitespace)
        }

        // An empty result drops the whole entry and restarts the search for the next one; its line
        // break moves to the new last truncatable entry.
        if (newText.isEmpty()) {
            resetSearch()
            val firstChange = allEntries.first()
            allEntries.remove(firstChange)
            if (firstChange.breakLine) {
                val last = allEntries.lastOrNull()
                last?.breakLine = true
            }
        } else {
            val firstChange = allEntries.first()
            firstChange.text.value = newText
        }
    }

    private fun updateTextRect() {
        if (initialized) {
            if (textList.autoHeightAdjustment) return
            // Recomputes the available box and reruns the font search; it returns early before
            // layout gives a positive width.
            val heightLimit =
                measuredHeight - compoundPaddingBottom - compoundPaddingTop
            availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
            if (availableWidth <= 0) return
            // A fresh copy picks up typeface and caps changes made to the view's paint since the
            // last search.
            sizingPaint = TextPaint(paint)

            textRect.right = availableWidth.toFloat()
            textRect.bottom = heightLimit.toFloat()
            applyFontSize()
        }
    }

    /**
     * Overflow narrows toward startIndex, a fit moves toward endIndex, and an overflow within
     * tolerance falls back to bestIndex. For a 40-character sentence the first overflow tries 20;
     * if 20 fits the next try is 30, otherwise 10.
     */
    private fun adjustSearchIndex(itDidFit: Boolean) {
        if ((endIndex - startIndex) <= indexTolerance && !itDidFit) {
            searchIndex = bestIndex
        } else if (!itDidFit) {
            if (searchIndex == -1) {
                setIndexToMidpoint()
            } else {
                shrinkSearchRange()
            }
        } else {
            growSearchRange()
        }
    }

    /**
     * Recursive binary search: each level tests fontSize once, moves it to the midpoint of the
     * remaining half and calls itself on that half, so the loop body runs at most once.
     */
    private fun searchFontSize(min: Float, max: Float, sizeTester: SizeTester, availableSpace: RectF): Float {
        if (fontSize == -1f) {
            fontSize = (max + min) / 2
            bestFontSize = fontSize
        }

        // Binary search for largest font size we can use to fit the entire text
        var low: Float = min
        var high: Float = max

        val testResult = sizeTester.testFit(fontSize, availableSpace)

        // A result of 0 only comes with shouldUseMinimumFontSize set, which already ends the loop.
        while ((high - low) >= .1 && !shouldUseMinimumFontSize && !stopFontSizeChange) {
            if (testResult < 0) { // Text is too large.
                // With min 5 and max 20 the first trial is 12.5; if it overflows the next is 8.75
                // within 5 to 12.5, and if 8.75 fits the next is 10.625.
                high = fontSize
                // Try a smaller font.
                decreaseFontSize(min, high)
                searchFontSize(min, high, sizeTester, availableSpace)
                break
            } else if (testResult > 0) { // Text is too small or just right.
                low = fontSize
                bestFontSize = low
                // Try a larger font.
                increaseFontSize(low, max)
                searchFontSize(low, max, sizeTester, availableSpace)
                break
            }
        }
        // Set at every level as the recursion unwinds, so later calls do not search again.
        stopFontSizeChange = true

        // A level whose own trial overflowed falls back to bestFontSize, the largest size that
        // fitted, or the starting midpoint if none did.
        if (testResult < 0) {
            fontSize = bestFontSize!!
        }

        if (shouldUseMinimumFontSize) {
            fontSize = minFontSize
        }

        // Re-measuring at the final size runs measureFit again and can start or continue
        // truncation.
        sizeTester.testFit(fontSize, availableSpace)
        return fontSize
    }

    private fun shrinkSearchRange() {
        val origEndIndex = if (searchIndex == -1) originalSentence.length else searchIndex
        endIndex = origEndIndex
        // With start 0, index 20 and end 40, end becomes 20 and the index becomes 10.
        searchIndex -= (endIndex - startIndex) / 2
    }

    private fun growSearchRange() {
        val origStartIndex = if (searchIndex == -1) 0 else searchIndex
        startIndex = origStartIndex
        // With start 0, index 20 and end 40, start becomes 20 and the index becomes 30.
        searchIndex += (endIndex - startIndex) / 2
    }

    private fun updateOptimalState(itDidFit: Boolean) {
        // Within tolerance, the fitting length just recorded is kept. A fit while the range still
        // spans the whole sentence keeps its full length.
        if ((endIndex - startIndex) <= indexTolerance && itDidFit) {
            foundOptimal = true
            searchIndex = bestIndex
        } else if (itDidFit && endIndex == originalSentence.length && startIndex == 0) {
            foundOptimal = true
            searchIndex = endIndex
        }
    }

    private fun decreaseFontSize(min: Float, high: Float) {
        fontSize -= (high - min) / 2
    }

    private fun setLastBestInitialState(itDidFit: Boolean) {
        // Records the measured length when it fitted, or as a fallback when nothing has been
        // recorded yet.
        if (itDidFit || bestIndex == -1) {
            bestIndex = searchIndex
            if (itDidFit) foundBestInitial = true
        }
    }

    private fun setOriginalSentence(origText: String) {
        originalSentence = origText
        endIndex = origText.length
    }

    private fun resetIndexIfStuck(itDidFit: Boolean) {
        // When the search settles on bestIndex without any fit, index 0 makes trimText drop the
        // whole entry.
        if (bestIndex == searchIndex && !itDidFit && bestIndex != -1 && !foundBestInitial) {
            searchIndex = 0
        }
    }

    private fun increaseFontSize(low: Float, max: Float) {
        fontSize += (max - low) / 2
    }

    /**
     * The receiver is the original sentence and newText one of its prefixes, so the index read is
     * the first character after the cut.
     */
    private fun String.endsAtWordBoundary(newText: String): Boolean {
        // Check if the original string ends at the end of the truncated string
        if (newText.length == this.length) {
            return true
        }

        // Check if the truncated string ends at a space, period, or comma
        val nextChar = this[newText.length]
        return nextChar == ' ' || nextChar == '.' || nextChar == ','
    }

    private fun resetSearch() {
        // Clearing originalSentence makes the next entry's text the new sentence to cut from.
        originalSentence = ""
        searchIndex = -1
        bestIndex = -1
    }

    // Returns 1 if the text fits, -1 if it does not, 0 if it does not fit at the minimum font size.
    fun measureFit(availableSpace: RectF, textRect: RectF): Float {
        // Truncation runs only after the font search has finished at the minimum and while no
        // optimal length is known. Setting text and applyFontSize both re-measure, so each step
        // leads into the next.
        if (shouldUseMinimumFontSize && !foundOptimal && stopFontSizeChange && shouldTruncateForComposite) {
            val newText = buildCompositeText(rp = renderingParameters, itDidFit = availableSpace.contains(textRect))
            if (newText.isNotEmpty()) {
                text = newText
                applyFontSize()
            }
        }
        // Above the minimum an overflow returns -1 so the font search shrinks; at the minimum it
        // returns 0.
        return if (!shouldUseMinimumFontSize && !availableSpace.contains(textRect)) -1F
        else if (availableSpace.contains(textRect)) 1F
        else 0F
    }

    override fun getMaxLines(): Int {
        // Returns this class's own limit, the value testFit checks.
        return maxLines
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only an actual size change reruns the search.
        if (w != oldw || h != oldh) {
            updateTextRect()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Every text change, including those made by truncation, reruns the font search.
        updateTextRect()
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        updateTextRect()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        // Spacing is recorded for the layouts in testFit but does not trigger a remeasure.
        lineSpacingMultiplier = mult
        lineSpacingExtra = add
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        // Kept here so testFit sees the limit; then the search reruns.
        maxLines = lines
        updateTextRect()
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        updateTextRect()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        updateTextRect()
    }

    override fun setTextSize(size: Float) {
        // Does not call super: the size becomes the search's upper bound.
        pendingTextSize = size
        updateTextRect()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        updateTextRect()
    }

    fun isWordBreak(t: Char): Boolean {
        // A wrapped line may end only on these characters; any other ending rejects the trial size
        // in testFit.
        return t == ' ' || t == '-' || t == '!' || t == '\n' || t == '/' || t == '?'
    }

    fun applyCompositeSettings(p: Float, fl: Boolean? = false) {
        // p is the minimum font size; fl turns truncation on, and null counts as off.
        this.shouldTruncateForComposite = fl ?: false
        minFontSize = p
        updateTextRect()
    }

    override fun setTextSize(unit: Int, f: Float) {
        // Under auto height adjustment the size is applied directly, since updateTextRect skips
        // that mode.
        if (textList.autoHeightAdjustment) { super.setTextSize(unit, f); return }
        pendingTextSize = f
        updateTextRect()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        // Turning single line off removes the limit entirely.
        maxLines = if (singleLine) 1 else NO_LINE_LIMIT
        updateTextRect()
    }

    companion object {
        /**
         * With no limit, testFit checks neither line count nor mid-word breaks.
         */
        private const val NO_LINE_LIMIT = -1

        private fun addPrimarySpan(
            text: String,
            j: LabelElement.TextListItem,
            rp: ItemRenderer.RenderingParameters?,
            spans: MutableList<SpanData>,
        ) {
            // For "Net 500g" with preText "Net " and postText "g", the span covers 4 to 7 ("500");
            // after truncation to "Net", end is max(2, 3) = 3 and start 4 is pulled back to 3.
            val i = text.length + j.text.preText.length
            val end = text.length + maxOf(
                j.text.value.length - j.text.postText.length,
                min(j.text.preText.length, j.text.value.length)
            )
            // If truncation cut into the prefix or suffix, the primary span collapses to empty
            // instead of starting past its end.
            val start = if (i > end) end else i
            val msStyle =
                buildStyleParams(j, rp, j.text.attributes.bold, j.text.attributes.italic)
            val fontModel = StyleProvider.defaultInstance().fontCache().fontModelFor(msStyle)
            spans.add(
                SpanData(
                    start, end, fontModel, j.text.attributes.italic,
                    j.text.attributes.underline, fontModel.isNewFont
                )
            )

        }

        private fun addSecondarySpan(
            text: String,
            j: LabelElement.TextListItem,
            fontModel: FontModel,
            spans: MutableList<SpanData>,
        ) {
            // Its start is clamped to the prefix end so it never overlaps the prefix; the span is
            // empty once truncation has removed the suffix.
            if (j.text.postText.isNotEmpty()) {
                val start = text.length + maxOf(
                    j.text.value.length - j.text.postText.length,
                    min(j.text.preText.length, j.text.value.length)
                )
                val end = text.length + j.text.value.length
                spans.add(SpanData(start, end, fontModel, false, false, fontModel.isNewFont))
            }
        }

        private fun addPrefixSpan(
            text: String,
            j: LabelElement.TextListItem,
            fontModel: FontModel,
            spans: MutableList<SpanData>,
        ) {
            if (j.text.preText.isNotEmpty()) {
                val start = text.length
                // The prefix span is cut to the value's length when truncation has shortened the
                // value.
                val end = text.length + min(j.text.preText.length, j.text.value.length)
                spans.add(SpanData(start, end, fontModel, false, false, fontModel.isNewFont))
            }
        }

        private fun buildStyleParams(
            j: LabelElement.TextListItem,
            rp: ItemRenderer.RenderingParameters?,
            isBold: Boolean,
            italic: Boolean,
        ): MsStyle {
            // Size is the entry's font size times the renderer's multiplier, or unscaled when no
            // rendering parameters are given.
            val msStyle = MsStyle(
                j.text.attributes.isCustomFont,
                j.text.attributes.fontName,
                j.text.attributes.newFontName,
                isBold,
                italic,
                j.text.attributes.fontSize * (rp?.fontSizeMultiplier ?: 1.0F)
            )
            return msStyle

        }

        /*
        Note: Include the newlines along with the text
         */
        private fun appendEntryText(
            text: String,
            j: LabelElement.TextListItem,
            spans: MutableList<SpanData>?,
            rp: ItemRenderer.RenderingParameters?,
        ): String {
            // Prefix and suffix use this non-bold, non-italic model; only the primary span takes
            // the entry's bold and italic.
            val msStyle = buildStyleParams(j, rp, false, false)
            val fontModel = StyleProvider.defaultInstance().fontCache().fontModelFor(msStyle)
            var entryText = j.text.value

            if (entryText.isNotEmpty()) {
                // The newline is part of the returned text, so the next entry's offsets, taken
                // from text.length, already count it.
                if (j.breakLine) entryText += "\n"

                if (spans != null) {
                    this@Companion.addPrefixSpan(text, j, fontModel, spans)
                    this@Companion.addPrimarySpan(text, j, rp, spans)
                    this@Companion.addSecondarySpan(text, j, fontModel, spans)
                }
            }

            return entryText
        }

        private fun buildSpannedText(
            allEntries: MutableList<LabelElement.TextListItem>,
            compositeEntries: ArrayList<LabelElement.TextListItem>?, rp: ItemRenderer.RenderingParameters?,
        ): SpannableString {
            // Span offsets index into the joined string and are applied to it in one pass.
            val spans = ArrayList<SpanData>()
            var text = ""
            for (j in allEntries) {
                if (j.text.value.isNotEmpty()) {
                    text += appendEntryText(text, j, spans, rp)
                }
            }
            compositeEntries?.forEach { j ->
                if (j.text.value.isNotEmpty()) {
                    text += appendEntryText(text, j, spans, rp)
                }
            }

            return SpannableString(text).apply { ItemRenderer.applySpans(this, spans) }
        }
    }
}
