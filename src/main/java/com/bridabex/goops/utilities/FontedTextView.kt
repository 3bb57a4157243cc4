package com.bridabex.goops.utilities

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view of the printed label layouts: a plain text view whose font the label styles set. */
open class FontedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
