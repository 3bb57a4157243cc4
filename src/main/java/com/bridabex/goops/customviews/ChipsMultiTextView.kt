/*
 * Turns comma-separated text typed into this autocomplete field into image chips. Each entry is
 * drawn from an inflated layout into a bitmap and laid over its own characters as an ImageSpan.
 * Picking a suggestion triggers the conversion. The records getter reads the same comma-split text
 * back as trimmed strings.
 */
package com.bridabex.goops.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import com.bridabex.accuops.R

class ChipsMultiTextView(context: Context, attrs: AttributeSet) :
    MultiAutoCompleteTextView(context, attrs), AdapterView.OnItemClickListener {
    private val textWatcher = ChipsTextWatcher(this)
    private var recordList: MutableList<String> = mutableListOf()

    init {
        setUp(context)
    }

    fun setUp(context: Context) {
        // CommaTokenizer makes the dropdown complete only the token after the last comma, and it
        // appends a comma and a space to a picked suggestion, so convertToChips finds a comma
        // afterwards.
        setTokenizer(CommaTokenizer())
        onItemClickListener = this
        addTextChangedListener(textWatcher)
    }

    fun convertToChips() {
        val text = this.text.toString()
        // Without a comma no entry has been terminated yet, so the text is left as plain
        // characters.
        if (!text.contains(",")) {
            return
        }

        val ssb = SpannableStringBuilder(this.text)
        // Trailing empty pieces are dropped, so "ab,cd," gives ["ab","cd"]; any space after a
        // comma stays at the start of the next piece.
        val lines = text.trim { it <= ' ' }.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Render each comma-separated entry as an image span chip
        var index = 0
        for (i in lines.indices) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val t = inflater.inflate(R.layout.chips_edittext, null) as TextView
            t.text = lines[i]

            // UNSPECIFIED lets the chip view size itself to its text; measure and layout must run
            // before draw, or the view has no size to render.
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            t.measure(spec, spec)
            t.layout(0, 0, t.measuredWidth, t.measuredHeight)
            val b = Bitmap.createBitmap(t.measuredWidth, t.measuredHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)

            c.translate(-t.scrollX.toFloat(), -t.scrollY.toFloat())
            t.draw(c)
            t.isDrawingCacheEnabled = true
            val cacheBmp = t.drawingCache
            // The cache bitmap is copied because destroyDrawingCache releases it on the next line.
            val viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true)
            t.destroyDrawingCache()

            val bmpDrawable = BitmapDrawable(context.resources, viewBmp)
            bmpDrawable.setBounds(0, 0, bmpDrawable.intrinsicWidth, bmpDrawable.intrinsicHeight)
            // index walks the original text: for "ab,cd," the chips cover 0..2 and then 3..5,
            // since each step adds the entry length plus one for its comma.
            ssb.setSpan(ImageSpan(bmpDrawable), index, index + lines[i].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index += lines[i].length + 1
        }

        // Setting the builder as the text applies the spans, and the cursor then moves to the end
        // so typing continues after the chips.
        setText(ssb)
        setSelection(this.text.length)
    }

    val records: List<String>
        get() {
            // The list is cleared and refilled on every read, and the same mutable instance is
            // returned each time.
            recordList.clear()
            recordList.addAll(
                text.toString().trim { it <= ' ' }.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray().map { it.trim() }
            )
            return recordList
        }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
        val chipsItem = adapter.getItem(i) as ChipsItem
        convertToChips()
    }

    inner class ChipsItem {
        lateinit var title: String

        override fun toString(): String {
            return title
        }
    }

}
